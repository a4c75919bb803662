/*
 * Drives MainActivity's home list against the pages AppTestSupport serves and checks what each row
 * does. It covers the top grid's code box and links, the description sheets, the slider, the pro
 * banner, and the banner's absence for subscribers. setUp seeds the preferences, turns the
 * purchase banner on and waits for the list adapter. started() pops intents in launch order, so
 * each test reads the activity its last click opened.
 */
package app.home;

import static com.example.post.AppTestSupport.row;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.apppost.codein.R;
import com.example.post.AppTestSupport;
import com.example.post.UI.Activities.ImageFullScreenActivity;
import com.example.post.UI.Activities.MainActivity;
import com.example.post.UI.Activities.ServicesActivity;
import com.example.post.UI.Activities.WebViewActivity;
import com.google.android.material.textfield.TextInputEditText;

import config.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private AppTestSupport app;
    private PrefsStore prefs;
    private MainActivity main;
    private RecyclerView home;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.withPages();
        prefs = AppTestSupport.seededPrefs();
        // AppConfig fields are static and outlive each test, so tearDown sets the banner flag back
        // to "FALSE".
        AppConfig.showBannerPurchase = "TRUE";
        AppConfig.showLoginDialog = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        home = main.findViewById(R.id.recycler_view_home);
        // Rows are read straight after setUp, so it blocks until the adapter has been attached.
        waitFor(() -> home.getAdapter() != null);
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
        AppConfig.showBannerPurchase = "FALSE";
    }

    private Intent started() {
        // Each call removes the intent it returns, so the next call gets the next launch, not the
        // same one again.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void topItemsOpenTheCodeBoxTheTrackingScreenOrTheirPage() {
        // Five rows with the banner on. Rows 0, 1, 3 and 4 are the top grid, slider, pro banner
        // and bottom grid used below.
        assertEquals(5, home.getAdapter().getItemCount());
        View top = row(home, 0);
        RecyclerView grid = top.findViewById(R.id.recycle_view_items_top);
        // Clicking an item that takes a code opens the input box under its title and labels the go
        // button with the item's open text.
        row(grid, 0).findViewById(R.id.linear_layout_item).performClick();
        assertEquals(View.VISIBLE, top.findViewById(R.id.linear_layout_input_and_title_box).getVisibility());
        assertEquals("Post", ((TextView) top.findViewById(R.id.text_view_item_title)).getText().toString());
        assertEquals("Track", ((TextView) top.findViewById(R.id.text_view_item_open)).getText().toString());

        // With the box empty, go only shows a toast and starts nothing.
        top.findViewById(R.id.linear_layout_item_button_go).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("کدی را وارد"));
        ((TextInputEditText) top.findViewById(R.id.edit_text_code)).setText(" 123 ");
        top.findViewById(R.id.linear_layout_item_button_go).performClick();
        Intent service = started();
        assertEquals(ServicesActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("Post", service.getStringExtra("serviceTitle"));
        // serviceId and serviceTitle come from the clicked item and are passed as strings.
        assertEquals("7", service.getStringExtra("serviceId"));
        assertEquals("123", service.getStringExtra("code"));

        // Choosing a link item hides the code box but keeps go visible, and go now opens the
        // item's url in WebViewActivity.
        row(grid, 1).findViewById(R.id.linear_layout_item).performClick();
        assertEquals(View.GONE, top.findViewById(R.id.linear_layout_input_and_title_box).getVisibility());
        assertTrue(top.findViewById(R.id.linear_layout_item_button_go).isShown());
        assertEquals("Open", ((TextView) top.findViewById(R.id.text_view_item_open)).getText().toString());
        top.findViewById(R.id.linear_layout_item_button_go).performClick();
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://site.example/", page.getStringExtra("url"));
        assertEquals("Site", page.getStringExtra("title"));
    }

    @Test
    public void descriptionsOpenInASheetThatClosesAndMissingOnesToast() {
        RecyclerView grid = row(home, 0).findViewById(R.id.recycle_view_items_top);
        row(grid, 0).findViewById(R.id.image_view_item_has_description).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Post", ((TextView) sheet.findViewById(R.id.tv_desc_title)).getText().toString());
        sheet.findViewById(R.id.button_detail_close).performClick();
        assertFalse(sheet.isShowing());

        // A long click on an item with no description gives a toast instead of an empty sheet.
        row(grid, 1).findViewById(R.id.linear_layout_item).performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("توضیحاتی وجود ندارد"));

        RecyclerView bottom = row(home, 4).findViewById(R.id.recycle_view_items_bottom);
        row(bottom, 0).findViewById(R.id.image_view_item_has_description_bottom).performClick();
        Dialog bottomSheet = ShadowDialog.getLatestDialog();
        assertEquals("Help", ((TextView) bottomSheet.findViewById(R.id.tv_desc_title)).getText().toString());
        // The bottom grid's sheet closes through its own close view, not through
        // button_detail_close.
        bottomSheet.findViewById(R.id.close).performClick();
        assertFalse(bottomSheet.isShowing());
        row(bottom, 0).findViewById(R.id.relative_layout_item_bottom).performClick();
        assertEquals("https://help.example/", started().getStringExtra("url"));
    }

    @Test
    public void slidesShowTheirDecodedTitleAndOpenTheImageAndTheProBannerOpensThePurchase() {
        ViewPager slides = row(home, 1).findViewById(R.id.view_pager_slide);
        View slide = slides.getChildAt(0);
        // The slide shows the decoded title, not the encoded text it arrived with.
        assertEquals("Slide", ((TextView) slide.findViewById(R.id.text_view_item_slide_title)).getText().toString());
        slide.findViewById(R.id.card_view_item_slide).performClick();
        assertEquals(ImageFullScreenActivity.class.getName(), started().getComponent().getClassName());

        // Set just before the click, so the banner treats the user as logged in and opens its
        // purchase dialog.
        prefs.put("LOGGED", "TRUE");
        row(home, 3).findViewById(R.id.relative_layout_item_pro_version).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theProBannerIsLeftOutForSubscribers() {
        prefs.put("SUBSCRIPTION", "TRUE");
        MainActivity subscribed = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = subscribed.findViewById(R.id.recycler_view_home);
        waitFor(() -> list.getAdapter() != null);
        // The subscription is stored before this activity is built, so its list has four rows
        // because the pro banner is left out.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
