/*
 * Shows the signed-in user's account screen: name, company code and user id read through
 * utilities, plus the installed app version, with actions to change the password or log out.
 * onCreate binds the views and fills them once, and onClick handles the two clickable rows, either
 * opening the ChangePassword dialog or clearing the stored session and returning to LoginActivity.
 */
package com.zenraria.zeninventory;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenraria.zeninventory.Login_Splash.LoginActivity;
import com.zenraria.zeninventory.util.utils;

public class AccountsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "";

    /**
     * Store for the session values; the keys read in onCreate are the same ones written empty on
     * logout.
     */
    utils utilities = new utils();

    TextView txtName;
    TextView txtEmailCmpCode;
    TextView txtVersion;
    LinearLayout ll_Logout;
    LinearLayout llChangePassword;
    LinearLayout ll_change_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);

        setTitle("Account");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        txtName = findViewById(R.id.txtName);
        txtEmailCmpCode = findViewById(R.id.txtEmailCmpCode);
        txtVersion = findViewById(R.id.txtVersion);
        ll_Logout = findViewById(R.id.ll_Logout);
        ll_change_group = findViewById(R.id.ll_change_group);

        llChangePassword = findViewById(R.id.llChangePassword);
        llChangePassword.setOnClickListener(this);
        ll_Logout.setOnClickListener(this);

        try {
            txtName.setText(utilities.getString("Name", ""));
            // The line shows the Bukrs value, a spaced hyphen, then the uname value; any failure
            // while reading is only logged, so the views keep their layout text.
            txtEmailCmpCode.setText(utilities.getString("Bukrs", "") + " - " +
                    utilities.getString("uname", ""));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // The version name gets " v" appended, so a versionName of 1.5 shows as "1.5 v"; a
            // lookup failure is only logged and leaves the field unchanged.
            txtVersion.setText(info.versionName + " v");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow enabled in onCreate, closes this screen before the
        // default handling runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llChangePassword:

                new ChangePassword(AccountsActivity.this).show();
                break;

            case R.id.ll_Logout:
                // Logout empties each session key and clears the login flag before LoginActivity
                // starts, so the login screen sees a signed-out state.
                utilities.setString("Bukrs", "");
                utilities.setString("uname", "");
                utilities.setString("pass", "");
                utilities.setString("Apikey", "");
                utilities.setString("Name", "");
                utilities.setString("contact", "");

                utilities.setBoolean("isLogin", false);

                startActivity(new Intent(AccountsActivity.this, LoginActivity.class));
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // from the login screen cannot return to the account screens.
                finishAffinity();

                break;

        }
    }


}
