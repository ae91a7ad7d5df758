package com.zenraria.zeninventory.util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiConfig. The base URL comes from the system property
 * "zeninventory.base_url", by default the company's server.
 */
public class RetrofitInstance {

    public static final String BASE_URL_PROPERTY = "zeninventory.base_url";
    public static final String DEFAULT_BASE_URL = "https://www.stockapp.example/";

    /**
     * Reached only through the synchronized getter, so two callers never build it at once.
     */
    private static Retrofit retrofit;

    /** One client for all callers, built again only when the base URL setting changes. */
    public static synchronized Retrofit getRetrofitClient() {
        // The property is read on every call, so a change takes effect on the next request. Calls
        // already in flight are not affected.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // The value must end in "/", because Retrofit rejects a base URL path without one. It must
        // also match how the URL prints, or a client is built on every call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks run on the main thread, as Retrofit does by itself on a device.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
