/*
 * Robolectric tests of the account screen reached from Home's menu. They check its header text,
 * the change-password dialog's field checks, the refusal of a wrong old password, the stored hash
 * and logout. The helpers called unqualified, such as loginHome, latestDialog, waitFor, text and
 * pref, come from AppTestSupport.
 */
package com.zenraria.zeninventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenraria.zeninventory.Login_Splash.LoginActivity;
import com.zenraria.zeninventory.util.utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountsActivityTest extends AppTestSupport {

    private AccountsActivity openAccount() throws Exception {
        Home home = loginHome();
        shadowOf(home).clickMenuItem(R.id.menuitemAccount);
        // The menu click only records the intent under Robolectric, so the activity is then built
        // from that same intent to run it as the app would.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountsActivity.class, next).setup().get();
    }

    /**
     * Types all three fields and presses update; the dialog stays open between calls, so each call
     * overwrites the previous values.
     */
    private static void fill(Dialog dialog, String old, String pass, String confirm) {
        ((TextView) dialog.findViewById(R.id.edt_old_pass)).setText(old);
        ((TextView) dialog.findViewById(R.id.edt_new_pass)).setText(pass);
        ((TextView) dialog.findViewById(R.id.edt_confirm_pass)).setText(confirm);
        dialog.findViewById(R.id.txt_updatePass).performClick();
    }

    @Test
    public void showsTheAccount() throws Exception {
        View screen = openAccount().getWindow().getDecorView();
        assertEquals("Store Keeper", text(screen, R.id.txtName));
        assertEquals("ZEN01 - store", text(screen, R.id.txtEmailCmpCode));
        assertEquals("1.5 v", text(screen, R.id.txtVersion));
    }

    @Test
    public void changePasswordChecksItsFieldsAndStoresTheNewPassword() throws Exception {
        AccountsActivity account = openAccount();
        account.findViewById(R.id.llChangePassword).performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof ChangePassword);

        // An empty new password is rejected by the dialog before anything else, with the error set
        // on the new-password field.
        fill(dialog, "store123", "", "");
        assertEquals("Field cannot be empty", ((TextView) dialog.findViewById(R.id.edt_new_pass)).getError().toString());
        fill(dialog, "store123", "fresh1", "fresh2");
        assertEquals("New password and Confirm password does not match!",
                ((TextView) dialog.findViewById(R.id.edt_confirm_pass)).getError().toString());

        // A wrong old password is reported after an asynchronous step, hence waitFor on the toast,
        // and the dialog must stay open for another try.
        fill(dialog, "wrong", "fresh1", "fresh1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        fill(dialog, "store123", "fresh1", "fresh1");
        waitFor(() -> !dialog.isShowing());
        // The stored pass must equal the hash of company code, user name and new password and
        // differ from the plain text; logging in with the new password must then reach Home.
        assertEquals(utils.hashPassword("ZEN01", "store", "fresh1"), pref("pass"));
        assertNotEquals("fresh1", pref("pass"));
        assertTrue(login("ZEN01", "store", "fresh1") instanceof Home);
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        AccountsActivity account = openAccount();
        account.findViewById(R.id.ll_Logout).performClick();
        // The default true makes a missing key fail this check, so logout must have written false;
        // it must also empty the stored API key.
        assertFalse(utils.getBoolean("isLogin", true));
        assertEquals("", pref("Apikey"));
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        // The account activity finishes itself after starting the login screen.
        assertTrue(account.isFinishing());
    }
}
