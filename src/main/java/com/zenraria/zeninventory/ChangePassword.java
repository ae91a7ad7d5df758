/*
 * Runs a full-width dialog that takes the old, new and confirmation passwords, checks them
 * locally, then sends them with the stored Bukrs and uname values to the password-change endpoint
 * through Retrofit. A click on update goes through onClick, checkfieldValidation, then
 * callUpdatePasswordService. On a "true" status, its asynchronous callback stores a hash of the
 * new password under "pass", clears the fields and closes the dialog. Any other outcome shows a
 * toast and leaves the dialog open for another try.
 */
package com.zenraria.zeninventory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.zenraria.zeninventory.retrofit_responses.JsonResponseUpdatePassword;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends Dialog implements View.OnClickListener {

    private static final String TAG = "";

    utils utilities = new utils();
    Context context;
    TextInputEditText edt_old_pass;
    TextInputEditText edt_new_pass;
    TextInputEditText edt_confirm_pass;
    TextView txt_cancel;
    TextView txt_updatePass;

    public ChangePassword(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_change_password);

        // Copies the current window attributes, then widens the dialog to the screen width and
        // lets its height follow the content.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Keeps the soft keyboard hidden when the dialog window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Back and outside taps do not close the dialog; only Cancel or a successful update do.
        setCancelable(false);

        edt_old_pass = findViewById(R.id.edt_old_pass);
        edt_new_pass = findViewById(R.id.edt_new_pass);
        edt_confirm_pass = findViewById(R.id.edt_confirm_pass);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_updatePass = findViewById(R.id.txt_updatePass);
        txt_cancel.setOnClickListener(this);
        txt_updatePass.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_updatePass:
                try {
                    checkfieldValidation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Fields are trimmed, then checked in order: old, new and confirm must not be empty, then new
     * must equal confirm. The first failing check puts an error on its field and stops, so " abc"
     * and "abc " count as matching.
     */
    private void checkfieldValidation() {
        String old_password = edt_old_pass.getText().toString().trim();
        String new_password = edt_new_pass.getText().toString().trim();
        String confirm_password = edt_confirm_pass.getText().toString().trim();
        if (TextUtils.isEmpty(old_password)) {
            edt_old_pass.setError("Field cannot be empty");
            return;
        } else if (TextUtils.isEmpty(new_password)) {
            edt_new_pass.setError("Field cannot be empty");
            return;
        } else if (TextUtils.isEmpty(confirm_password)) {
            edt_confirm_pass.setError("Field cannot be empty");
            return;
        } else if (!new_password.equals(confirm_password)) {
            edt_confirm_pass.setError("New password and Confirm password does not match!");
            return;
        }
        try {
            callUpdatePasswordService(old_password, new_password, confirm_password);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void callUpdatePasswordService(String old_password, String new_password, String confirm_password) {
        Map<String, String> params = new HashMap<>();
        // The request carries the company code and user id from the stored values, plus all three
        // passwords, including the confirmation already checked to be equal.
        params.put("bukrs", utilities.getString("Bukrs", ""));
        params.put("idcrd", utilities.getString("uname", ""));
        params.put("old_pw", old_password);
        params.put("new_pw", new_password);
        params.put("conf_pw", confirm_password);
        ApiConfig api = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the toasts and dismiss below can touch the UI.
        api.apiCallPassWordChange(params).enqueue(new Callback<JsonResponseUpdatePassword>() {
            @Override
            public void onResponse(Call<JsonResponseUpdatePassword> call, Response<JsonResponseUpdatePassword> response) {
                try {
                    if (response.isSuccessful()) {
                        // The status is compared as the text "true", not as a boolean; any other
                        // value shows the server's msg.
                        if (response.body().getStatus().equals("true")) {
                            // The stored password is replaced only after the server accepts it,
                            // and the hash is built from the same company code and user id that
                            // were sent.
                            utilities.setString("pass", utilities.hashPassword(params.get("bukrs"), params.get("idcrd"), new_password));
                            clearFields();
                            dismiss();
                        } else {
                            Toast.makeText(context, "" + response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // An unsuccessful HTTP status gets a generic message, and the fields are
                        // kept for a retry.
                        Toast.makeText(context, "Request cannot be completed at this moment\nTry again later", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonResponseUpdatePassword> call, Throwable t) {
                // Network or conversion errors land here; the dialog stays open with its input
                // intact.
                Log.e("ChangePassword", "onFailureUpdatePass: " + t.getMessage());
                Toast.makeText(context, "Request cannot be completed at this moment\nTry again later", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void clearFields() {
        edt_old_pass.setText("");
        edt_new_pass.setText("");
        edt_confirm_pass.setText("");
    }

    /**
     * Reads an OkHttp request body into a UTF-8 string; a null body gives an empty string and a
     * write failure gives the fixed text "did not work" instead of throwing.
     */
    public static String bodyToString(final RequestBody requestBody) {
        try {
            final Buffer buffer = new Buffer();
            if (requestBody != null)
                requestBody.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


}
