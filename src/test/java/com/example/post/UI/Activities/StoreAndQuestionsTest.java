/*
 * Robolectric tests for the store and questions pages. MainActivity is built with the mock server
 * answering paged "products", "categories" and "questions" requests. The tests follow clicks from
 * list rows into ProductActivity, QuestionsActivity, ShowAnswerActivity and
 * ImageFullScreenActivity, reading the intent each screen starts and building the next activity
 * from it. Pages of MainActivity are reached through its pager adapter, and list() waits until a
 * page's loading animation is hidden before any rows are read.
 */
package com.example.post.UI.Activities;

import static com.example.post.AppTestSupport.row;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.post.AppTestSupport;

import app.browse.QuestionsCategoryFragment;
import app.browse.StoreFragment;
import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StoreAndQuestionsTest {
    private AppTestSupport app;
    /**
     * Kept so a test can set ad preferences before MainActivity is built.
     */
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.withPages();
        prefs = AppTestSupport.seededPrefs();
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    /**
     * Builds a JSON array of products numbered from..to inclusive. Product 1 is free with price 0,
     * product 3 has type "special", and every other product costs i*1000, so products(1, 2) yields
     * P1 at 0 and P2 at 2000. Every description is the literal text "null", which the product
     * screen hides like no description.
     */
    private static String products(int from, int to) {
        StringBuilder json = new StringBuilder("[");
        for (int i = from; i <= to; i++) {
            // The first element gets no leading comma, so the array stays valid for any range;
            // when from > to the loop adds nothing and the result is "[]".
            json.append(i == from ? "" : ",").append("{\"title\":\"P").append(i).append("\",\"price\":").append(i == 1 ? 0 : i * 1000)
                    .append(",\"type\":\"").append(i == 3 ? "special" : "").append("\",\"url\":\"https://buy.example/").append(i)
                    .append("\",\"telegramId\":\"shop\",\"description\":\"null\",\"buttonText\":\"Buy\"}");
        }
        return json.append("]").toString();
    }

    private Fragment page(MainActivity main, int index) {
        // In these tests index 1 is the store page and index 3 the question categories page, as
        // the casts show.
        return main.pagerAdapter.getItem(index);
    }

    private RecyclerView list(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view_status_fragment);
        // Looks up the list first, then waits for the loading animation to be hidden so that the
        // adapter holds the loaded rows.
        waitFor(() -> fragment.getView().findViewById(R.id.lottieAnimationView).getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void productsComePageByPageWithAdRowsSpacedAcrossPages() {
        // Ads are switched on with 4 lines before MainActivity is built, so the store page sees
        // the settings when it loads.
        prefs.put("AD_NATIVE_TYPE", "TRUE");
        prefs.put("AD_NATIVE_LINES", "4");
        app.answer("products?page=0", products(1, 10));
        app.answer("products?page=1", products(11, 13));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment store = (StoreFragment) page(main, 1);
        RecyclerView list = list(store);
        // Ten products plus two ad rows make 12 items; position 4 has view type 2, the ad row.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(4));
        // Binding the ad row requests a native ad, which is logged under the tag "Adivery"
        // together with the placement string.
        row(list, 4);
        String placement = main.getString(R.string.native_ad_placement);
        assertTrue(ShadowLog.getLogsForTag("Adivery").stream().anyMatch(log -> log.msg.equals("native ad requested for " + placement)));
        // Span sizes on the grid: an ordinary product at position 0 takes 1 span, while the
        // special product 3 at position 2 and the ad at position 4 each take 2.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(0));
        assertEquals(2, spans.getSpanSize(2));
        assertEquals(2, spans.getSpanSize(4));

        // Page 1 adds three products and one more ad, so 13 + 3 = 16 items, with position 14 again
        // an ad. These counts fit one ad after each four products, at positions 4, 9 and 14,
        // continuing across pages.
        store.loadNextPage();
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(2, list.getAdapter().getItemViewType(14));

        // Retry reloads from page 0. A 500 reply shows the error layout and leaves the adapter at
        // 0 items, so earlier rows are dropped on reload.
        app.answers.put("products?page=0", new MockResponse().setResponseCode(500));
        store.getView().findViewById(R.id.button_try_again).performClick();
        waitFor(() -> store.getView().findViewById(R.id.linear_layout_page_error).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty array on retry shows the empty image instead of the error layout.
        app.answer("products?page=0", "[]");
        store.getView().findViewById(R.id.button_try_again).performClick();
        waitFor(() -> store.getView().findViewById(R.id.imageView_empty_favorite).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProductOpensWithItsPriceBuyLinkAndTelegramOnlyWhenInstalled() {
        app.answer("products?page=0", products(1, 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(page(main, 1));
        View second = row(list, 1);
        // A price of 2000 is shown with a thousands separator and a currency word.
        assertEquals("2,000 تومان", ((TextView) second.findViewById(R.id.text_view_item_product_price)).getText().toString());
        second.findViewById(R.id.linear_layout_item_product_open).performClick();
        // The started intent carries the price as the int 2000, not as the formatted text.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(2000, opened.getIntExtra("price", 0));

        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, product.findViewById(R.id.text_view_price_activity_product).getVisibility());
        // The description card is hidden because the description is the literal "null".
        assertEquals(View.GONE, product.findViewById(R.id.card_view_description_activity_product).getVisibility());
        product.findViewById(R.id.linear_layout_buy_activity_product).performClick();
        // Buy opens the product's url, passed as the intent data.
        assertEquals("https://buy.example/2", shadowOf(product).getNextStartedActivity().getDataString());
        product.findViewById(R.id.linear_layout_telegram_activity_product).performClick();
        // The Telegram button starts nothing, since no Telegram app is installed under
        // Robolectric.
        assertNull(shadowOf(product).getNextStartedActivity());

        row(list, 0).findViewById(R.id.linear_layout_item_product_open).performClick();
        ProductActivity free = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Product 1 costs 0, so its screen hides the price.
        assertEquals(View.GONE, free.findViewById(R.id.text_view_price_activity_product).getVisibility());
    }

    @Test
    public void aClickAtTheLoginDialogCountOpensTheAnswerOutsideMainActivity() {
        // showLoginDialog is a static field shared by every test in the process, so it is set here
        // and cleared in finally, even when an assertion fails.
        AppConfig.showLoginDialog = "0";
        try {
            app.answer("questions?category=4&page=0", "[{\"id\":1,\"title\":\"Q1\",\"image\":\"null\",\"description\":\"A1\"}]");
            // QuestionsActivity is started directly with category id 4, matching the "category=4"
            // in the answered path.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class).putExtra("id", 4).putExtra("title", "Parcels");
            QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
            RecyclerView list = questions.findViewById(R.id.recycler_view_questions_activity);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            row(list, 0).findViewById(R.id.linear_layout_item_question_click).performClick();
            // With showLoginDialog set to "0", the first click goes straight to
            // ShowAnswerActivity.
            assertEquals(ShowAnswerActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppConfig.showLoginDialog = "";
        }
    }

    @Test
    public void aCategoryOpensItsQuestionsAndAQuestionItsAnswer() {
        app.answer("categories?page=0", "[{\"id\":4,\"title\":\"Parcels\"}]");
        app.answer("questions?category=4&page=0", "[{\"id\":1,\"title\":\"Q1\",\"image\":\"null\",\"description\":\"<b>A1</b>\"},"
                + "{\"id\":2,\"title\":\"Q2\",\"image\":\"https://img.example/2.png\",\"description\":\"null\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = list(page(main, 3));
        // Categories page 1 is made to fail only after page 0 has loaded; the load-more indicator
        // must still end up hidden after the failure.
        app.answers.put("categories?page=1", new MockResponse().setResponseCode(500));
        ((QuestionsCategoryFragment) page(main, 3)).loadNextPage();
        waitFor(() -> page(main, 3).getView().findViewById(R.id.relative_layout_load_more).getVisibility() == View.GONE);
        // Clicking the category starts QuestionsActivity with the category's id and title as
        // extras.
        row(categories, 0).findViewById(R.id.linear_layout_category_item_click).performClick();
        Intent questionsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(4, questionsIntent.getIntExtra("id", 0));
        assertEquals("Parcels", questionsIntent.getStringExtra("title"));

        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, questionsIntent).setup().get();
        RecyclerView list = questions.findViewById(R.id.recycler_view_questions_activity);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.linear_layout_item_question_click).performClick();
        ShowAnswerActivity first = Robolectric.buildActivity(ShowAnswerActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        assertEquals("Q1", ((TextView) first.findViewById(R.id.text_view_title_activity_show_answer)).getText().toString());
        // Q1's image is the literal "null", so the image card is hidden while its HTML description
        // is shown.
        assertEquals(View.GONE, first.findViewById(R.id.card_view_image_view_image_activity_show_answer).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.card_view_description_activity_show_answer).getVisibility());

        row(list, 1).findViewById(R.id.linear_layout_item_question_click).performClick();
        ShowAnswerActivity second = Robolectric.buildActivity(ShowAnswerActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        // Q2 has an image URL and a "null" description, so the cards swap: the image is shown and
        // the description is hidden.
        assertEquals(View.VISIBLE, second.findViewById(R.id.card_view_image_view_image_activity_show_answer).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.card_view_description_activity_show_answer).getVisibility());
        // Tapping the image opens the full-screen viewer with the same URL under "image_url".
        second.findViewById(R.id.image_view_image_activity_show_answer).performClick();
        Intent image = shadowOf(second).getNextStartedActivity();
        assertEquals(ImageFullScreenActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://img.example/2.png", image.getStringExtra("image_url"));
    }
}
