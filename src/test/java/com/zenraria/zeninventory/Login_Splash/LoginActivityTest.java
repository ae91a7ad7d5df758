/*
 * Robolectric tests of the login screen that is reached through the manifest's launcher. They
 * check field validation, a successful login that stores the session and opens Home, skipping the
 * form once a session is stored, and refusal of a wrong password.
 */
package com.zenraria.zeninventory.Login_Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zenraria.zeninventory.AppTestSupport;
import com.zenraria.zeninventory.Home;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.util.utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
        assertEquals("Login", text(activity.getWindow().getDecorView(), R.id.txtLogin));
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.txtLogin).performClick();
        // With every field empty, the company code error is the one that is checked.
        assertEquals("Enter Company Code", ((TextView) activity.findViewById(R.id.edt_companyCode)).getError().toString());

        ((TextView) activity.findViewById(R.id.edt_companyCode)).setText("ZEN01");
        ((TextView) activity.findViewById(R.id.edt_username)).setText("store");
        activity.findViewById(R.id.txtLogin).performClick();
        // With company and user filled in, the empty password gets the error.
        assertEquals("Enter Password", ((TextView) activity.findViewById(R.id.edt_pass)).getError().toString());
        // The progress bar stays hidden, so no login request was sent.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.pbLogin).getVisibility());
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        Activity home = loginHome();
        assertTrue(home instanceof Home);
        // A successful login stores the user's name, a setting and a non-empty api key in
        // preferences.
        assertEquals("Store Keeper", pref("Name"));
        assertEquals("true", pref("PUREXPBAT"));
        assertTrue(pref("Apikey").length() > 0);
        // The stored password is utils.hashPassword of company, user and password, not the plain
        // password.
        assertEquals(utils.hashPassword("ZEN01", "store", "store123"), pref("pass"));
        assertNotEquals("store123", pref("pass"));

        // a stored login skips the form
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity activity = login("ZEN01", "store", "nope");
        assertTrue(activity instanceof LoginActivity);
        assertEquals("Check your username and password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The default "" of pref shows that no api key was stored.
        assertEquals("", pref("Apikey"));
    }
}
