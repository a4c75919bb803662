/*
 * Shows a product feed whose rows are empty spacers, product cards or native ad slots, chosen by
 * each Product's view type. A tap on a product's open button first goes through
 * handleClickWithAds, which may show an interstitial ad and then calls performAction.
 * performAction may show a login or support dialog instead of acting. Both methods keep click
 * counters in PrefsStore, and only when no dialog interrupts does performAction open
 * ProductActivity with the product's fields as extras.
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
import com.example.post.UI.Activities.ProductActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import model.Product;
import storage.PrefsStore;
import utils.AppUtils;

public class FeedAdapter extends RecyclerView.Adapter {

    private List<Product> items = new ArrayList<>();
    private Activity activity;

    public FeedAdapter(List<Product> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Returns true only when the type is exactly "special". Null and empty types return false
     * before equals is reached.
     */
    public Boolean isSpecialItem(int position) {
        if (items.get(position).getType() == null) {
            return false;
        }
        if (items.get(position).getType().isEmpty()) {
            return false;
        }
        if (items.get(position).getType().equals("special")) {
            return true;
        }
        return false;
    }

    /**
     * The button name selects the action, and only "OPEN" is handled. Any other name still passes
     * through the gating and raises the counters, then does nothing.
     */
    public void performAction(final Integer position, final String buttonName) {
        final PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());
        if (!prefsStore.get("LOGGED").equals("TRUE")) {
            if (!AppConfig.showLoginDialog.isEmpty()) {
                // For signed-out users the counter is compared before it is raised. With
                // showLoginDialog "3" and a stored count of 0, clicks one to three run the
                // action and raise the count to 3. The fourth click shows the dialog, resets the
                // count to 0 and skips the action. An empty setting turns the prompt off; a
                // non-numeric one makes parseInt throw.
                if (Integer.parseInt(AppConfig.showLoginDialog) <= prefsStore.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS")) {
                    prefsStore.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", 0);
                    ((MainActivity) activity).showLoginDialog();
                    return;
                }
                prefsStore.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", prefsStore.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS") + 1);
            }
        } else {
            // Logged-in users with support on get two stages. The first dialog appears once
            // supportClickOne clicks have run; a stored flag then switches to a counter against
            // supportClickTwo that shows the dialog again each time it fills. If either setting is
            // empty, no support dialog is shown.
            if (!AppConfig.supportEnable.isEmpty() && AppConfig.supportEnable.equals("TRUE")) {
                if (!AppConfig.supportClickOne.isEmpty() && !AppConfig.supportClickTwo.isEmpty()) {
                    if (!prefsStore.get("SHOW_SUPPORT_DIALOG_ONE").equals("TRUE")) {
                        // Same compare-then-raise pattern as the login prompt: with
                        // supportClickOne "5" and a count of 0, clicks one to five run the action
                        // and the sixth shows the dialog instead.
                        if (Integer.parseInt(AppConfig.supportClickOne) <= prefsStore.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS")) {
                            prefsStore.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", 0);
                            // Setting this flag is what moves later clicks to the second-stage
                            // counter. Nothing here clears it, so the first stage happens once per
                            // stored preferences.
                            prefsStore.put("SHOW_SUPPORT_DIALOG_ONE", "TRUE");
                            ((MainActivity) activity).showSupportDialog();
                            return;
                        }
                        prefsStore.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", prefsStore.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS") + 1);
                    } else {
                        if (Integer.parseInt(AppConfig.supportClickTwo) <= prefsStore.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS")) {
                            prefsStore.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", 0);
                            ((MainActivity) activity).showSupportDialog();
                            return;
                        }
                        prefsStore.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", prefsStore.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS") + 1);
                    }
                }
            }
        }
        // Reached only when no dialog interrupted. The prompt counters above have already been
        // raised by this click.
        switch (buttonName) {
            case "OPEN":
                // Each field the detail screen needs is passed as its own extra; the Product
                // object itself is not sent.
                Intent intent = new Intent(activity, ProductActivity.class);
                intent.putExtra("image", items.get(position).getImage());
                intent.putExtra("title", items.get(position).getTitle());
                intent.putExtra("price", items.get(position).getPrice());
                intent.putExtra("description", items.get(position).getDescription());
                intent.putExtra("textbutton", items.get(position).getButtonText());
                intent.putExtra("url", items.get(position).getUrl());
                intent.putExtra("telegramid", items.get(position).getTelegramId());
                activity.startActivity(intent);
                // Replaces the default window animation with the app's enter and exit animations.
                // It follows startActivity so it applies to that transition.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The stored view type drives both onCreateViewHolder and onBindViewHolder: 0 is empty, 1
        // is a product and 2 is a native ad.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Type 2 needs no binding because NativeAdViewHolder requests its ad when it is created.
        switch (getItemViewType(position)) {
            case 0:
                // EMPTY
                break;
            case 1:
                final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                productViewHolder.title.setText(items.get(position).getTitle());
                // A null price hides the field; without that, a recycled holder would keep the
                // previous product's price visible. The shown text is the formatted price followed
                // by a fixed currency word.
                if (items.get(position).getPrice() != null) {
                    productViewHolder.price.setText(AppUtils.formatPrice(items.get(position).getPrice()) + " تومان");
                    productViewHolder.price.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.price.setVisibility(View.GONE);
                }
                productViewHolder.openLabel.setText(items.get(position).getButtonText());
                // The listener captures the position at bind time, and that index is used to read
                // the product when the button is clicked.
                productViewHolder.openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClickWithAds(position, "OPEN");
                    }
                });
                Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.placeholder).into(productViewHolder.image);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        final View inflate;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                inflate = inflater.inflate(R.layout.item_empty, parent, false);
                holder = new EmptyViewHolder(inflate);
                break;
            case 1:
                inflate = inflater.inflate(R.layout.item_product_layout, parent, false);
                holder = new ProductViewHolder(inflate);
                break;
            case 2:
                inflate = inflater.inflate(R.layout.item_native_ads, parent, false);
                holder = new NativeAdViewHolder(inflate);
                break;
        }
        return holder;
    }

    /**
     * Subscribers, and users whose stored interstitial type is "FALSE", go straight to
     * performAction. Others see an interstitial once AD_INTERSTITIAL_CLICKS clicks have run. With
     * "2" and a count of 0, clicks one and two act and raise the count to 2, and the third click
     * tries the ad.
     */
    public void handleClickWithAds(final Integer position, final String buttonName) {
        final PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());
        if (!prefsStore.get("SUBSCRIPTION").equals("FALSE")) {
            performAction(position, buttonName);
        } else {
            if (prefsStore.get("AD_INTERSTITIAL_TYPE").equals("FALSE")) {
                performAction(position, buttonName);
            } else {
                // The threshold is stored as a string and parsed on each click, so a non-numeric
                // value makes parseInt throw.
                if (Integer.parseInt(prefsStore.get("AD_INTERSTITIAL_CLICKS")) <= prefsStore.getInt("AD_INTERSTITIAL_COUNT_CLICKS")) {
                    // If the ad has not loaded yet, the action runs at once and the count stays at
                    // its threshold, so the next click tries the ad again.
                    Adivery.prepareInterstitialAd(activity, "YOUR_ADIVERY_PLACEMENT_ID");
                    if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                        prefsStore.putInt("AD_INTERSTITIAL_COUNT_CLICKS", 0);
                        Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                        // The action waits until the ad closes or fails. The listener removes
                        // itself on its first callback so later ad events do not repeat the
                        // action, and the return below keeps the action from also running
                        // immediately.
                        Adivery.addListener(new AdiveryListener() {
                            @Override
                            public void onError(String placementId, String reason) {
                                Adivery.removeListener(this);
                                performAction(position, buttonName);
                            }

                            @Override
                            public void onInterstitialAdClosed(String placementId) {
                                Adivery.removeListener(this);
                                performAction(position, buttonName);
                            }
                        });
                        return;
                    }
                    performAction(position, buttonName);
                } else {
                    performAction(position, buttonName);
                    // The count is raised after the action starts, so the full threshold number of
                    // plain clicks run before an ad is tried.
                    prefsStore.putInt("AD_INTERSTITIAL_COUNT_CLICKS", prefsStore.getInt("AD_INTERSTITIAL_COUNT_CLICKS") + 1);
                }
            }
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView title;
        private final TextView price;
        private final TextView openLabel;
        private final LinearLayout openButton;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view_item_product_image);
            title = itemView.findViewById(R.id.text_view_item_product_title);
            price = itemView.findViewById(R.id.text_view_item_product_price);
            openLabel = itemView.findViewById(R.id.text_view_item_product_open);
            openButton = itemView.findViewById(R.id.linear_layout_item_product_open);
        }

    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // The ad service is asked for this row's ad (the placement id comes from the layout).
            ((AdiveryNativeAdView) itemView.findViewById(R.id.native_ad_view)).loadAd();
        }

    }

}
