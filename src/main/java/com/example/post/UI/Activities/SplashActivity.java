/*
 * Runs the startup check that decides whether the app may continue to MainActivity. onCreate
 * resets the ad and subscription preferences to their defaults, shows a toast for an incoming
 * subscription link, and starts a 2-second timer. The timer checks connectivity and then calls
 * checkVersionAndLogin, which sends the version code, user ID and device IDs to the checkVersion
 * API and branches on the response code. saveSettings copies the returned key/value items into
 * PrefsStore and the static AppConfig fields, and it sets the shared field data. For codes 200,
 * 403 and 206 the flow goes on only when data is no longer "0". Otherwise showConnectionError
 * offers a retry that restarts the timer.
 */
package com.example.post.UI.Activities;

import app.inflate.LocaleHelper;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;
import api.ApiService;

import com.airbnb.lottie.LottieAnimationView;
import com.apppost.codein.R;
import com.example.post.App;

import config.AppConfig;
import model.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.PrefsStore;
import toast.ToastHelper;
import utils.AppUtils;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the timer starts, because the network callbacks and saveSettings
     * read and write it.
     */
    private PrefsStore prefs;
    private ImageView logoView;
    private Animation splashAnimation;
    private LottieAnimationView lottieView;
    /**
     * Holds only the most recent Timer. Each retry replaces it, and onDestroy cancels whatever it
     * holds then.
     */
    private Timer timer;

    /**
     * Stays "0" until saveSettings finds a GET_DATA item with a non-null value. For example, a 200
     * response whose items lack GET_DATA leaves "0", so the connection error dialog appears
     * instead of MainActivity.
     */
    private String data = "0";

    /**
     * Called only from the update dialog when force_update is "TRUE". API 19 and later use
     * ActivityManager.clearApplicationUserData. Earlier versions run the shell command "pm clear"
     * on this package. Any exception is printed and ignored.
     */
    private void clearAppData() {
        try {
            // clearing app data
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                ((ActivityManager) Objects.requireNonNull(getSystemService(ACTIVITY_SERVICE))).clearApplicationUserData();
            } else {
                String packageName = getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                String cmd = "pm clear " + packageName;
                runtime.exec(cmd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkVersionAndLogin() {
        // -1 marks a failed package lookup. In that case no request is sent, and the else branch
        // goes straight to MainActivity.
        Integer versionCode = -1;
        //Send api to check version and wait for response ->/Read Data
        //Read Version Code
        try {
            PackageInfo packageInfo;

            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (versionCode != -1) {
            // The user ID is 0 when not logged in. Otherwise ID_USER is parsed, and a non-numeric
            // stored value throws NumberFormatException here.
            Integer userID = 0;
            if (prefs.get("LOGGED").equals("TRUE")) {
                userID = Integer.parseInt(prefs.get("ID_USER"));
            }
            // "0" is sent when DEVICE_ID is stored as an empty string. The fourth argument comes
            // separately from AppUtils.getDeviceId.
            String deviceID = "0";
            if (!prefs.get("DEVICE_ID").isEmpty()) {
                deviceID = prefs.get("DEVICE_ID");
            }

            ApiService apiService = ApiClient.getInstance().create(ApiService.class);
            Call<ApiResponse> callQuery = apiService.checkVersion(versionCode, userID, deviceID, AppUtils.getDeviceId(this));
            // enqueue sends the request off the main thread. Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so they can show dialogs and start
            // activities directly.
            callQuery.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Any non-2xx HTTP status shows the retry dialog. A successful response whose
                    // code is not 200, 403, 206 or 202 leaves the splash screen up with no dialog.
                    if (response.isSuccessful()) {
                        if ((response.body().getCode()).equals(200)) {
                            // saveSettings must run before the check below, because it is the only
                            // place data is set from the response.
                            saveSettings(response);

                            //Show Error
                            if (data.equals("0")) {
                                showConnectionError();
                            } else {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        } else if ((response.body().getCode()).equals(403)) {
                            saveSettings(response);
                            if (data.equals("0")) {
                                showConnectionError();
                            } else {
                                // Code 403 removes every stored login key, signing the user out.
                                // It then shows the account_disabled message and still continues
                                // to MainActivity.
                                prefs.remove("ID_USER");
                                prefs.remove("SALT_USER");
                                prefs.remove("TOKEN_USER");
                                prefs.remove("DEVICE_ID");
                                prefs.remove("USERN_USER");
                                prefs.remove("FIRST_NAME_USER");
                                prefs.remove("LAST_NAME_USER");
                                prefs.remove("LOGGED");

                                //Show Message
                                ToastHelper.makeText(getApplicationContext(), getResources().getString(R.string.account_disabled), Toast.LENGTH_SHORT, true).show();

                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        } else if ((response.body().getCode()).equals(206)) {
                            saveSettings(response);
                            if (data.equals("0")) {
                                showConnectionError();
                            } else {
                                // Code 206 clears the same login keys as 403 but shows a longer
                                // toast with its own text before continuing.
                                prefs.remove("ID_USER");
                                prefs.remove("SALT_USER");
                                prefs.remove("TOKEN_USER");
                                prefs.remove("DEVICE_ID");
                                prefs.remove("USERN_USER");
                                prefs.remove("FIRST_NAME_USER");
                                prefs.remove("LAST_NAME_USER");
                                prefs.remove("LOGGED");

                                //Show Message
                                ToastHelper.makeText(getApplicationContext(), "\u0627\u06cc\u0646 \u062d\u0633\u0627\u0628 \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u06cc \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a! (\u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f)", Toast.LENGTH_LONG, false).show();

                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        } else if ((response.body().getCode()).equals(202)) {
                            // For code 202 the first four items are read by position as title,
                            // update notes, skip flag and force flag, so the response must carry
                            // at least four items. saveSettings is not called here, so settings
                            // and data are saved only if the user skips.
                            String title = response.body().getItems().get(0).getValue();
                            String updates = response.body().getItems().get(1).getValue();
                            final String skip_status = response.body().getItems().get(2).getValue();
                            final String force_update = response.body().getItems().get(3).getValue();

                            View view = getLayoutInflater().inflate(R.layout.update_message, null);

                            TextView updateTitle = view.findViewById(R.id.update_text_view_title);
                            TextView updateUpdates = view.findViewById(R.id.update_text_view_updates);

                            updateTitle.setText(title);
                            updateUpdates.setText(updates);

                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setTitle(getResources().getString(R.string.new_update));
                            builder.setView(view);
                            // The store app is tried through the market URI. When no activity
                            // handles it, ActivityNotFoundException triggers the web page fallback
                            // with the same package name.
                            builder.setPositiveButton(getResources().getString(R.string.update_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final String appPackageName = getApplication().getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }

                                    // When force_update is "TRUE", app data is wiped. Otherwise
                                    // the splash simply finishes, so the app does not continue to
                                    // MainActivity after the user chooses to update.
                                    if (force_update.equals("TRUE")) {
                                        clearAppData();
                                    } else {
                                        finish();
                                    }
                                }
                            });
                            // The skip button is added only when skip_status is "FALSE". Without
                            // it, and with the dialog not cancelable, update is the only choice.
                            if (skip_status.equals("FALSE")) {
                                builder.setNegativeButton(getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Skipping saves the settings, then opens MainActivity
                                        // without checking data.
                                        saveSettings(response);

                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.enter, R.anim.exit);
                                        finish();
                                    }
                                });
                            }
                            builder.setCancelable(false);
                            builder.setIcon(R.drawable.ic_update);
                            builder.show();
                        }
                    } else {
                        showConnectionError();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // A network or parsing failure leads to the same retry dialog as an HTTP
                    // error.
                    showConnectionError();
                }
            });
            //Send Api End
        } else {
            // Reached only when the package lookup failed. The user continues without any server
            // check or saved settings.
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
        }
    }

    /**
     * Makes one pass over the items. Each known key is copied only when its value is non-null, and
     * unknown keys are ignored. If a key appears twice, the later non-null value wins. Ad and
     * subscription keys are written to PrefsStore so they persist. The other keys go into static
     * AppConfig fields held in memory. For example, the items GET_DATA="1" and
     * AD_BANNER_TYPE="TRUE" set data to "1" and store AD_BANNER_TYPE as "TRUE".
     */
    private void saveSettings(Response<ApiResponse> response) {
        for (int i = 0; i < response.body().getItems().size(); i++) {
            if ((response.body().getItems().get(i).getKey()).equals("GET_DATA")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    data = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SUBSCRIPTION")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("SUBSCRIPTION", response.body().getItems().get(i).getValue());
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SUBSCRIPTION_DAYS")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("SUBSCRIPTION_DAYS", response.body().getItems().get(i).getValue());
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("AD_NATIVE_TYPE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("AD_NATIVE_TYPE", response.body().getItems().get(i).getValue());
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("AD_NATIVE_LINES")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("AD_NATIVE_LINES", response.body().getItems().get(i).getValue());
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("AD_INTERSTITIAL_TYPE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("AD_INTERSTITIAL_TYPE", response.body().getItems().get(i).getValue());
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("AD_INTERSTITIAL_CLICKS")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("AD_INTERSTITIAL_CLICKS", response.body().getItems().get(i).getValue());
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("AD_BANNER_TYPE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    prefs.put("AD_BANNER_TYPE", response.body().getItems().get(i).getValue());
                }
            }

            // Keys are matched exactly as spelled here, so the server must send this same
            // spelling.
            if ((response.body().getItems().get(i).getKey()).equals("LOGIN_REQUIED")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.loginRequired = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SHOW_LOGIN_DIALOG")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.showLoginDialog = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("BANNER_LOGIN_IMAGE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.bannerLoginImage = response.body().getItems().get(i).getValue();
                }
            }

            if ((response.body().getItems().get(i).getKey()).equals("AUTO_CHANGED_SLIDER")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.autoChangedSlider = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SLIDER_CHANGE_TIME")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.sliderChangeTime = response.body().getItems().get(i).getValue();
                }
            }

            if ((response.body().getItems().get(i).getKey()).equals("TELEGRAM_LINK")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.telegramLink = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("TELEGRAM_ID")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.telegramId = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("INSTAGRAM_ID")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.instagramId = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("APP_SHARE_TEXT")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.appShareText = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SHARE_TEXT_BAZZAR")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.shareTextBazaar = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SHARE_TEXT_MYKET")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.shareTextMyket = response.body().getItems().get(i).getValue();
                }
            }

            if ((response.body().getItems().get(i).getKey()).equals("SHOW_BANNER_PURCHASE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.showBannerPurchase = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("BANNER_PRO_IMAGE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.bannerProImage = response.body().getItems().get(i).getValue();
                }
            }


            if ((response.body().getItems().get(i).getKey()).equals("SUPPORT_BANNER")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.supportBanner = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SUPPORT_ENABLE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.supportEnable = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SUPPORT_CLICK_ONE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.supportClickOne = response.body().getItems().get(i).getValue();
                }
            }
            if ((response.body().getItems().get(i).getKey()).equals("SUPPORT_CLICK_TWO")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.supportClickTwo = response.body().getItems().get(i).getValue();
                }
            }

            if ((response.body().getItems().get(i).getKey()).equals("SHOP_ENABLE")) {
                if (response.body().getItems().get(i).getValue() != null) {
                    AppConfig.shopEnable = response.body().getItems().get(i).getValue();
                }
            }
        }

        // onCreate sets SUBSCRIPTION_DAYS to "0", so this toast appears only when the current
        // response set it to "FINISH".
        if (prefs.get("SUBSCRIPTION_DAYS").equals("FINISH")) {
            //Show Message
            ToastHelper.makeInfo(getApplicationContext(), "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0634\u0645\u0627 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f! \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0631\u0627 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The dialog cannot be dismissed. Its only button restarts the animation and schedules a fresh
     * check through startSplashTimer.
     */
    private void showConnectionError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.problem_connecting));
        builder.setPositiveButton(getResources().getString(R.string.try_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoView.startAnimation(splashAnimation);

                startSplashTimer();
            }
        });
        builder.show();
    }

    /**
     * The timer fires once after 2000 ms on its own thread. The work is posted back to the UI
     * thread because it shows dialogs and starts activities. Each call creates a new Timer, and
     * onDestroy cancels the latest.
     */
    private void startSplashTimer() {
        // Restarting the logo animation on each call gives every retry the same visual feedback.
        logoView.startAnimation(splashAnimation);

        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Connectivity is checked first. When offline, the error dialog appears
                        // without sending a request.
                        if (!App.isOnline()) {
                            showConnectionError();
                        } else {
                            checkVersionAndLogin();
                        }
                    }
                });
            }
        };
        // This is a single run after 2000 ms, not a repeating schedule.
        timer.schedule(timerTask, 2000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        this.prefs = new PrefsStore(this.getApplicationContext());

        // The launching Intent carries a URI only for a payment return link. Its subscription
        // parameter picks the toast: "1" and "2" are success messages, and any other value gets
        // the failure message. getQueryParameter returns null when the parameter is absent.
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            String status = data.getQueryParameter("subscription");
            if (status.equals("1")) {
                ToastHelper.makeSuccess(getApplicationContext(), "\u062e\u0631\u06cc\u062f \u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT, true).show();
            } else if (status.equals("2")) {
                ToastHelper.makeSuccess(getApplicationContext(), "\u0628\u0627 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u062d\u0645\u0627\u06cc\u062a \u0634\u0645\u0627", Toast.LENGTH_SHORT, true).show();
            } else {
                ToastHelper.makeText(getApplicationContext(), "\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f!", Toast.LENGTH_SHORT, true).show();
            }
        }

        // These defaults are written on every launch, so ads stay off and there is no subscription
        // unless this launch's server response overrides them in saveSettings. ShowAnswerActivity
        // reads AD_BANNER_TYPE and SUBSCRIPTION.
        this.prefs.put("AD_NATIVE_TYPE", "FALSE");
        this.prefs.put("AD_NATIVE_LINES", "2");
        this.prefs.put("AD_INTERSTITIAL_TYPE", "FALSE");
        this.prefs.put("AD_INTERSTITIAL_CLICKS", "3");
        this.prefs.put("AD_BANNER_TYPE", "FALSE");
        this.prefs.put("SUBSCRIPTION", "FALSE");
        this.prefs.put("SUBSCRIPTION_DAYS", "0");

        // The views must be found before startSplashTimer, which animates logoView right away.
        this.logoView = findViewById(R.id.logo_Secur);
        this.splashAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.splash);
        this.lottieView = findViewById(R.id.animation_splash);

        startSplashTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending one-shot task, so a check does not start after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Lottie view is hidden when the activity pauses, and nothing in this activity shows
        // it again.
        this.lottieView.setVisibility(View.GONE);
    }

}
