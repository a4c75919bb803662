/*
 * Robolectric tests of the first-run guides. MainActivity is started with the guide preference
 * cleared, and simulated time is advanced until the step overlays appear. walk() then taps through
 * the steps, finding each step title in the window's view tree. The tests check the main guide's
 * step count, that finishing it is stored and it is not shown again, and that the input and notes
 * guides each show only once.
 */
package com.example.post.UI.Activities;

import static com.example.post.AppTestSupport.row;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.SaveCode.view.NotesFragment;
import com.example.post.AppTestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    private AppTestSupport app;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
        // Empty product and category lists let the other pages finish loading without extra data.
        app.answer("products", "[]");
        app.answer("categories", "[]");
        prefs = AppTestSupport.seededPrefs();
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly. Returns null when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity startFirstRun(String home) {
        app.answer("home", home);
        // Clearing FIRST_TIME_FOR_GUIDE marks the guide as not yet seen; finishing the guide
        // stores "TRUE".
        prefs.put("FIRST_TIME_FOR_GUIDE", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.recycler_view_home);
        waitFor(() -> list.getAdapter() != null);
        // 200 frames of 16 ms advance about 3.2 seconds of simulated time, letting the home list
        // lay out and the guide appear.
        for (int frame = 0; frame < 200; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return main;
    }

    /** Taps through the steps, checking each title. */
    private static void walk(MainActivity main, int steps) {
        View decor = main.getWindow().getDecorView();
        // Each title is built from the step number and the total. The click goes to the title's
        // grandparent view to advance the guide, and idle() lets the next step be shown.
        for (int step = 1; step <= steps; step++) {
            TextView title = findText(decor, "آموزش " + step + " از " + steps);
            assertNotNull("step " + step, title);
            ((View) title.getParent().getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the last step the first title is gone, so the guide closed instead of starting
        // over.
        assertNull(findText(decor, "آموزش 1 از " + steps));
    }

    @Test
    public void theSevenStepTutorialRunsOnceAfterTheHomeListIsLaidOut() {
        walk(startFirstRun(AppTestSupport.HOME), 7);
        // Once "TRUE" is stored, a second MainActivity given the same time shows no first step.
        assertEquals("TRUE", prefs.get("FIRST_TIME_FOR_GUIDE"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int frame = 0; frame < 200; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertNull(findText(again.getWindow().getDecorView(), "آموزش 1 از 7"));
    }

    @Test
    public void withoutBottomTargetsTheTutorialHasFiveSteps() {
        // Turning the home item's "help text" description into null drops two steps, from seven to
        // five.
        walk(startFirstRun(AppTestSupport.HOME.replace("\"description\":\"help text\"", "\"description\":null")), 5);
    }

    @Test
    public void theInputGuideAndTheNotesGuideShowOncePerId() {
        MainActivity main = startFirstRun(AppTestSupport.HOME);
        walk(main, 7);
        // Tapping the first item of the top grid shows a two-step guide, and a second tap on the
        // same item shows none.
        RecyclerView grid = row(main.findViewById(R.id.recycler_view_home), 0).findViewById(R.id.recycle_view_items_top);
        row(grid, 0).findViewById(R.id.linear_layout_item).performClick();
        walk(main, 2);
        row(grid, 0).findViewById(R.id.linear_layout_item).performClick();
        assertNull(findText(main.getWindow().getDecorView(), "آموزش 1 از 2"));

        NotesFragment notes = (NotesFragment) main.pagerAdapter.getItem(2);
        // Making the notes page visible shows its two-step guide the first time only.
        notes.setUserVisibleHint(true);
        walk(main, 2);
        notes.setUserVisibleHint(true);
        assertNull(findText(main.getWindow().getDecorView(), "آموزش 1 از 2"));
    }
}
