/*
 * Application subclass that hands the application context to utils.init in onCreate, once per
 * process start.
 */
package com.zenraria.zeninventory.util;

import android.app.Application;
import android.content.Context;

public class main extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        utils.init(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


}
