/*
 * Stand-in for the tutorial library (not served): one step, a box with a title and a description
 * shown above or below its target over the activity until tapped. A step with a show-once id is
 * shown once on this device.
 */
package tutorial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TutorialBuilder {
    private static final String SHOWN = "tutorial_shown";

    private final Activity activity;
    private String title = "";
    private String description = "";
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private float titleTextSize = 14;
    private float descriptionTextSize = 12;
    private int padding = 12;
    private TutorialPosition.TutorialPlacement placement = TutorialPosition.TutorialPlacement.BOTTOM;
    private String showOnceId;
    private View target;
    private TutorialListener listener;

    public TutorialBuilder(Activity activity) {
        this.activity = activity;
    }

    public TutorialBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TutorialBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public TutorialBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TutorialBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public TutorialBuilder setTitleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public TutorialBuilder setDescriptionTextSize(float size) {
        this.descriptionTextSize = size;
        return this;
    }

    /** Both the title and the description take this size. */
    public TutorialBuilder setTextSize(float size) {
        this.titleTextSize = size;
        this.descriptionTextSize = size;
        return this;
    }

    public TutorialBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public TutorialBuilder setPosition(TutorialPosition.TutorialPlacement placement) {
        this.placement = placement;
        return this;
    }

    public TutorialBuilder setShowOnceId(String id) {
        this.showOnceId = id;
        return this;
    }

    public TutorialBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    public TutorialBuilder setListener(TutorialListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows this step alone. */
    public void show() {
        display(new TutorialPosition(0, 1), () -> { });
    }

    /**
     * Shows the step and runs next once it is tapped. A step without a target, or one whose
     * show-once id was shown before, is passed over.
     */
    void display(TutorialPosition position, Runnable next) {
        SharedPreferences shown = activity.getSharedPreferences(SHOWN, Activity.MODE_PRIVATE);
        if (target == null || (showOnceId != null && shown.getBoolean(showOnceId, false))) {
            next.run();
            return;
        }
        if (showOnceId != null) {
            shown.edit().putBoolean(showOnceId, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x66000000);
        overlay.setClickable(true);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(backgroundColor);
        box.setPadding(padding, padding, padding, padding);
        box.addView(text(title, titleTextSize));
        box.addView(text(description, descriptionTextSize));
        TextView skip = text("رد کردن", descriptionTextSize);
        skip.setGravity(Gravity.END);
        box.addView(skip);

        int[] at = new int[2];
        target.getLocationInWindow(at);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (placement == TutorialPosition.TutorialPlacement.TOP) {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = Math.max(0, decor.getHeight() - at[1]);
        } else {
            params.topMargin = at[1] + target.getHeight();
        }
        overlay.addView(box, params);
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onStart(position);
        }
        overlay.setOnClickListener(v -> {
            decor.removeView(overlay);
            if (listener != null) {
                if (position.isLast()) {
                    listener.onFinish(position);
                } else {
                    listener.onNext(position);
                }
            }
            next.run();
        });
        skip.setOnClickListener(v -> {
            decor.removeView(overlay);
            if (listener != null) {
                listener.onSkip(position);
            }
        });
    }

    private TextView text(String value, float size) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(textColor);
        view.setTextSize(size);
        return view;
    }
}
