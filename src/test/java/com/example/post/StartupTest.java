/*
 * Checks what the splash activity does with the version call's answer. It saves settings and opens
 * MainActivity, logs out refused accounts, shows the update or retry dialog, and reacts to payment
 * deep links. Each test starts splash with setup() and then waits on the looper for the delayed
 * server answer. The check of a started activity consumes the queued intent.
 */
package com.example.post;

import static com.example.post.AppTestSupport.items;
import static com.example.post.AppTestSupport.response;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.example.post.UI.Activities.MainActivity;
import com.example.post.UI.Activities.SplashActivity;

import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private AppTestSupport app;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        // Reads and writes the same preferences the activities use, so a test can seed values
        // before start and check them after.
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    private SplashActivity start(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return controller.get();
    }

    private Intent nextStarted(SplashActivity splash) {
        // peek leaves the intent queued until the condition holds, and getNextStartedActivity then
        // consumes it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void settingsAreSavedAndMainActivityOpens() {
        // The items are key/value pairs. The checks below show that these values update AppConfig
        // and the stored ad preference.
        app.answer("version", response(200, "ok", items("GET_DATA", "1", "SHOP_ENABLE", "FALSE", "AD_BANNER_TYPE", "TRUE", "TELEGRAM_LINK", "https://t.me/x")));
        prefs.put("AD_NATIVE_TYPE", "TRUE");
        SplashActivity splash = start(new Intent());
        // Checked right after setup, before the delayed answer: splash has already reset this
        // preference to "FALSE" while it starts.
        assertEquals("FALSE", prefs.get("AD_NATIVE_TYPE"));
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FALSE", AppConfig.shopEnable);
        assertEquals("https://t.me/x", AppConfig.telegramLink);
        assertEquals("TRUE", prefs.get("AD_BANNER_TYPE"));
        // No device id has been stored, so the query carries device_id=0.
        assertTrue(app.lastRequest("version").getPath().contains("device_id=0"));
    }

    @Test
    public void refusedAccountsAreLoggedOutAndGoOn() {
        // Both codes go through the same logout path. Each pass reseeds the login so the second
        // code is tested from a logged-in state.
        for (int code : new int[] {403, 206}) {
            prefs.put("LOGGED", "TRUE");
            prefs.put("ID_USER", "12");
            app.answer("version", response(code, "", items("GET_DATA", "1")));
            Intent next = nextStarted(start(new Intent()));
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The cleared keys read back as empty strings.
            assertEquals("", prefs.get("LOGGED"));
            assertEquals("", prefs.get("ID_USER"));
            assertTrue(app.lastRequest("version").getPath().contains("user_id=12"));
        }
    }

    @Test
    public void anOlderVersionShowsTheUpdateDialogWithSkipOnlyWhenAllowed() {
        for (String skip : new String[] {"FALSE", "TRUE"}) {
            // Code 202 brings up the update dialog, and the SKIP item decides what the negative
            // button shows.
            app.answer("version", response(202, "", items("TITLE", "v2", "UPDATES", "notes", "SKIP", skip, "FORCE", "FALSE")));
            SplashActivity splash = start(new Intent());
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            Button skipButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            // The negative button is expected visible for SKIP "FALSE" and missing or hidden for
            // "TRUE".
            assertEquals(skip.equals("FALSE"), skipButton != null && skipButton.getVisibility() == android.view.View.VISIBLE);
            dialog.dismiss();
            // While the update dialog is up, splash starts no other activity.
            assertNull(shadowOf(splash).peekNextStartedActivity());
        }
    }

    @Test
    public void failuresAndMissingDataShowTheRetryDialogWhoseButtonTriesAgain() {
        // A 500 answer puts up the retry dialog.
        app.answers.put("version", new MockResponse().setResponseCode(500));
        start(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        // The request count taken here lets the wait below prove that the button sent a new
        // request.
        int before = app.requests.size();

        // The new answer has code 200 but no GET_DATA item, and the wait checks that a different
        // dialog comes up for it.
        app.answer("version", response(200, "ok", items("SHOP_ENABLE", "TRUE")));
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.requests.size() > before && ShadowDialog.getLatestDialog() != retry
                && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPaymentLinkShowsItsToast() {
        app.answer("version", response(200, "ok", items("GET_DATA", "1")));
        // The payment deep link shows its toast during setup, so the toast text is checked without
        // waiting.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("codein://payment?subscription=1")));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\u0645\u0648\u0641\u0642\u06cc\u062a"));
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("codein://payment?subscription=0")));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\u0646\u0634\u062f"));
    }
}
