/*
 * Hosts the app's main screen: a four-page ViewPager driven by the bottom navigation bar, a drawer
 * whose header and menu reflect login and subscription state kept in PrefsStore, and dialogs for
 * support payments, profile editing, rating and contact. onCreate builds everything in a fixed
 * order after an optional redirect to login, and onResume reapplies the stored user state. The
 * support and purchase dialogs both go through startPayment, which reads the shared paymentType
 * and paymentAmount fields and uses the single progressDialog. The first-run tutorial starts from
 * startGuideScroll, which blocks touch and hands off to ScrollGuideRunnable and then
 * GuideTutorialRunnable; those read the public guideTarget views, bottomNavigation and
 * insLoadingView.
 */
package com.example.post.UI.Activities;

import app.inflate.LocaleHelper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import api.ApiService;

import com.adivery.sdk.AdiveryBannerAdView;
import com.apppost.codein.R;
import com.example.SaveCode.view.NotesFragment;
import com.example.post.UI.View.InsLoadingView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import fragments.HomeFragment;
import app.browse.QuestionsCategoryFragment;
import app.browse.StoreFragment;
import model.ApiResponse;
import storage.PrefsStore;
import toast.ToastHelper;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Also serves as the drawer's item listener through onNavigationItemSelected; the bottom bar uses
 * its own anonymous listener.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press never exits.
     */
    private long lastBackPressTime;
    private Toolbar toolbar;
    private ViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    /**
     * Package-private so GuideTutorialRunnable can look up the save-code and questions item views
     * for its steps.
     */
    BottomNavigationView bottomNavigation;
    /**
     * Backing list for MainPagerAdapter; its add order fixes the page indices that both navigation
     * listeners use: 0 home, 1 store, 2 notes, 3 questions.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Sent by startPayment. paymentType becomes "support" on any tap of the support button, while
     * paymentAmount changes only after an amount passes validation; the purchase dialog sends
     * whatever the two hold at that moment.
     */
    private String paymentType = "";
    private String paymentAmount = "0";
    /**
     * One instance created in onCreate; startPayment shows it and dismisses it on every callback
     * path.
     */
    private ProgressDialog progressDialog;
    private PrefsStore prefs;
    /**
     * Package-private; the last tutorial step targets it, and setupGuide sets its LOADING or
     * CLICKED state.
     */
    InsLoadingView insLoadingView;

    /**
     * These start null. GuideTutorialRunnable picks its seven-step tutorial, its five-step
     * tutorial or no tutorial by which of them are null when it runs.
     */
    public View guideTarget1 = null;
    public View guideTarget2 = null;
    public View guideTarget3 = null;
    public View guideTarget4 = null;

    private NavigationView navigationView;
    private TextView navHeaderName;
    private TextView subscribeTitleView;
    private TextView subscribeDateView;
    private Button editProfileButton;
    private Button logoutButton;
    private Button loginButton;

    private TextView toolbarTitle;

    static int REQUEST_CODE = 1001;

    static {
        // Lets AppCompat inflate vector drawables from resources; the static block runs when the
        // class loads, before any view of this activity is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Must run after prefs is set and after toolbarTitle is found, since the banner check reads
     * prefs and the bottom bar listener writes toolbarTitle.
     */
    private void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        AdiveryBannerAdView bannerView = findViewById(R.id.adivery_banner);
        bannerView.setPlacementId("ADIVERY_BANNER_PLACEMENT_ID");

        // The banner loads only when AD_BANNER_TYPE isn't "FALSE" and SUBSCRIPTION isn't "TRUE";
        // either condition alone hides it without loading.
        if (prefs.get("AD_BANNER_TYPE").equals("FALSE") || prefs.get("SUBSCRIPTION").equals("TRUE")) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.loadAd();
        }

        insLoadingView = findViewById(R.id.ins_loading_view);
        viewPager = findViewById(R.id.vp_horizontal_ntb);
        // A limit of 100 is more than the four pages, so every fragment stays alive while the user
        // switches pages.
        viewPager.setOffscreenPageLimit(100);
        // Fragments are added before setAdapter because getCount reads the list size.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HomeFragment());
        pagerAdapter.addFragment(new StoreFragment());
        pagerAdapter.addFragment(new NotesFragment());
        pagerAdapter.addFragment(new QuestionsCategoryFragment());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(pagerAdapter);

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                // Maps each bar item to its page index and sets the toolbar title; returning true
                // marks the item selected, while false, for any other id, leaves the selection as
                // it was.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        toolbarTitle.setText(getResources().getString(R.string.app_name));
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.navigation_questions:
                        toolbarTitle.setText("سوالات متداول");
                        viewPager.setCurrentItem(3);
                        return true;
                    case R.id.navigation_save_code:
                        toolbarTitle.setText("ذخیره کد");
                        viewPager.setCurrentItem(2);
                        return true;
                    case R.id.navigation_store:
                        toolbarTitle.setText("فروشگاه");
                        viewPager.setCurrentItem(1);
                        return true;
                }
                return false;
            }
        });
        // Only the menu item is removed; the Store page keeps index 1 in the pager, so the indices
        // above stay valid.
        if (AppConfig.shopEnable.equals("FALSE"))
            bottomNavigation.getMenu().removeItem(R.id.navigation_store);
    }

    /**
     * Only the stored value "FALSE", which the click listener writes, gives CLICKED. Any other
     * value gives LOADING, including a missing key.
     */
    private void setupGuide() {
        if (!prefs.get("FIRST_TIME").equals("FALSE")) {
            insLoadingView.setStatus(InsLoadingView.Status.LOADING);
        } else
            insLoadingView.setStatus(InsLoadingView.Status.CLICKED);

        // FIRST_TIME is written before the page opens, so later launches start in CLICKED. The URL
        // replaces every "/api/" in the base URL with "/" and appends appguide.html, so a base
        // ending in /api/ points at its parent path.
        insLoadingView.setOnClickListener(view -> {
            prefs.put("FIRST_TIME", "FALSE");
            insLoadingView.setStatus(InsLoadingView.Status.CLICKED);
            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.app_guide));
            intent.putExtra("url", ApiClient.getBaseUrl().replace("/api/", "/") + "appguide.html");
            intent.putExtra("type", "no");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });
    }

    /**
     * Logged-in users get the edit dialog; others go to LoginActivity with close set to "TRUE",
     * the same extra used at every login entry point in this class.
     */
    private void onEditProfileClick(final View v) {
        if (prefs.get("LOGGED").equals("TRUE")) {
            showEditProfileDialog();
        } else {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.putExtra("close", "TRUE");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Removes nine session keys, refreshes the drawer, then restarts at SplashActivity and
     * finishes this activity. SUBSCRIPTION, FIRST_TIME and NOT_RATE_APP are not among the removed
     * keys.
     */
    private void onLogoutClick(final View v) {
        prefs.remove("ID_USER");
        prefs.remove("SALT_USER");
        prefs.remove("TOKEN_USER");
        prefs.remove("FIRST_NAME_USER");
        prefs.remove("LAST_NAME_USER");
        prefs.remove("USERN_USER");
        prefs.remove("IMAGE_USER");
        prefs.remove("LOGGED");
        prefs.remove("DEVICE_ID");
        updateUserUi();

        ToastHelper.makeInfo(getApplicationContext(), getString(R.string.message_logout), Toast.LENGTH_LONG, true).show();
        startActivity(new Intent(MainActivity.this, SplashActivity.class));
        finish();
    }

    private void onLoginClick(final View v) {
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        intent.putExtra("close", "TRUE");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Sends the stored user id and token with paymentType and paymentAmount. The progress dialog
     * can't be cancelled, so the user waits until a callback dismisses it; all four callback paths
     * do.
     */
    private void startPayment() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        String id = prefs.get("ID_USER");
        String token = prefs.get("TOKEN_USER");

        final ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        apiService.payment(
                id,
                token,
                paymentType,
                paymentAmount
        ).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        progressDialog.dismiss();
                        // Opens the browser only when the first item's key is PAY_URL and its
                        // value isn't the literal "empty"; otherwise a 200 reply just closes the
                        // progress dialog.
                        if (response.body().getItems().get(0).getKey().equals("PAY_URL") &&
                                (!response.body().getItems().get(0).getValue().equals("empty"))) {
                            String url = response.body().getItems().get(0).getValue();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        }
                    } else {
                        // A non-200 code in a successful HTTP reply shows the server's message; an
                        // HTTP error status closes the progress dialog with no message.
                        progressDialog.dismiss();
                        ToastHelper.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                progressDialog.dismiss();
                ToastHelper.makeError(MainActivity.this, getResources().getString(R.string.no_connexion), Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    /**
     * showExitOption adds a button that closes the app; the drawer's rate item passes false, while
     * the back and exit paths pass true.
     */
    private void showRateDialog(boolean showExitOption) {
        AlertDialog.Builder alertDialog;

        // ThemeDialog is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.ThemeDialog);
        } else {
            alertDialog = new AlertDialog.Builder(MainActivity.this);
        }

        alertDialog.setTitle("امتیاز به اپلیکیشن");
        alertDialog.setMessage("لطفا با اعطای 5 ستاره به اپلیکیشن ما را حمایت کنید");
        alertDialog.setPositiveButton("امتیاز دهی", (dialog, which) -> {
            // Stored before the store opens, so back and exit stop showing this dialog once the
            // user taps this button.
            prefs.put("NOT_RATE_APP", "TRUE");
            String url = getApplication().getPackageName();
            // The market: URI needs an app that handles it; without one, ActivityNotFoundException
            // falls back to the web details page for the same package id.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + url)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + url)));
            }
        });
        if (showExitOption) {
            alertDialog.setNegativeButton("فعلا نه!", (dialog, which) -> ExitActivity.exitApplication(MainActivity.this));
        }
        // An empty listener is enough, because tapping the button still closes the dialog.
        alertDialog.setNeutralButton("لغو", (dialog, which) -> {
        });
        alertDialog.show();
    }

    private void setupNavigationDrawer() {
        // drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button; syncState draws the icon
        // for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // navigation
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Get NavHeader
        final View headerView = navigationView.getHeaderView(0);

        navHeaderName = headerView.findViewById(R.id.text_view_name_nave_header);
        subscribeTitleView = headerView.findViewById(R.id.text_view_title_subscribe_date_nave_header);
        subscribeDateView = headerView.findViewById(R.id.text_view_subscribe_date_nave_header);
        editProfileButton = headerView.findViewById(R.id.button_edit_nav_header);
        logoutButton = headerView.findViewById(R.id.button_logout_nav_header);
        loginButton = headerView.findViewById(R.id.button_login_nav_header);

        editProfileButton.setOnClickListener(this::onEditProfileClick);
        logoutButton.setOnClickListener(this::onLogoutClick);
        loginButton.setOnClickListener(this::onLoginClick);

        // show or hide items
        final Menu menu = navigationView.getMenu();

        // Share stays visible if any of the three share texts is non-empty.
        if (AppConfig.appShareText.isEmpty() && AppConfig.shareTextBazaar.isEmpty()
                && AppConfig.shareTextMyket.isEmpty()) {
            menu.findItem(R.id.nav_share).setVisible(false);
        }
        if (!AppConfig.telegramLink.isEmpty()) {
            menu.findItem(R.id.nav_telegram).setVisible(true);
        } else {
            menu.findItem(R.id.nav_telegram).setVisible(false);
        }
    }

    /**
     * Telegram and Instagram buttons are hidden when their ids are blank after trimming, for
     * example "  ".
     */
    private void showContactDialog() {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact_us);

        final ImageView close = dialog.findViewById(R.id.iv_rate_close);
        final TextView desc = dialog.findViewById(R.id.tv_dec);
        final Button buttonTelegram = dialog.findViewById(R.id.button_telegram);
        final Button buttonInstagram = dialog.findViewById(R.id.button_instagram);
        final Button buttonChat = dialog.findViewById(R.id.button_chat);

        if (AppConfig.telegramId.trim().equals("")) {
            buttonTelegram.setVisibility(View.GONE);
        }
        if (AppConfig.instagramId.trim().equals("")) {
            buttonInstagram.setVisibility(View.GONE);
        }

        buttonTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent telegram = new Intent(Intent.ACTION_VIEW);
                    telegram.setData(Uri.parse("http://telegram.me/" + AppConfig.telegramId));
                    telegram.setPackage("org.telegram.messenger");
                    // With no activity that can open the link inside the Telegram package, the tap
                    // does nothing; the toast appears only if an exception is thrown.
                    if (telegram.resolveActivity(getPackageManager()) != null)
                        startActivity(telegram);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "تلگرام نصب نمی باشد!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://instagram.com/_u/" + AppConfig.instagramId;
                Uri uri = Uri.parse(url);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Tries the Instagram app with the /_u/ path first; if no activity accepts that,
                // it opens the plain profile URL without a package restriction.
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + AppConfig.instagramId)));
                }
            }
        });
        buttonChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the support page with SALT_USER as the token query value;
                // others see a toast and then the login screen.
                if (prefs.get("LOGGED").equals("TRUE")) {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", ApiClient.getBaseUrl().replace("/api/", "/") +
                            "support.html?" + "token=" + prefs.get("SALT_USER"));
                    intent.putExtra("type", "no");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    ToastHelper.makeInfo(MainActivity.this, "لطفا ابتدا ثبت نام / ورود کنید", Toast.LENGTH_LONG, true).show();
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("close", "TRUE");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
        // Set after show(), so the window spans the screen width and wraps its content height; the
        // other dialogs here do the same.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        final int id = item.getItemId();
        // Each branch handles one drawer item; whichever runs, the drawer then closes and true is
        // returned, so the item shows as selected.
        if (id == R.id.nav_home) {
            // Index 0 is the home page, by the addFragment order in setupViews.
            viewPager.setCurrentItem(0);
        } else if (id == R.id.our_support) {
            showSupportDialog();
        } else if (id == R.id.nav_telegram) {
            // Opens AppConfig.telegramLink, the value that makes this item visible in
            // setupNavigationDrawer, inside the Telegram package; the contact dialog builds its
            // link from telegramId instead.
            try {
                Intent telegram = new Intent(Intent.ACTION_VIEW);
                telegram.setData(Uri.parse(AppConfig.telegramLink));
                telegram.setPackage("org.telegram.messenger");
                if (telegram.resolveActivity(getPackageManager()) != null)
                    startActivity(telegram);
            } catch (Exception e) {
                ToastHelper.makeError(this, getResources().getString(R.string.telegram_is_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        } else if (id == R.id.nav_help) {
            showContactDialog();
        } else if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The body is appShareText. The subject and the chooser title are both the app name.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.appShareText);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
        } else if (id == R.id.nav_rate) {
            showRateDialog(false);
        } else if (id == R.id.nav_policy) {
            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.privacy_policy));
            intent.putExtra("url", ApiClient.getBaseUrl().replace("/api/", "/") +
                    "privacypolicy.html");
            intent.putExtra("type", "no");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.nav_exit) {
            // Users who already chose to rate exit at once; others get the rate dialog with its
            // exit button.
            if (prefs.get("NOT_RATE_APP").equals("TRUE")) {
                ExitActivity.exitApplication(MainActivity.this);
            } else {
                showRateDialog(true);
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup of this activity goes through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Reapplies login and subscription state from prefs to the drawer; called from onCreate,
     * onResume and logout.
     */
    public void updateUserUi() {
        // The day count shows only when SUBSCRIPTION is "TRUE" and SUBSCRIPTION_DAYS is neither
        // "0" nor "FINISH"; for those two values the views keep their previous visibility. A
        // stored "12" shows 12 followed by the day word.
        if (prefs.get("SUBSCRIPTION").equals("TRUE")) {
            if (!prefs.get("SUBSCRIPTION_DAYS").equals("0")) {
                if (!prefs.get("SUBSCRIPTION_DAYS").equals("FINISH")) {
                    subscribeTitleView.setVisibility(View.VISIBLE);
                    subscribeDateView.setVisibility(View.VISIBLE);
                    subscribeDateView.setText(prefs.get("SUBSCRIPTION_DAYS") + " روز");
                }
            }
        } else {
            subscribeDateView.setVisibility(View.GONE);
            subscribeTitleView.setVisibility(View.GONE);
        }
        final Menu menu = navigationView.getMenu();
        if (prefs.get("LOGGED").equals("TRUE")) {
            editProfileButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            // This only switches the support item on; when supportEnable isn't "TRUE", the item
            // keeps whatever visibility the menu already gave it.
            if (AppConfig.supportEnable.equals("TRUE"))
                menu.findItem(R.id.our_support).setVisible(true);

            navHeaderName.setText(prefs.get("FIRST_NAME_USER") + " " + prefs.get("LAST_NAME_USER"));
        } else {
            menu.findItem(R.id.our_support).setVisible(false);
            editProfileButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            navHeaderName.setText(getResources().getString(R.string.please_login));

            subscribeTitleView.setVisibility(View.GONE);
            subscribeDateView.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-in users confirm and then call startPayment with the current paymentType and
     * paymentAmount; the negative button closes the whole app, not just the dialog.
     */
    public void showPurchaseDialog() {

        if (prefs.get("LOGGED").equals("TRUE")) {
            AlertDialog.Builder alertDialog;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.ThemeDialog);
            } else {
                alertDialog = new AlertDialog.Builder(MainActivity.this);
            }

            alertDialog.setTitle("خرید نسخه کامل");
            alertDialog.setMessage("آیا میخواهید نسخه کامل را خریداری نمایید؟");
            alertDialog.setPositiveButton("بله", (dialog, which) -> {
                startPayment();
            });
            alertDialog.setNegativeButton("فعلا نه!", (dialog, which) -> ExitActivity.exitApplication(MainActivity.this));
            alertDialog.show();
        } else {
            ToastHelper.makeInfo(this, "لطفا ابتدا ثبت نام / ورود کنید", Toast.LENGTH_LONG, true).show();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("close", "TRUE");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    public void showLoginDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_please_login);

        final ImageView image = dialog.findViewById(R.id.image_view);
        final Button login = dialog.findViewById(R.id.button_login);
        final Button close = dialog.findViewById(R.id.button_close);

        // Picasso shows the placeholder until bannerLoginImage loads.
        Picasso.get()
                .load(AppConfig.bannerLoginImage)
                .placeholder(R.drawable.placeholder)
                .into(image);

        // The banner image and the login button both open LoginActivity, and neither closes this
        // dialog.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("close", "TRUE");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("close", "TRUE");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            throw new NullPointerException();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // While the app is unrated, every back press shows the rate dialog. Once rated, two
            // presses within 2000 ms exit: a press at 10000 stores that time, one at 11500 exits
            // because 12000 > 11500, and one at 12500 shows the toast again and starts a new
            // window.
            if (!prefs.get("NOT_RATE_APP").equals("TRUE")) {
                showRateDialog(true);
            } else {
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    ExitActivity.exitApplication(MainActivity.this);
                } else {
                    ToastHelper.makeInfo(getBaseContext(), "برای خروج دوباره لمس کنید!", Toast.LENGTH_SHORT, true).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Forces right-to-left layout on API 17 and later, where setLayoutDirection exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Created first because every setup step below reads prefs.
        prefs = new PrefsStore(getApplicationContext());
        // With loginRequired set, a logged-out user goes to login and this activity finishes; the
        // return skips all view setup for the finishing activity.
        if (AppConfig.loginRequired.equals("TRUE") &&
                !prefs.get("LOGGED").equals("TRUE")) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
            return;
        }
        // toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        final Typeface fontTypeToolbarName = Typeface.createFromAsset(getAssets(), "fonts/lalezar.ttf");
        toolbarTitle = findViewById(R.id.toolbarTextView);
        toolbarTitle.setTypeface(fontTypeToolbarName);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.operation_loading));

        // The order matters: toolbarTitle must exist for the bottom bar listener, updateUserUi
        // needs the drawer views from setupNavigationDrawer, and setupGuide needs insLoadingView
        // from setupViews.
        setupViews();
        setupNavigationDrawer();
        updateUserUi();
        setupGuide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up login or logout changes made elsewhere, such as in LoginActivity.
        updateUserUi();
    }

    public void showSupportDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_support);

        final ImageView image = dialog.findViewById(R.id.image_view);
        final RelativeLayout rlAmount = dialog.findViewById(R.id.rl_amount);
        final EditText etAmount = dialog.findViewById(R.id.edit_text_amount);
        final Button buy = dialog.findViewById(R.id.button_support);
        final Button close = dialog.findViewById(R.id.button_close);

        Picasso.get()
                .load(AppConfig.supportBanner)
                .placeholder(R.drawable.placeholder)
                .into(image);

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before validation, so paymentType stays "support" even when the amount is
                // rejected.
                paymentType = "support";
                if (etAmount.getText().toString().isEmpty()) {
                    ToastHelper.makeText(MainActivity.this, "لطفاً مبلغ حمایت را وارد نمایید!",
                            Toast.LENGTH_SHORT, true).show();
                    return;
                }
                final int amount;
                try {
                    // Text that isn't a decimal int, such as "abc" or "3000000000" (beyond int
                    // range), gets the same toast as empty input.
                    amount = Integer.parseInt(etAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastHelper.makeText(MainActivity.this, "لطفاً مبلغ حمایت را وارد نمایید!",
                            Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // The minimum is 2000: "1500" and "-5" are rejected, while "2000" passes. The raw
                // text is sent, not the parsed value, so "02500" passes as 2500 and is sent as
                // "02500".
                if (amount < 2000) {
                    ToastHelper.makeText(MainActivity.this, "مبلغ حمایت حداقل 2,000 تومان است!",
                            Toast.LENGTH_SHORT, true).show();
                    return;
                }
                paymentAmount = etAmount.getText().toString();
                startPayment();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showEditProfileDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_profile);

        final ImageView close = dialog.findViewById(R.id.iv_rate_close);
        final EditText etFirstName = dialog.findViewById(R.id.edit_text_first_name);
        final EditText etLastName = dialog.findViewById(R.id.edit_text_last_name);
        final Button buttonSave = dialog.findViewById(R.id.button_save);

        etFirstName.setText(prefs.get("FIRST_NAME_USER"));
        etLastName.setText(prefs.get("LAST_NAME_USER"));

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both names must be non-blank after trimming, and the trimmed values are what the
                // request sends.
                if (Objects.requireNonNull(etFirstName.getText()).toString().trim().isEmpty()) {
                    ToastHelper.makeError(MainActivity.this, "لطفا نام را وارد نمایید!", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                if (Objects.requireNonNull(etLastName.getText()).toString().trim().isEmpty()) {
                    ToastHelper.makeError(MainActivity.this, "لطفا نام خانوادگی را وارد نمایید!", Toast.LENGTH_SHORT, true).show();
                    return;
                }

                // A local progress dialog, separate from the shared field; both callbacks dismiss
                // it.
                final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setMessage("بروزرسانی اطلاعات ...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                final ApiService apiService = ApiClient.getInstance().create(ApiService.class);
                apiService.updateName(
                        prefs.get("ID_USER"),
                        prefs.get("TOKEN_USER"),
                        etFirstName.getText().toString().trim(),
                        etLastName.getText().toString().trim()).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {

                            // Items 0 and 1 of the reply are read as the first and last name and
                            // stored before the header text is rebuilt from prefs.
                            final String firstname = response.body().getItems().get(0).getValue();
                            final String lastname = response.body().getItems().get(1).getValue();

                            prefs.put("FIRST_NAME_USER", firstname);
                            prefs.put("LAST_NAME_USER", lastname);

                            AppUtils.refresh(MainActivity.this);
                            navHeaderName.setText(prefs.get("FIRST_NAME_USER") + " " + prefs.get("LAST_NAME_USER"));
                            ToastHelper.makeSuccess(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();

                            dialog.dismiss();
                        } else {
                            // On an HTTP error, as on a failure, the edit dialog stays open with
                            // the user's input.
                            ToastHelper.makeError(getApplication(), getResources().getString(R.string.error_server), Toast.LENGTH_LONG, true).show();
                        }
                        progressDialog.dismiss();
                        progressDialog.cancel();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastHelper.makeError(getApplication(), getResources().getString(R.string.error_server), Toast.LENGTH_LONG, true).show();
                        progressDialog.dismiss();
                        progressDialog.cancel();
                    }
                });
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void startGuideScroll(RecyclerView recyclerView, final int position) {
        // The flag is written right after scheduling, so a second call during the 2000 ms delay
        // does nothing.
        if (!prefs.get("FIRST_TIME_FOR_GUIDE").equals("TRUE")) {
            // Blocks all touches on the window until ScrollGuideRunnable clears the flag 2000 ms
            // later.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // new Handler() uses the calling thread's looper, so this must be called from a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new ScrollGuideRunnable(MainActivity.this,
                    recyclerView, position), 2000L);
            prefs.put("FIRST_TIME_FOR_GUIDE", "TRUE");
        }
    }

    /**
     * Inner class that reads and fills the activity's fragments list, so pages exist only after
     * the addFragment calls in setupViews.
     */
    class MainPagerAdapter
            extends FragmentPagerAdapter
    {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }
}
