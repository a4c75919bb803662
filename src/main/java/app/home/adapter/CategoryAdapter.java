/*
 * Shows a list of category rows, empty rows and native ad rows, picking each row's layout from the
 * item's view type. A tap on a category row goes first through showAdThenOpen, which may show an
 * interstitial ad every so many taps, and then through handleItemAction, which may show a login or
 * support dialog in the host activity instead of acting and otherwise opens the questions screen
 * for that category. Every click counter lives in PrefsStore under fixed keys, so counts carry
 * over between adapter instances and app launches. The dialog paths cast the activity to
 * MainActivity, so the adapter must be given that activity for them to work.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryNativeAdView;
import com.adivery.sdk.AdiveryListener;
import com.apppost.codein.R;
import com.example.post.UI.Activities.MainActivity;
import com.example.post.UI.Activities.QuestionsActivity;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import model.CategoryItem;
import storage.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor with the caller's list itself, so later changes the caller makes
     * to that list show here.
     */
    private List<CategoryItem> items = new ArrayList<>();
    /**
     * Used for preferences, for starting the questions screen and for the MainActivity dialog
     * calls.
     */
    private Activity activity;

    public CategoryAdapter(List<CategoryItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Runs the click gates and then the action. When any dialog is shown the method returns early,
     * so that tap does not open the item. The support gate has two stages: stage one fires once,
     * then sets SHOW_SUPPORT_DIALOG_ONE so that all later taps count toward stage two. With
     * supportClickOne "2", taps 1 and 2 open the item and raise the count to 2, and tap 3 shows
     * the dialog without opening anything.
     */
    public void handleItemAction(final Integer position, String action) {
        PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());

        if (!prefsStore.get("LOGGED").equals("TRUE")) {
            //Counter
            if (!AppConfig.showLoginDialog.isEmpty()) {
                // The stored count is compared before it is incremented. With showLoginDialog
                // "3", clicks 1 to 3 raise the count to 3 and click 4 shows the dialog and resets
                // it to 0. Text that is not a number makes parseInt throw.
                if (Integer.parseInt(AppConfig.showLoginDialog) <= prefsStore.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS")) {
                    prefsStore.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", 0);

                    ((MainActivity) activity).showLoginDialog();

                    return;
                } else {
                    prefsStore.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", prefsStore.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS") + 1);
                }
            }
        } else {
            //Counter
            if (!AppConfig.supportEnable.isEmpty() && AppConfig.supportEnable.equals("TRUE")) {
                // If either click setting is empty, no support dialog is shown and every tap goes
                // straight to the action.
                if (!AppConfig.supportClickOne.isEmpty() && !AppConfig.supportClickTwo.isEmpty()) {
                    //Step 1
                    if (!prefsStore.get("SHOW_SUPPORT_DIALOG_ONE").equals("TRUE")) {
                        if (Integer.parseInt(AppConfig.supportClickOne) <= prefsStore.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS")) {
                            prefsStore.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", 0);
                            // Once stored, this flag keeps stage one from running again, and stage
                            // two starts from its own counter, which is still 0.
                            prefsStore.put("SHOW_SUPPORT_DIALOG_ONE", "TRUE");

                            ((MainActivity) activity).showSupportDialog();

                            return;
                        } else {
                            prefsStore.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", prefsStore.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS") + 1);
                        }
                    } else {
                        // The second dialog repeats every supportClickTwo + 1 clicks for as
                        // long as the user stays logged in.
                        if (Integer.parseInt(AppConfig.supportClickTwo) <= prefsStore.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS")) {
                            prefsStore.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", 0);

                            ((MainActivity) activity).showSupportDialog();

                            return;
                        } else {
                            prefsStore.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", prefsStore.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS") + 1);
                        }
                    }
                }
            }
        }

        // Only "OPEN" does anything. For any other action the counters above have still moved.
        switch (action) {
            //Open questions
            case "OPEN":
                Intent intent = new Intent(activity, QuestionsActivity.class);
                // The position picks the item, and its id and title are sent as extras under the
                // keys "id" and "title".
                intent.putExtra("id", items.get(position).getId());
                intent.putExtra("title", items.get(position).getTitle());
                activity.startActivity(intent);
                // Called right after startActivity so the given enter and exit animations replace
                // the default transition.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values line up with onCreateViewHolder: 0 empty, 1 category, 2 ad.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        // Only category rows need binding. Empty rows hold nothing, and ad rows load their ad when
        // the holder is built.
        if (viewType == 1) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

            //Category
            categoryViewHolder.title.setText(items.get(position).getTitle());
            // The listener keeps the position captured when this row was bound and passes it on to
            // the ad and action flow.
            categoryViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdThenOpen(position, "OPEN");
                }
            });

            // The image loads asynchronously, and the placeholder shows until it arrives or if
            // loading fails.
            Picasso.get()
                    .load(items.get(position).getImageUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(categoryViewHolder.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than 0, 1 or 2 leaves holder null, and null is returned.
        switch (viewType) {
            //Empty
            case 0: {
                itemView = inflater.inflate(R.layout.item_empty, parent, false);
                holder = new EmptyViewHolder(itemView);
                break;
            }
            //Category
            case 1: {
                itemView = inflater.inflate(R.layout.item_category, parent, false);
                holder = new CategoryViewHolder(itemView);
                break;
            }
            //Ad
            case 2: {
                itemView = inflater.inflate(R.layout.item_native_ads, parent, false);
                holder = new NativeAdViewHolder(itemView);
                break;
            }
        }

        return holder;
    }

    /**
     * Static, so it holds no reference to the adapter. Its private fields are still read directly
     * by the enclosing adapter.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;
        private final LinearLayout clickArea;

        public CategoryViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_item_category_icon);
            title = view.findViewById(R.id.text_view_item_category_title);
            clickArea = view.findViewById(R.id.linear_layout_category_item_click);
        }
    }

    /**
     * The ad is requested in the constructor, so it is requested once for each holder created, not
     * each time a recycled holder is bound again.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // The ad service is asked for this row's ad (the placement id comes from the layout).
            ((AdiveryNativeAdView) itemView.findViewById(R.id.native_ad_view)).loadAd();
        }
    }

    /**
     * Holds an empty-row layout with nothing to bind.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Interstitials are counted only when SUBSCRIPTION is "FALSE" and AD_INTERSTITIAL_TYPE is not
     * "FALSE", and in every other case the action runs at once. With AD_INTERSTITIAL_CLICKS "2",
     * taps 1 and 2 open the item and raise the count to 2, and tap 3 tries the ad. If the ad is
     * not ready, the item opens and the count stays at 2, so the next tap tries again.
     */
    public void showAdThenOpen(final Integer position, final String action) {

        PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());

        if (prefsStore.get("SUBSCRIPTION").equals("FALSE")) {
            //Check if interstitial ads enabled
            if (prefsStore.get("AD_INTERSTITIAL_TYPE").equals("FALSE")) {
                handleItemAction(position, action);
            } else {
                //Counter
                if (Integer.parseInt(prefsStore.get("AD_INTERSTITIAL_CLICKS")) <= prefsStore.getInt("AD_INTERSTITIAL_COUNT_CLICKS")) {
                    // isLoaded is checked right after the prepare call, so a load that finishes
                    // later is not waited for on this tap.
                    Adivery.prepareInterstitialAd(activity, "YOUR_ADIVERY_PLACEMENT_ID");
                    if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                        //Reset counter
                        prefsStore.putInt("AD_INTERSTITIAL_COUNT_CLICKS", 0);

                        Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");

                        // While an ad is shown, the action waits for this listener and runs once
                        // the ad closes or fails. The item opens only after the interstitial, and the
                        // listener is removed, so it answers this ad alone.
                        Adivery.addListener(new AdiveryListener() {

                            @Override
                            public void onError(String placementId, String reason) {
                                Adivery.removeListener(this);
                                //Do second action
                                handleItemAction(position, action);
                            }

                            @Override
                            public void onInterstitialAdClosed(String placementId) {
                                Adivery.removeListener(this);
                                //Do second action
                                handleItemAction(position, action);
                            }
                        });
                    } else {
                        handleItemAction(position, action);
                    }
                } else {
                    // Here the action runs first and the count is raised afterward, so the taps
                    // that get no ad still act at once.
                    handleItemAction(position, action);
                    //Counter
                    prefsStore.putInt("AD_INTERSTITIAL_COUNT_CLICKS", prefsStore.getInt("AD_INTERSTITIAL_COUNT_CLICKS") + 1);
                }
            }
        } else {
            handleItemAction(position, action);
        }
    }
}
