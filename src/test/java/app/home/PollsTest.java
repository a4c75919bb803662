/*
 * Tests PollAdapter on two polls parsed from POLLS: poll 3 is single-choice with A and B, and poll
 * 6 is multiple-choice with X, Y and Z. show() puts the adapter into a RecyclerView in a bare
 * Activity, so each test sets up any reply or stored answer before calling it. Votes go to the
 * "poll" path of AppTestSupport's server, and an accepted vote is recorded in AnsweredPollsStore.
 */
package app.home;

import static com.example.post.AppTestSupport.row;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.post.AppTestSupport;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import app.home.adapter.PollAdapter;
import model.PollQuestion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import storage.AnsweredPollsStore;

@RunWith(RobolectricTestRunner.class)
public class PollsTest {
    /**
     * Vote counts start at 1,1 for poll 3 and 0,1,0 for poll 6, and the later percentage check
     * depends on these values.
     */
    private static final String POLLS = "[{\"id\":3,\"text\":\"One?\",\"multipleChoice\":false,\"choices\":[{\"id\":4,\"text\":\"A\",\"votes\":1},{\"id\":5,\"text\":\"B\",\"votes\":1}]},"
            + "{\"id\":6,\"text\":\"Many?\",\"multipleChoice\":true,\"choices\":[{\"id\":7,\"text\":\"X\",\"votes\":0},{\"id\":8,\"text\":\"Y\",\"votes\":1},{\"id\":9,\"text\":\"Z\",\"votes\":0}]}]";
    private AppTestSupport app;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        app = new AppTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    private void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any row is inflated, so the item layouts get the app's styles.
        activity.setTheme(R.style.AppTheme);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<PollQuestion> polls = Arrays.asList(new Gson().fromJson(POLLS, PollQuestion[].class));
        list.setAdapter(new PollAdapter(polls, activity));
        activity.setContentView(list);
    }

    private View choice(View poll, int index) {
        return row(poll.findViewById(R.id.recycler_view_item_question_choices), index);
    }

    @Test
    public void aVoteSendsTheSelectedIdsRaisesTheCountsAndShowsTruncatedResults() throws Exception {
        app.answer("poll", "{\"code\":200,\"message\":\"thanks\"}");
        show();
        // Row 1 is poll 6, the multiple-choice poll.
        View poll = row(list, 1);
        poll.findViewById(R.id.text_view_item_question_send).performClick();
        // substring(2) drops the sign and space that ToastHelper puts before the text, leaving the
        // select_choice string itself.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.select_choice), ShadowToast.getTextOfLatestToast().toString().substring(2));

        choice(poll, 0).performClick();
        // Picks X and Z, the first and third choices, so the request should name ids 7 and 9.
        choice(poll, 2).performClick();
        assertTrue(((CheckedTextView) choice(poll, 0).findViewById(R.id.checked_text_view_item_vote_choice)).isChecked());
        poll.findViewById(R.id.text_view_item_question_send).performClick();
        // The vote reply is handled asynchronously, so the test waits until id 6 appears in the
        // store before it reads the request.
        waitFor(() -> new AnsweredPollsStore(RuntimeEnvironment.getApplication()).getAnsweredIds().contains(6));
        // The selected ids are joined with underscores in list order.
        assertEquals("question_id=6&choices=7_9", app.lastRequest("poll").getBody().readUtf8());

        View answered = row(list, 1);
        RecyclerView results = answered.findViewById(R.id.recycler_view_item_question_values);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.recycler_view_item_question_choices).getVisibility());
        // X's count rose from 0 to 1. With Y at 1 and Z also raised to 1, the total is 3, and 1 of
        // 3 is 33.3 percent, shown truncated as 33%.
        assertEquals("X (1)", ((TextView) row(results, 0).findViewById(R.id.text_view_item_question_value_choice_title)).getText().toString());
        assertEquals("33%", ((TextView) row(results, 0).findViewById(R.id.text_view_item_question_value_progress)).getText().toString());
    }

    @Test
    public void singleChoiceKeepsOneSelectedAndAnEarlierAnswerOpensOnResults() {
        // Storing id 6 before show makes that poll open straight on its results, without a vote.
        new AnsweredPollsStore(RuntimeEnvironment.getApplication()).saveAnsweredIds(Arrays.asList(6));
        show();
        View single = row(list, 0);
        choice(single, 0).performClick();
        choice(single, 1).performClick();
        // In a single-choice poll, selecting B clears A, so only one choice stays checked.
        assertFalse(((CheckedTextView) choice(single, 0).findViewById(R.id.checked_text_view_item_vote_choice)).isChecked());
        assertTrue(((CheckedTextView) choice(single, 1).findViewById(R.id.checked_text_view_item_vote_choice)).isChecked());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.recycler_view_item_question_values).getVisibility());
    }

    @Test
    public void aRefusedVoteShowsTheServersMessage() {
        app.answer("poll", "{\"code\":400,\"message\":\"already voted\"}");
        show();
        View poll = row(list, 0);
        choice(poll, 1).performClick();
        poll.findViewById(R.id.text_view_item_question_send).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().toString().contains("already voted"));
        // A code of 400 is treated as a refusal: the server's message is shown in a toast and poll
        // 3 is not stored as answered.
        assertTrue(new AnsweredPollsStore(RuntimeEnvironment.getApplication()).getAnsweredIds().isEmpty());
    }
}
