/*
 * Exercises MainActivity's screens and their preference-driven behaviour. It covers the pager and
 * bottom navigation, back handling, the drawer header and logout, the support payment and profile
 * dialogs, the login gate, the guide button and scroll, the ad banner and interstitial product
 * clicks. setUp seeds the preferences and the static AppConfig flags before any activity is built.
 * Several tests then change one preference and build a new activity with start(), because the
 * activity reads them while it starts.
 */
package com.example.post.UI.Activities;

import static com.example.post.AppTestSupport.items;
import static com.example.post.AppTestSupport.response;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adivery.sdk.AdiveryBannerAdView;
import com.apppost.codein.R;
import com.example.SaveCode.view.NotesFragment;
import com.example.post.AppTestSupport;
import com.example.post.UI.View.InsLoadingView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;

import app.browse.QuestionsCategoryFragment;
import app.browse.StoreFragment;
import app.home.adapter.FeedAdapter;
import config.AppConfig;
import fragments.HomeFragment;
import model.Product;
import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppTestSupport app;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.withPages();
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        // as SplashActivity seeds them
        for (String[] seed : new String[][] {{"AD_NATIVE_TYPE", "FALSE"}, {"AD_NATIVE_LINES", "2"}, {"AD_INTERSTITIAL_TYPE", "FALSE"},
                {"AD_INTERSTITIAL_CLICKS", "3"}, {"AD_BANNER_TYPE", "FALSE"}, {"SUBSCRIPTION", "FALSE"}, {"SUBSCRIPTION_DAYS", "0"}}) {
            prefs.put(seed[0], seed[1]);
        }
        prefs.put("FIRST_TIME_FOR_GUIDE", "TRUE");
        // AppConfig fields are static, so each test sets them again rather than relying on what an
        // earlier test left behind.
        AppConfig.shopEnable = "TRUE";
        AppConfig.loginRequired = "FALSE";
        AppConfig.showLoginDialog = "";
        AppConfig.supportEnable = "TRUE";
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pagesFollowTheBottomNavigation() {
        MainActivity main = start();
        // Pager positions 0 to 3 are the home, store, notes and question category pages, in that
        // order.
        assertTrue(main.pagerAdapter.getItem(0) instanceof HomeFragment);
        assertTrue(main.pagerAdapter.getItem(1) instanceof StoreFragment);
        assertTrue(main.pagerAdapter.getItem(2) instanceof NotesFragment);
        assertTrue(main.pagerAdapter.getItem(3) instanceof QuestionsCategoryFragment);

        // Selecting the store tab moves the pager to position 1 and sets the toolbar to that
        // page's title.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_store);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_horizontal_ntb)).getCurrentItem());
        assertEquals("فروشگاه", ((TextView) main.findViewById(R.id.toolbarTextView)).getText().toString());
        assertNotNull(main.bottomNavigation.getMenu().findItem(R.id.navigation_store));

        AppConfig.shopEnable = "FALSE";
        // A new activity started with shopEnable "FALSE" has no store tab.
        assertNull(start().bottomNavigation.getMenu().findItem(R.id.navigation_store));
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingThenExitsOnASecondPress() {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Sixty 16 ms frames, about one second, with computeScroll after each, run the drawer's
        // close animation to its end.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer: no dialog and no finish.
        assertNull(latestDialog());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // With the drawer closed, back asks for a rating in a dialog.
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();

        // Once NOT_RATE_APP is "TRUE", no rating dialog is shown. The first press does not finish
        // and the second one in a row does.
        prefs.put("NOT_RATE_APP", "TRUE");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawerHeaderFollowsTheLoginState() {
        MainActivity main = start();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // When logged out, the header shows the login prompt and button, and the logout button is
        // gone.
        assertEquals(main.getString(R.string.please_login), ((TextView) header.findViewById(R.id.text_view_name_nave_header)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.button_login_nav_header).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.button_logout_nav_header).getVisibility());

        prefs.put("LOGGED", "TRUE");
        prefs.put("FIRST_NAME_USER", "Sara");
        prefs.put("LAST_NAME_USER", "Rad");
        prefs.put("SUBSCRIPTION", "TRUE");
        prefs.put("SUBSCRIPTION_DAYS", "12");
        // updateUserUi reads the preferences again, so the header changes without rebuilding the
        // activity.
        main.updateUserUi();
        // The name is first and last name joined by one space, and the subscription days are
        // followed by the unit word.
        assertEquals("Sara Rad", ((TextView) header.findViewById(R.id.text_view_name_nave_header)).getText().toString());
        assertEquals("12 روز", ((TextView) header.findViewById(R.id.text_view_subscribe_date_nave_header)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.button_logout_nav_header).getVisibility());
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.our_support).isVisible());

        // Logout clears the stored user and restarts from SplashActivity, finishing this activity.
        header.findViewById(R.id.button_logout_nav_header).performClick();
        assertEquals("", prefs.get("LOGGED"));
        assertEquals("", prefs.get("FIRST_NAME_USER"));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void supportRefusesSmallAmountsAndOpensThePaymentPage() throws Exception {
        MainActivity main = start();
        // Selecting the support item opens the amount dialog.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.our_support));
        Dialog dialog = latestDialog();
        EditText amount = dialog.findViewById(R.id.edit_text_amount);
        Button pay = dialog.findViewById(R.id.button_support);
        // An empty amount gets the "enter an amount" toast, 1500 gets the minimum toast, and an
        // eleven-digit amount gets the same toast as an empty field.
        pay.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("مبلغ حمایت را وارد"));
        amount.setText("1500");
        pay.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("حداقل"));
        amount.setText("99999999999");
        pay.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("مبلغ حمایت را وارد"));
        // None of the three refused amounts reaches the server.
        assertNull(app.lastRequest("payment"));

        app.answers.put("payment", new MockResponse().setResponseCode(500));
        amount.setText("2000");
        pay.performClick();
        // With the 500 answer, a progress dialog shows until the failure arrives and closes it.
        Dialog progress = latestDialog();
        waitFor(() -> !progress.isShowing());

        app.answer("payment", response(200, "", items("PAY_URL", "https://pay.example/p/1")));
        amount.setText("2000");
        // On success the PAY_URL item is opened with an ACTION_VIEW intent.
        pay.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://pay.example/p/1", opened.getDataString());
        String body = app.lastRequest("payment").getBody().readUtf8();
        // The form body carries the payment type and the amount.
        assertTrue(body.contains("type=support") && body.contains("amount=2000"));
    }

    @Test
    public void editProfileRefusesBlankNamesStoresTheServersAndKeepsTheDialogOnFailure() {
        prefs.put("LOGGED", "TRUE");
        MainActivity main = start();
        main.showEditProfileDialog();
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_first_name)).setText("  ");
        dialog.findViewById(R.id.button_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("نام را وارد"));

        app.answers.put("update_name", new MockResponse().setResponseCode(500));
        ((EditText) dialog.findViewById(R.id.edit_text_first_name)).setText(" Ali ");
        ((EditText) dialog.findViewById(R.id.edit_text_last_name)).setText("Karimi");
        dialog.findViewById(R.id.button_save).performClick();
        waitFor(() -> app.lastRequest("update_name") != null);
        // A 500 answer gives the server error toast and leaves the dialog open for another try.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains(main.getString(R.string.error_server)));
        assertTrue(dialog.isShowing());

        app.answer("update_name", response(200, "saved", items("FIRST_NAME", "Ali", "LAST_NAME", "Karimi")));
        dialog.findViewById(R.id.button_save).performClick();
        // Success closes the dialog. The check that follows reads the first name stored from the
        // reply.
        waitFor(() -> !dialog.isShowing());
        assertEquals("Ali", prefs.get("FIRST_NAME_USER"));
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header shows the stored first and last names joined by a space.
        assertEquals("Ali Karimi", ((TextView) header.findViewById(R.id.text_view_name_nave_header)).getText().toString());
    }

    @Test
    public void loginIsAGateWhenRequired() {
        AppConfig.loginRequired = "TRUE";
        // Only create() runs: with login required, onCreate finishes at once and starts
        // LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideButtonFollowsFirstTimeAndTheGuideScrollRunsOnce() {
        MainActivity main = start();
        InsLoadingView guide = main.findViewById(R.id.ins_loading_view);
        // FIRST_TIME is not seeded, so the guide button starts in its LOADING state.
        assertEquals(InsLoadingView.Status.LOADING, guide.getStatus());
        guide.performClick();
        // A click marks the guide as seen, switches the button to CLICKED and opens the guide page
        // in WebViewActivity.
        assertEquals("FALSE", prefs.get("FIRST_TIME"));
        assertEquals(InsLoadingView.Status.CLICKED, guide.getStatus());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/appguide.html"));

        // An empty FIRST_TIME_FOR_GUIDE means the guide scroll has not run yet.
        prefs.put("FIRST_TIME_FOR_GUIDE", "");
        RecyclerView list = new RecyclerView(main);
        main.startGuideScroll(list, 0);
        assertEquals("TRUE", prefs.get("FIRST_TIME_FOR_GUIDE"));
        // The scroll blocks touches on the window while it runs and marks itself done.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // With the flag already "TRUE", a second call leaves the window touchable.
        main.startGuideScroll(list, 0);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void theBannerShowsOnlyWhenAdsAreOnForAnUnsubscribedUser() {
        // The seeded AD_BANNER_TYPE "FALSE" hides the banner.
        assertEquals(View.GONE, start().findViewById(R.id.adivery_banner).getVisibility());
        prefs.put("AD_BANNER_TYPE", "TRUE");
        AdiveryBannerAdView banner = start().findViewById(R.id.adivery_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        prefs.put("SUBSCRIPTION", "TRUE");
        // A subscription hides the banner again even with banner ads on.
        assertEquals(View.GONE, start().findViewById(R.id.adivery_banner).getVisibility());
    }

    @Test
    public void withInterstitialsOnAndNoAdLoadedAClickStillOpensTheProduct() throws Exception {
        prefs.put("AD_INTERSTITIAL_TYPE", "TRUE");
        // A click threshold of 0 with no interstitial loaded must still open the product.
        prefs.put("AD_INTERSTITIAL_CLICKS", "0");
        MainActivity main = start();
        Product product = new com.google.gson.Gson().fromJson("{\"title\":\"Box\",\"price\":25000}", Product.class);
        // Clicks with OPEN on position 0, the only product.
        new FeedAdapter(new ArrayList<>(Arrays.asList(product)), main).handleClickWithAds(0, "OPEN");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        ProductActivity productActivity = Robolectric.buildActivity(ProductActivity.class, opened).setup().get();
        // The price of 25000 shows with a thousands comma followed by the currency word.
        assertEquals("25,000 تومان", ((TextView) productActivity.findViewById(R.id.text_view_price_activity_product)).getText().toString());
    }
}
