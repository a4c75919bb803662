/*
 * Tests the native ad view as the feed list builds it. shown() creates the feed adapter's row for
 * view type 2 and takes the ad view out of it. It then makes that view the activity's content at
 * 300 by 200 pixels and logs onError calls in heard. The tests cover the layout check and
 * placement, a failed load, and binding ads from both network classes. Time-driven work, such as
 * impression recording and destroy after detach, is checked by advancing the main looper's clock.
 */
package com.adivery.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.apppost.codein.R;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.adapter.FeedAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdiveryNativeAdViewTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity and
     * an empty heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private AdiveryNativeAdView shown() {
        // The app theme is set before the row is created, so the row's themed attributes resolve.
        activity.setTheme(R.style.AppTheme);
        FrameLayout row = (FrameLayout) new FeedAdapter(new ArrayList<>(), activity)
                .onCreateViewHolder(new FrameLayout(activity), 2).itemView;
        // The ad view is expected as the row's first child; it is removed before setContentView
        // because a view can have only one parent.
        AdiveryNativeAdView view = (AdiveryNativeAdView) row.getChildAt(0);
        row.removeView(view);
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 200));
        view.setListener(new AdiveryAdListener() {
            @Override
            public void onError(String reason) {
                heard.add("error " + reason);
            }
        });
        return view;
    }

    @Test
    public void theAppsAdRowHoldsTheViewWithItsLayoutAndPlacement() {
        AdiveryNativeAdView view = shown();
        assertEquals(activity.getString(R.string.native_ad_placement), view.placementId);
        assertTrue(view.headlineView != null && view.callToActionButton != null && view.iconView != null);
        // A layout without the headline view is refused with IllegalArgumentException naming the
        // missing id.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> view.setNativeAdLayout(R.layout.item_empty));
        assertEquals("You must provide adivery_headline in native ad layout.", missing.getMessage());
    }

    @Test
    public void aFailedLoadLeavesTheViewsEmptyAndIsHeard() {
        AdiveryNativeAdView view = shown();
        // No ad is served here, so the load is expected to fail, leave the headline empty and
        // report the reason to the listener once.
        view.loadAd();
        assertEquals("", view.headlineView.getText().toString());
        assertEquals(List.of("error no ad is served"), heard);
    }

    @Test
    public void anAdiveryAdIsBoundItsClickRecordedAndItsImpressionOnceVisible() {
        List<String> recorded = new ArrayList<>();
        AdiveryNativeAdView view = shown();
        // The ad is assigned directly and bound by hand, skipping the load; the subclass logs
        // impression and click calls instead of reporting them.
        view.nativeAd = new AdiveryNativeAd("Headline", "", "Shop", "Buy", null, new ColorDrawable(0xff00ff00)) {
            @Override
            public void recordImpression() {
                recorded.add("impression");
            }

            @Override
            public void recordClick() {
                recorded.add("click");
            }
        };
        view.bindNativeAd();
        assertEquals("Headline", view.headlineView.getText().toString());
        assertEquals("Buy", view.callToActionButton.getText().toString());
        // The assertions expect the description and icon hidden and the advertiser shown for the
        // arguments given above.
        assertEquals(View.GONE, view.descriptionView.getVisibility());
        assertEquals(View.VISIBLE, view.advertiserView.getVisibility());
        assertEquals(View.GONE, view.iconView.getVisibility());
        view.callToActionButton.performClick();
        // The click is logged before the clock moves, so it comes first; the impression appears
        // only while the 1100 ms pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(List.of("click", "impression"), recorded);
    }

    @Test
    public void anAdMobAdIsBoundInItsNativeViewAndDestroyedOnDetach() {
        List<String> recorded = new ArrayList<>();
        // A stub platform ad that logs impression and destroy calls; getMediaContent returns an
        // empty MediaContent so binding has one to use.
        com.google.android.gms.ads.nativead.NativeAd network = new com.google.android.gms.ads.nativead.NativeAd() {
            @Override
            public MediaContent getMediaContent() {
                return new MediaContent() { };
            }

            @Override
            public void recordImpression() {
                recorded.add("impression");
            }

            @Override
            public void destroy() {
                recorded.add("destroyed");
            }
        };
        AdiveryNativeAdView view = shown();
        view.nativeAd = new AdMobNativeAd(network, "Title", "Body", null, "Install", new ColorDrawable(0xff0000ff), null);
        view.bindNativeAd();
        // For this ad class the view is expected to add a NativeAdView as its last child.
        assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof NativeAdView);
        assertEquals(View.VISIBLE, view.iconView.getVisibility());
        assertEquals(View.GONE, view.advertiserView.getVisibility());
        // Replacing the content detaches the ad view; after the clock moves, the network ad is
        // expected to be destroyed, with no impression logged.
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(List.of("destroyed"), recorded);
    }
}
