/*
 * Collects a company code, username and password, checks that each is non-empty, and posts them
 * through Retrofit's signIn call with a fixed "send_stngs" value. When the reply has status "1",
 * the returned key, user details and two inventory settings are saved, and then Home opens.
 * onCreate binds the views and skips the form when "isLogin" is already true. onClick validates
 * the input and hands off to apiCallLogin. Every exit to the next screen goes through goToHome.
 * The progress bar shown before the request is hidden again in both Retrofit callbacks.
 */
package com.zenraria.zeninventory.Login_Splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.zenraria.zeninventory.Home;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.ResponseLogin;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed as the log tag with each call/response dump in onResponse.
     */
    public static final String tag = "LoginActivity";
    ProgressBar pbLogin;
    TextInputEditText edt_companyCode, edt_username, edt_pass;
    TextView txtLogin;
    utils u = new utils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();

        u.changeStatusBarIconColor(LoginActivity.this);
        u.setStatusBarGradiant(LoginActivity.this);

        pbLogin = findViewById(R.id.pbLogin);
        edt_companyCode = findViewById(R.id.edt_companyCode);
        edt_username = findViewById(R.id.edt_username);
        edt_pass = findViewById(R.id.edt_pass);
        txtLogin = findViewById(R.id.txtLogin);

        txtLogin.setOnClickListener(this);

        // This is the same "isLogin" key that is set to true after a successful sign-in in
        // apiCallLogin, so a returning user goes straight to Home without seeing the form.
        if (u.getBoolean("isLogin", false)){
            goToHome();
        }

    }

    @Override
    public void onClick(View view) {

        // Only txtLogin is registered with this listener, so the switch has a single case.
        switch (view.getId()){
            case R.id.txtLogin:

                // Each field is trimmed before the empty check, so whitespace-only input counts as
                // empty. The checks run in the order company code, username, password and stop at
                // the first failure, which gets both a toast and an error mark on that field.
                String bukrs = edt_companyCode.getText().toString().trim();
                if (TextUtils.isEmpty(bukrs)){
                    Toast.makeText(LoginActivity.this, "Enter Company Code", Toast.LENGTH_SHORT).show();
                    edt_companyCode.setError("Enter Company Code");
                    return;
                }

                String username = edt_username.getText().toString().trim();
                if (TextUtils.isEmpty(username)){
                    Toast.makeText(LoginActivity.this, "Enter Username", Toast.LENGTH_SHORT).show();
                    edt_username.setError("Enter Username");
                    return;
                }

                String pass = edt_pass.getText().toString().trim();
                if (TextUtils.isEmpty(pass)){
                    Toast.makeText(LoginActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
                    edt_pass.setError("Enter Password");
                    return;
                }

                apiCallLogin(bukrs, username, pass);
                break;
        }

    }

    /**
     * Runs the request asynchronously with enqueue, so this method returns at once. The callbacks
     * run later, on the main thread by default for Retrofit on Android, which is why they can
     * touch views and show toasts directly.
     */
    private void apiCallLogin(String bukrs, String username, String pass) {

        pbLogin.setVisibility(View.VISIBLE);

        // Form keys sent to signIn: the company code goes as "bukrs", the username as "uname", the
        // password as "pass", plus the constant "send_stngs" of "Inventory".
        Map<String, String> pairs = new HashMap<>();
        pairs.put("bukrs", bukrs);
        pairs.put("uname", username);
        pairs.put("pass", pass);
        pairs.put("send_stngs", "Inventory");

        ApiConfig api = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
        Call<ResponseLogin> loginCall = api.signIn(pairs);
        loginCall.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                u.printLog(tag, call, response);
                // Only HTTP 200 is treated as a server answer. Any other code, for example 500,
                // goes to the else branch.
                if (response.code() == 200){
                    // Status "1" means accepted. Any other value, such as "0", leaves the stored
                    // values untouched and only shows the credentials toast.
                    if (response.body().getStatus().equals("1")){
                        u.setString("Bukrs", bukrs);
                        u.setString("uname", username);
                        // The "pass" key receives the result of hashPassword over company code,
                        // username and password, not the typed text.
                        u.setString("pass", u.hashPassword(bukrs, username, pass));
                        u.setString("Apikey", response.body().getApi_key());
                        u.setString("Name", response.body().getUser_info().getName());
                        u.setString("contact", response.body().getUser_info().getEmail());
                        // Setting this to true is what lets onCreate skip the form on the next
                        // launch and lets the non-200 branch fall back to Home.
                        u.setBoolean("isLogin", true);
                        u.setString("PUREXPBAT", response.body().getInventory_stngs_arr().getPUREXPBAT());
                        u.setString("MANUFACTURDATE", response.body().getInventory_stngs_arr().getMANUFACTURDATE());
                        u.setString("admin_user", response.body().getAdmin_user());

                        goToHome();
                    }
                    else {
                        Toast.makeText(LoginActivity.this, "Check your username and password", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(LoginActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();

                    // fall back to an earlier session when the server is unavailable
                    if (u.getBoolean("isLogin", false)){
                        goToHome();
                    }
                }
               pbLogin.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // Transport errors such as no network or a timeout land here. Unlike the non-200
                // branch, this path does not consult "isLogin", so the user stays on the form.
                Toast.makeText(LoginActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();
                pbLogin.setVisibility(View.GONE);
            }
        });

    }

    /**
     * finish() removes this activity, so pressing Back in Home does not return to the login form.
     */
    private void goToHome(){
        startActivity(new Intent(LoginActivity.this, Home.class));
        finish();
    }

}
