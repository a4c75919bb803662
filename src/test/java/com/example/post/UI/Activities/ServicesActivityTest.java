/*
 * Robolectric tests of ServicesActivity. Each test opens the activity with a service title, id and
 * tracking code, and the shared mock server answers its "service" request. The tests then check
 * the rows, the history list, the empty image, the error layout and the expandable sections it
 * shows. Each test builds a fresh AppTestSupport and seeded preferences, and shuts the server down
 * afterwards. open() is the common entry point and returns only once the loader view is gone, so
 * the assertions run on a finished load.
 */
package com.example.post.UI.Activities;

import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apppost.codein.R;
import com.example.post.AppTestSupport;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ServicesActivityTest {
    /**
     * The history is a JSON array carried as a string value inside the service reply. Each \\\" in
     * the source becomes \" in the string, so when the first test places it between quotes the
     * outer JSON stays valid. The third entry has only a date, with no state or desc.
     */
    private static final String HISTORY = "[{\\\"date\\\":\\\"d1\\\",\\\"state\\\":\\\"s1\\\",\\\"desc\\\":\\\"x1\\\"},"
            + "{\\\"date\\\":\\\"d2\\\",\\\"state\\\":\\\"s2\\\",\\\"desc\\\":\\\"x2\\\"},{\\\"date\\\":\\\"d3\\\"},{\\\"date\\\":\\\"d4\\\",\\\"state\\\":\\\"s4\\\",\\\"desc\\\":\\\"x4\\\"}]";
    private AppTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        AppTestSupport.seededPrefs();
    }

    @After
    public void tearDown() throws Exception {
        // Frees the mock server this test's AppTestSupport started, so the next test begins with
        // its own.
        app.server.shutdown();
    }

    private ServicesActivity open() {
        // These extras end up in the request query; the first test checks that "123" and "7"
        // appear as code=123&service=7.
        Intent intent = new Intent().putExtra("serviceTitle", "Post").putExtra("serviceId", "7").putExtra("code", "123");
        // hold is raised only while the activity is built and the looper runs 50 ms of simulated
        // time, then lowered before waiting. The wait ends when the loader view turns GONE, which
        // every test takes as the sign that loading finished.
        app.hold = true;
        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class, intent).setup().visible().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        app.hold = false;
        waitFor(() -> activity.findViewById(R.id.loader_activity_service).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Counts only the direct children of the LinearLayout with that id, so nested views inside a
     * row are not counted.
     */
    private static int rows(ServicesActivity activity, int id) {
        return ((LinearLayout) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void aFoundCodeShowsItsRowsAndItsHistoryUntilAMalformedEntry() {
        app.answer("service", "{\"status\":200,\"items\":[{\"receiverName\":\"Sara\",\"postage\":\"250000\",\"history\":\"" + HISTORY + "\"}]}");
        ServicesActivity activity = open();
        assertTrue(app.lastRequest("service").getPath().contains("code=123&service=7"));
        // The single item fills 8 rows in the first section and 2 in the second, and its four
        // history entries give the history section 7 children.
        assertEquals(8, rows(activity, R.id.linearLayout0));
        assertEquals(2, rows(activity, R.id.linearLayout1));
        assertEquals(7, rows(activity, R.id.linearLayout4));
        LinearLayout history = activity.findViewById(R.id.linearLayout4);
        // The first history child has a plain colour background while the fourth has none, so
        // backgrounds differ by position.
        assertTrue(history.getChildAt(0).getBackground() instanceof ColorDrawable);
        assertEquals(null, history.getChildAt(3).getBackground());
        // The fifth row of the first section shows the postage: "250000" appears with a thousands
        // separator, a currency word and a trailing space, and the expected text must match all of
        // it exactly.
        assertEquals("250,000 ریال ", ((TextView) ((LinearLayout) activity.findViewById(R.id.linearLayout0)).getChildAt(4).findViewById(R.id.item_desc)).getText().toString());

        // A refresh from the menu sends a second service request. The count stays 7 afterwards, so
        // a reload replaces the history rows instead of adding to them.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh_service));
        waitFor(() -> app.requests.size() == 2 && activity.findViewById(R.id.loader_activity_service).getVisibility() == View.GONE);
        assertEquals(7, rows(activity, R.id.linearLayout4));
    }

    @Test
    public void noHistoryOrAnotherStatusShowsTheEmptyImage() {
        // Three replies lead to the same empty state: an item with no history field, a non-200
        // status, and a 200 status with no items.
        for (String answer : new String[] {"{\"status\":200,\"items\":[{\"receiverName\":\"Sara\"}]}", "{\"status\":404,\"items\":[]}",
                "{\"status\":200,\"items\":[]}"}) {
            app.answer("service", answer);
            ServicesActivity activity = open();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_empty_activity_service).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.scrollView_activity_service).getVisibility());
            // Reads the latest toast, which each pass through the loop raises again with a new
            // activity.
            assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("اطلاعاتی یافت نشد"));
        }
    }

    @Test
    public void aFailureShowsTheErrorLayoutWhoseRetryReloads() {
        // DISCONNECT_AT_START drops the connection before any reply, so the request fails at the
        // network level rather than with an HTTP status.
        app.answers.put("service", new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START));
        ServicesActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_layout_page_error_activity_service).getVisibility());

        // An empty history array "[]" counts as data, unlike a missing history field, so the retry
        // ends with the scroll view shown.
        app.answer("service", "{\"status\":200,\"items\":[{\"receiverName\":\"Sara\",\"history\":\"[]\"}]}");
        activity.findViewById(R.id.button_try_again).performClick();
        waitFor(() -> activity.findViewById(R.id.scrollView_activity_service).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_page_error_activity_service).getVisibility());
    }

    @Test
    public void theSectionsExpandOneAtATime() {
        // The reply content does not matter here; a 404 only lets open() finish loading before the
        // sections are clicked.
        app.answer("service", "{\"status\":404,\"items\":[]}");
        ServicesActivity activity = open();
        ExpandableRelativeLayout first = activity.findViewById(R.id.expandableLayout1);
        ExpandableRelativeLayout second = activity.findViewById(R.id.expandableLayout2);
        assertFalse(first.isExpanded());
        activity.findViewById(R.id.expandableButton1).performClick();
        assertTrue(first.isExpanded());
        // Expanding the second section collapses the first, and clicking an expanded section's
        // button again collapses it.
        activity.findViewById(R.id.expandableButton2).performClick();
        assertTrue(second.isExpanded());
        assertFalse(first.isExpanded());
        activity.findViewById(R.id.expandableButton2).performClick();
        assertFalse(second.isExpanded());
    }
}
