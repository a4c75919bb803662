/*
 * Checks the login screen's outcomes and the home screen's click-count login prompt. submit builds
 * LoginActivity with the given intent, fills both fields and presses login. The server answer
 * arrives later, so each test waits for the activity to finish or for the button to be enabled
 * again.
 */
package com.example.post.UI.Activities;

import static com.example.post.AppTestSupport.items;
import static com.example.post.AppTestSupport.response;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.apppost.codein.R;
import com.example.post.AppTestSupport;

import java.util.ArrayList;

import app.home.adapter.HomeAdapter;
import config.AppConfig;
import model.HomeResponse;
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
public class LoginActivityTest {
    private AppTestSupport app;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    /**
     * The intent's extras decide where a successful login goes: with "close" set to "TRUE" the
     * activity only finishes.
     */
    private LoginActivity submit(Intent intent, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void anAcceptedLoginStoresTheUserAndReturns() {
        app.answer("login", response(200, "welcome", items("ID_USER", "5", "TOKEN_USER", "t0k", "FIRST_NAME_USER", "Sara", "ROLE", "x")));
        LoginActivity login = submit(new Intent().putExtra("close", "TRUE"), "sara", "pw");
        // finish comes only after the delayed server answer, so the test waits on it.
        waitFor(login::isFinishing);
        assertEquals("TRUE", prefs.get("LOGGED"));
        assertEquals("5", prefs.get("ID_USER"));
        assertEquals("t0k", prefs.get("TOKEN_USER"));
        // ROLE reads back empty even though the answer carried a value for it.
        assertEquals("", prefs.get("ROLE"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The credentials go as a form body, with the user name under the username field.
        assertTrue(app.lastRequest("login").getBody().readUtf8().contains("username=sara"));

        // Without the "close" extra, a successful login starts MainActivity before finishing.
        LoginActivity gate = submit(new Intent(), "sara", "pw");
        waitFor(gate::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedLoginShowsTheMessageAndKeepsTheForm() {
        app.answer("login", response(401, "wrong password", "[]"));
        LoginActivity login = submit(new Intent(), "sara", "bad");
        // A re-enabled login button shows that the refused answer was handled.
        waitFor(() -> app.lastRequest("login") != null && login.findViewById(R.id.button_login).isEnabled());
        // The toast shows the server's message field.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wrong password"));
        assertFalse(login.isFinishing());
        assertEquals("", prefs.get("LOGGED"));
    }

    @Test
    public void theLoginDialogComesAfterTheConfiguredNumberOfClicks() {
        // Ad and subscription preferences are seeded so MainActivity starts without ads.
        for (String[] seed : new String[][] {{"AD_NATIVE_TYPE", "FALSE"}, {"AD_INTERSTITIAL_TYPE", "FALSE"}, {"SUBSCRIPTION", "FALSE"}, {"AD_BANNER_TYPE", "FALSE"}}) {
            prefs.put(seed[0], seed[1]);
        }
        app.answer("home", AppTestSupport.HOME);
        app.answer("products", "[]");
        app.answer("categories", "[]");
        // AppConfig fields are static, so this value would carry into other tests. The test sets
        // it back at its end.
        AppConfig.showLoginDialog = "1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeResponse home = new com.google.gson.Gson().fromJson(AppTestSupport.HOME, HomeResponse.class);
        // The adapter is built from the parsed HOME data with MainActivity as its host, so its
        // clicks start activities and dialogs on that activity.
        HomeAdapter adapter = new HomeAdapter(new ArrayList<>(), home.getTopItems(), home.getBottomItems(), home.getPolls(), home.getSlides(), main);
        // With the setting at "1", the first OPEN action on position 1 still opens
        // WebViewActivity.
        adapter.onItemAction(1, "OPEN", true);
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The second action starts nothing and shows the login dialog, recognized by its login
        // button.
        adapter.onItemAction(1, "OPEN", true);
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.button_login) != null);
        AppConfig.showLoginDialog = "";
    }
}
