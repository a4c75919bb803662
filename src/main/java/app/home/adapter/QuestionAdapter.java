/*
 * Feeds a RecyclerView from a list of QuestionItem. Each row's layout comes from the item's view
 * type, and only question rows get a title and image bound. A click on a question row goes through
 * onQuestionClick, which may first show an interstitial ad. It then reaches handleQuestionAction,
 * which may show a login or support dialog instead before opening ShowAnswerActivity. Every click
 * counter used by these steps is read and written through PrefsStore rather than held in fields.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryNativeAdView;
import com.adivery.sdk.AdiveryListener;
import com.apppost.codein.R;
import com.example.post.UI.Activities.MainActivity;
import com.example.post.UI.Activities.ShowAnswerActivity;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import model.QuestionItem;
import storage.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, and getItemCount,
     * getItemViewType and binding all read that reference directly.
     */
    private List<QuestionItem> questions = new ArrayList<>();
    private Activity activity;

    public QuestionAdapter(List<QuestionItem> questions, Activity activity) {
        this.questions = questions;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's view type picks the layout in onCreateViewHolder and decides whether
        // onBindViewHolder binds anything; only 0, 1 and 2 have a layout there.
        return questions.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 0: empty row, 1: question, 2: native ad
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.item_empty, parent, false);
                viewHolder = new EmptyViewHolder(v);
                break;
            case 1:
                View v1 = inflater.inflate(R.layout.item_question, parent, false);
                viewHolder = new QuestionViewHolder(v1);
                break;
            case 2:
                View v2 = inflater.inflate(R.layout.item_native_ads, parent, false);
                viewHolder = new NativeAdViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only question rows (type 1) are bound: empty rows have nothing to fill, and ad rows
        // start loading their ad in the holder's constructor.
        switch (getItemViewType(position)) {
            case 1:
                QuestionViewHolder QuestionViewHolder = (QuestionViewHolder) holder;
                QuestionViewHolder.titleView.setText(questions.get(position).getTitle());
                // The image card is shown only when the item has an image URL; GONE also removes
                // the card's space from the row.
                if (questions.get(position).getImage() != null) {
                    ((QuestionViewHolder) holder).imageCard.setVisibility(View.VISIBLE);
                } else {
                    ((QuestionViewHolder) holder).imageCard.setVisibility(View.GONE);
                }
                // The listener captures this bind's position, so a recycled holder gets a new
                // listener on every bind. "OPEN" is the only action handleQuestionAction carries
                // out.
                QuestionViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onQuestionClick(position,"OPEN");
                    }
                });
                // Picasso shows the placeholder drawable until the image has loaded into the view.
                Picasso.get().load(questions.get(position).getImage()).placeholder(R.drawable.placeholder).into(QuestionViewHolder.imageView);
                break;
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }

    }

    /**
     * The ad load runs once, when the holder is created, not on each bind, so a recycled ad row
     * keeps the ad it already loaded.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View view) {
            super(view);
            // The ad service is asked for this row's ad (the placement id comes from the layout).
            ((AdiveryNativeAdView) view.findViewById(R.id.native_ad_view)).loadAd();
        }
    }

    /**
     * Unlike the two inner holders above, this one is static and keeps no reference to the
     * adapter.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout itemLayout;
        private final CardView imageCard;
        private final ImageView imageView;
        private final TextView titleView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.linear_layout_item_question_click);
            imageCard = itemView.findViewById(R.id.card_view_item_question_image);
            imageView = itemView.findViewById(R.id.image_view_item_question_image);
            titleView = itemView.findViewById(R.id.text_view_item_question_title);
        }
    }

    /**
     * Runs the login or support dialog gating, then performs the action. When a dialog is shown,
     * the method returns early and that click does not open the question. The dialogs belong to
     * MainActivity: in any other activity the click goes on to the action.
     */
    public void handleQuestionAction(Integer position, String type) {

        PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());

        // For signed-out users each click bumps a stored counter. When the counter reaches
        // showLoginDialog, it resets and the login dialog replaces the action. Example: from a
        // count of 0 with threshold "3", clicks 1 to 3 open the question and click 4 shows the
        // dialog.
        if (!prefsStore.get("LOGGED").equals("TRUE")) {
            if (!AppConfig.showLoginDialog.isEmpty()) {
                // Integer.parseInt throws NumberFormatException if showLoginDialog is not numeric.
                // Outside MainActivity the counter still grows on each click, so it can already be
                // at or past the threshold on the first click made in MainActivity, and the dialog
                // shows at once.
                if (activity instanceof MainActivity && Integer.parseInt(AppConfig.showLoginDialog) <= prefsStore.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS")) {
                    prefsStore.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", 0);
                    ((MainActivity) activity).showLoginDialog();
                    return;
                } else {
                    prefsStore.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", prefsStore.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS") + 1);
                }
            }
        } else {

            // Support dialogs apply only to signed-in users, and only when supportEnable is
            // exactly "TRUE" and both click thresholds are set.
            if (!AppConfig.supportEnable.isEmpty()
                    && AppConfig.supportEnable.equals("TRUE")
                    && !AppConfig.supportClickOne.isEmpty()
                    && !AppConfig.supportClickTwo.isEmpty()) {

                // There are two phases. Until the first support dialog has been shown, clicks
                // count toward supportClickOne. Once SHOW_SUPPORT_DIALOG_ONE is "TRUE" (nothing
                // here clears it), clicks count toward supportClickTwo, and that dialog repeats
                // each time the second counter reaches the threshold. Example: with
                // supportClickTwo "5" and a count of 0, clicks 1 to 5 raise the count to 5, and
                // click 6 shows the dialog and resets the count to 0.
                if (!prefsStore.get("SHOW_SUPPORT_DIALOG_ONE").equals("TRUE")) {
                    if (activity instanceof MainActivity && Integer.parseInt(AppConfig.supportClickOne) <= prefsStore.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS")) {
                        prefsStore.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", 0);
                        prefsStore.put("SHOW_SUPPORT_DIALOG_ONE", "TRUE");
                        ((MainActivity) activity).showSupportDialog();
                        return;
                    } else {
                        prefsStore.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", prefsStore.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS") + 1);
                    }
                } else {
                    if (activity instanceof MainActivity && Integer.parseInt(AppConfig.supportClickTwo) <= prefsStore.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS")) {
                        prefsStore.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", 0);
                        ((MainActivity) activity).showSupportDialog();
                        return;
                    } else {
                        prefsStore.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", prefsStore.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS") + 1);
                    }
                }
            }
        }


        // Only "OPEN" has a case: any other type still goes through the gating above, so its click
        // is counted, and then nothing more happens.
        switch (type) {

            case "OPEN":

                // Title, image and description are passed as extras. The position indexes the list
                // as it stands when this runs, which can be after an interstitial has closed.
                Intent i = new Intent(activity, ShowAnswerActivity.class);
                i.putExtra("title", questions.get(position).getTitle());
                i.putExtra("image", questions.get(position).getImage());
                i.putExtra("description", questions.get(position).getDescription());
                activity.startActivity(i);
                // Applies the enter and exit animations to the transition that startActivity has
                // just begun.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
        }

    }

    /**
     * Decides whether an interstitial comes before the action. Any SUBSCRIPTION value other than
     * "FALSE" skips ads, and so does an AD_INTERSTITIAL_TYPE of "FALSE". Otherwise the stored
     * click counter is compared with AD_INTERSTITIAL_CLICKS.
     */
    public void onQuestionClick(Integer position, String type) {


        PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());

        if (!prefsStore.get("SUBSCRIPTION").equals("FALSE")) {
            handleQuestionAction(position,type);
        } else {

            if (!prefsStore.get("AD_INTERSTITIAL_TYPE").equals("FALSE")) {

                // Example: with AD_INTERSTITIAL_CLICKS "2" and a count of 0, clicks 1 and 2 run
                // the action and raise the count to 2, and click 3 tries an ad. parseInt throws if
                // the stored value is not numeric.
                if (Integer.parseInt(prefsStore.get("AD_INTERSTITIAL_CLICKS")) <= prefsStore.getInt("AD_INTERSTITIAL_COUNT_CLICKS")) {

                    Adivery.prepareInterstitialAd(activity, "YOUR_ADIVERY_PLACEMENT_ID");

                    // The counter resets only when an ad is actually shown. If none is loaded, the
                    // action runs at once and the counter stays at the threshold, so the next
                    // click checks again.
                    if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {

                        prefsStore.putInt("AD_INTERSTITIAL_COUNT_CLICKS", 0);
                        Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");

                        // The action waits for the ad: it runs when the ad closes or reports an
                        // error, and the listener then removes itself.
                        Adivery.addListener(new AdiveryListener() {
                            @Override
                            public void onError(String placementId, String reason) {
                                Adivery.removeListener(this);
                                handleQuestionAction(position,type);
                            }

                            @Override
                            public void onInterstitialAdClosed(String adUnitId) {
                                Adivery.removeListener(this);
                                handleQuestionAction(position,type);
                            }
                        });


                    } else {
                        handleQuestionAction(position,type);
                    }

                } else {
                    handleQuestionAction(position,type);
                    // Here the counter is raised after the action runs, whereas the dialog
                    // counters are raised before it.
                    prefsStore.putInt("AD_INTERSTITIAL_COUNT_CLICKS", prefsStore.getInt("AD_INTERSTITIAL_COUNT_CLICKS") + 1);
                }

            } else {
                handleQuestionAction(position,type);
            }
        }
    }

}
