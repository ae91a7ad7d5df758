package com.zenraria.zeninventory.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zenraria.zeninventory.ChangePassword;
import com.zenraria.zeninventory.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shared helpers: the app's preferences (keys in {@link constant}), request logging, status bar
 * styling and the current fiscal year. init must run first; util.main calls it on start.
 */
public class utils {

    /**
     * Null until init runs. Any getter or setter called before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("zeninventory", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void printLog(String tag, Call<?> call, Response<?> response) {
        // Logs the full request URL and form body, then the HTTP code and parsed body, at debug
        // level.
        Log.d(tag, "request: " + call.request().url() + " " + ChangePassword.bodyToString(call.request().body()));
        Log.d(tag, "response: " + response.code() + " " + response.body());
    }

    public static void changeStatusBarIconColor(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Or-ing keeps the other system UI flags. The light flag switches the status bar to dark
        // icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarGradiant(Activity activity) {
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * A salted one-way hash (PBKDF2, Base64) of a user's password, so that the "pass" preference
     * never holds the password itself.
     */
    public static String hashPassword(String bukrs, String uname, String pass) {
        try {
            // The salt is the company code and user name, e.g. "ZEN01/store". 10000 rounds give a
            // 256-bit key, which is 32 bytes or 44 Base64 characters. Changing any of these stops
            // stored hashes from matching.
            PBEKeySpec spec = new PBEKeySpec(pass.toCharArray(), (bukrs + "/" + uname).getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or bad key spec is turned into an unchecked exception, never a
            // null hash.
            throw new IllegalStateException(e);
        }
    }

    /** The fiscal year (1 April to 31 March) that today falls in, e.g. "2026" for 12-12-2026. */
    public static String getCurrentYear() {
        return String.valueOf(new FiscalDate(new Date()).getYear());
    }
}
