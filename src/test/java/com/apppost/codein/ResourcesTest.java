/*
 * Checks resources the app's code depends on. Layouts should inflate under the app theme with
 * views of the expected types at the ids the code looks up. A progress drawable should accept a
 * progress value. Two bundled fonts should load from assets. Each layout is inflated without a
 * parent, so no parent layout params apply.
 */
package com.apppost.codein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Built and set up for each test instance, so every inflation has a live activity context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View inflate(int layout) {
        activity.setTheme(R.style.AppTheme);
        // With a null root, inflate returns the layout's own root view.
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    @Test
    public void layoutsHoldTheViewsTheCodeBinds() {
        View list = inflate(R.layout.fragment_store);
        // Each check is an instanceof, so a missing id fails the same way as a wrong view type.
        assertTrue(list.findViewById(R.id.swipe_refreshl_status_fragment) instanceof SwipeRefreshLayout);
        assertTrue(list.findViewById(R.id.recycler_view_status_fragment) instanceof RecyclerView);
        assertTrue(list.findViewById(R.id.lottieAnimationView) instanceof LottieAnimationView);
        assertTrue(list.findViewById(R.id.button_try_again) instanceof Button);

        View row = inflate(R.layout.item_code_single_row);
        assertTrue(row.findViewById(R.id.parentLayout) instanceof ConstraintLayout);
        assertTrue(row.findViewById(R.id.buttonDelete) instanceof AppCompatButton);

        ProgressBar bar = inflate(R.layout.item_question_value).findViewById(R.id.progress_bar_item_question_choice_value);
        // The drawable is expected back as a LayerDrawable, and setProgress(40) is expected to
        // read back 40.
        bar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_progress_3));
        bar.setProgress(40);
        assertEquals(40, bar.getProgress());
        assertTrue(bar.getProgressDrawable() instanceof LayerDrawable);
    }

    @Test
    public void bundledFontsLoad() {
        // createFromAsset throws when the asset cannot be read, so reaching the not-null check
        // already shows the font file was found.
        assertNotNull(Typeface.createFromAsset(activity.getAssets(), "fonts/lalezar.ttf"));
        assertNotNull(Typeface.createFromAsset(activity.getAssets(), "fonts/iransans_light.ttf"));
    }
}
