package com.zenraria.zeninventory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenraria.zeninventory.util.RetrofitInstance;

import org.junit.Test;

/**
 * The start command (see README), not a test: starts the stand-in server and the app from its
 * launcher, and prints what the screen shows. With -Dcompany, -Duser and -Dpass it logs in
 * through the form and prints the screen that follows.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + System.getProperty(RetrofitInstance.BASE_URL_PROPERTY));
        // Without -Duser the app is only launched and no login is attempted.
        Activity activity = System.getProperty("user") == null ? launch()
                : login(System.getProperty("company", ""), System.getProperty("user"), System.getProperty("pass", ""));
        // Idles the main looper once, so posted work has run before the screen is printed.
        waitFor(() -> true);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views and all their children are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextInputLayout) {
            TextInputLayout field = (TextInputLayout) view;
            System.out.println("  [" + field.getHint() + "] " + field.getEditText().getText());
            // The inner EditText would print the same text again.
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) System.out.println("  " + tv.getText());
            else if (tv.getHint() != null) System.out.println("  [" + tv.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
