/*
 * Collects a username and password and posts them with the device id to the login endpoint. login
 * checks the form and sends the request. Its callback runs on the main thread through ApiClient,
 * enables the button again, and then either shows an error or hands the body to storeUser.
 * storeUser writes the matching items into PrefsStore, sets LOGGED and closes the screen.
 */
package com.example.post.UI.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.apppost.codein.R;

import api.ApiClient;
import api.ApiService;
import app.inflate.LocaleHelper;
import model.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.PrefsStore;
import toast.ToastHelper;
import utils.AppUtils;

/**
 * Sign-in form. An accepted login stores the user's keys that the app reads (and logout removes),
 * then returns to the screen that opened it when the "close" extra is "TRUE", else opens
 * MainActivity. A refused login shows the server's message and keeps the form.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Only items whose key is in this list are written to the preferences; any other key in the
     * answer is ignored.
     */
    private static final String[] USER_KEYS = {"ID_USER", "SALT_USER", "TOKEN_USER", "FIRST_NAME_USER",
            "LAST_NAME_USER", "USERN_USER", "IMAGE_USER", "DEVICE_ID"};

    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Forces right-to-left on the window's root view, matching the Persian locale set in
        // attachBaseContext.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.login);
        setSupportActionBar(toolbar);

        usernameInput = findViewById(R.id.edit_text_username);
        passwordInput = findViewById(R.id.edit_text_password);
        loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(v -> login());
    }

    private void login() {
        // The username is trimmed but the password is taken as typed, so spaces in a password are
        // kept.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            ToastHelper.makeError(this, getString(R.string.fill_login_form), Toast.LENGTH_SHORT, true).show();
            return;
        }
        // Disabling the button until an answer or failure arrives keeps a second tap from sending
        // another login; both callbacks enable it again.
        loginButton.setEnabled(false);
        ApiClient.getInstance().create(ApiService.class)
                .login(username, password, AppUtils.getDeviceId(this))
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        loginButton.setEnabled(true);
                        // An HTTP error status or an empty body counts as a server error. Only a
                        // body whose code is 200 is an accepted login, and any other code shows
                        // the server's own message.
                        if (!response.isSuccessful() || response.body() == null) {
                            ToastHelper.makeError(LoginActivity.this, getString(R.string.error_server), Toast.LENGTH_SHORT, true).show();
                        } else if (response.body().getCode() != 200) {
                            ToastHelper.makeError(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        } else {
                            storeUser(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // onFailure means no answer was received, for example with no network, so
                        // the connection message is shown instead of a server message.
                        loginButton.setEnabled(true);
                        ToastHelper.makeError(LoginActivity.this, getString(R.string.no_connexion), Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    private void storeUser(ApiResponse body) {
        PrefsStore prefs = new PrefsStore(getApplicationContext());
        // Each item is checked against every key in USER_KEYS. An item with a null value is
        // skipped, so that key keeps whatever was stored before.
        for (ApiResponse.Item item : body.getItems()) {
            for (String key : USER_KEYS) {
                if (key.equals(item.getKey()) && item.getValue() != null) {
                    prefs.put(key, item.getValue());
                }
            }
        }
        // LOGGED is written after the user keys, so it is set even when the answer carried none of
        // them.
        prefs.put("LOGGED", "TRUE");
        ToastHelper.makeSuccess(this, body.getMessage(), Toast.LENGTH_SHORT, true).show();
        // With close equal to TRUE the screen only finishes and returns to its opener; a missing
        // extra is null and opens MainActivity.
        if (!"TRUE".equals(getIntent().getStringExtra("close"))) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        finish();
    }
}
