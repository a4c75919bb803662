/*
 * Renders a home screen as a vertical list of sections, where each section's view type picks its
 * layout: empty, a top grid with a code input, an image slider, poll questions, a pro banner or a
 * bottom grid. Taps in the nested grids go through onItemAction, which may first show an
 * interstitial ad. Next comes handleItemClick, which may show a support or login dialog instead of
 * acting. Otherwise it opens ServicesActivity, WebViewActivity or a description bottom sheet. The
 * top holder writes selectedIndex and code, and the go button and startServiceActivity read them
 * later, possibly only after an ad closes.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryListener;
import com.apppost.codein.R;
import com.example.post.UI.Activities.MainActivity;
import com.example.post.UI.Activities.ServicesActivity;
import com.example.post.UI.Activities.WebViewActivity;
import com.example.post.UI.View.AutoScrollViewPager;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import config.AppConfig;
import model.MenuEntry;
import model.PollQuestion;
import model.SectionItem;
import model.SlideItem;
import storage.PrefsStore;
import utils.AppUtils;
import tutorial.TutorialBuilder;
import tutorial.TutorialPosition;
import tutorial.TutorialSequence;
import toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * View types 0 to 5 map to layouts in onCreateViewHolder, but onBindViewHolder binds only types 2
 * and 4. The grid and poll sections are set up once, in their holder constructors.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decides how many rows exist and, through each item's getViewType, which layout each row
     * uses.
     */
    private List<SectionItem> sectionItems;
    /**
     * The constructor replaces these initial empty lists with the caller's list references, and
     * the top and bottom holders hand those same references to their nested adapters.
     */
    private List<MenuEntry> topItems = new ArrayList<>();
    private List<MenuEntry> bottomItems = new ArrayList<>();
    private List<PollQuestion> questionItems = new ArrayList<>();
    private List<SlideItem> slideItems = new ArrayList<>();
    private Activity activity;
    /**
     * These public adapter fields are assigned when the matching holder is constructed. They stay
     * null until then and are overwritten if RecyclerView creates another holder of that type.
     */
    public BottomMenuAdapter bottomAdapter;
    public TopMenuAdapter topAdapter;
    public PollAdapter questionsAdapter;
    /**
     * Index into topItems of the last tapped top item. The go button reads it to choose between
     * SERVICE and OPEN and passes it on as the position.
     */
    private int selectedIndex = 0;
    /**
     * Trimmed text from the top input, written by the go button just before a SERVICE action. It
     * is read later by startServiceActivity, which may run only after an ad is dismissed.
     */
    private String code = "";

    public HomeAdapter(List<SectionItem> sectionItems, List<MenuEntry> topItems, List<MenuEntry> bottomItems, List<PollQuestion> questionItems, List<SlideItem> slideItems, Activity activity) {
        this.sectionItems = sectionItems;
        this.questionItems = questionItems;
        this.slideItems = slideItems;
        this.topItems = topItems;
        this.bottomItems = bottomItems;
        this.activity = activity;
    }

    /**
     * Sends the item's title and id, plus the shared code field, so code must already hold the
     * user's input when this runs.
     */
    private void startServiceActivity(MenuEntry item) {

        Intent serviceIntent = new Intent(activity, ServicesActivity.class);
        serviceIntent.putExtra("serviceTitle", item.getTitle());
        serviceIntent.putExtra("serviceId", item.getId());
        serviceIntent.putExtra("code", code);
        activity.startActivity(serviceIntent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * For type "service" it runs a two-step sequence, first pointing at the input (view1) and then
     * at the go button (view2). Any other type shows a single step on view2 only, and view1 is not
     * used.
     */
    private void showGuide(String type, View view1, View view2) {

        if (type.equals("service")) {

            TutorialBuilder t1 = new TutorialBuilder(activity)
                    .setPosition(TutorialPosition.TutorialPlacement.TOP)
                    .setTitle("آموزش 1 از 2")
                    .setDescription("کد یا شماره مرسوله مورد نظر را در این کادر وارد نمایید")
                    .setBackgroundColor(Color.parseColor("#3E3E3E"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setShowOnceId("INPUT_GUIDE_1")
                    .setTarget(view1);

            TutorialBuilder t2 = new TutorialBuilder(activity)
                    .setPosition(TutorialPosition.TutorialPlacement.TOP)
                    .setTitle("آموزش 2 از 2")
                    .setDescription("و جهت پیگیری بعد از وارد کردن کد بر روی این دکمه کلیک نمایید")
                    .setBackgroundColor(Color.parseColor("#3E3E3E"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setShowOnceId("INPUT_GUIDE_2")
                    .setTarget(view2);


            // The steps are added in order, so the input hint comes before the button hint.
            new TutorialSequence()
                    .add(t1)
                    .add(t2)
                    .start();

        } else {
            new TutorialBuilder(activity)
                    .setPosition(TutorialPosition.TutorialPlacement.TOP)
                    .setTitle("آموزش 1 از 1")
                    .setDescription("برای باز کردن پیوند بر روی دکمه زیر کلیک نمایید")
                    .setBackgroundColor(Color.parseColor("#3E3E3E"))
                    .setTextColor(Color.WHITE)
                    .setTitleTextSize(12)
                    .setDescriptionTextSize(10)
                    .setShowOnceId("INPUT_BTN_GUIDE_2")
                    .setTarget(view2)
                    .show();
        }
    }

    /**
     * Click gate that runs before the real action. A logged-in user moves through two
     * support-dialog phases, and other users go through a login-dialog counter. Whenever a dialog
     * is shown, the method returns and this tap's action is dropped.
     */
    public void handleItemClick(final Integer position, final String action, final Boolean isTop) {

        PrefsStore prefs = new PrefsStore(activity.getApplicationContext());

        if (prefs.get("LOGGED").equals("TRUE")) {

            // SUPPORT DIALOG
            if (!AppConfig.supportEnable.isEmpty() && AppConfig.supportEnable.equals("TRUE")
                    && !AppConfig.supportClickOne.isEmpty()
                    && !AppConfig.supportClickTwo.isEmpty()) {

                // Phase one lasts until its dialog has been shown once. After that the flag is
                // stored as "TRUE" and every later click counts toward phase two.
                if (!prefs.get("SHOW_SUPPORT_DIALOG_ONE").equals("TRUE")) {

                    // With supportClickOne "3", the counter goes 0, 1, 2, 3 over the first four
                    // taps, each of which still runs its action. On the fifth tap the counter is
                    // 3, so the check 3 <= 3 passes, the dialog is shown and the counter resets.
                    if (Integer.parseInt(AppConfig.supportClickOne) <= prefs.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS")) {

                        prefs.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", 0);
                        prefs.put("SHOW_SUPPORT_DIALOG_ONE", "TRUE");
                        ((MainActivity) activity).showSupportDialog();
                        // Returning here means the tap that triggered the dialog does not open
                        // anything, so the user has to tap again.
                        return;

                    } else {

                        int cnt = prefs.getInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS") + 1;
                        prefs.putInt("SHOW_SUPPORT_DIALOG_ONE_COUNT_CLICKS", cnt);
                    }
                } else {

                    // Phase two repeats for as long as the phase-one flag stays "TRUE". Its
                    // counter resets after each dialog, so the dialog comes back every
                    // supportClickTwo + 1 taps.
                    if (Integer.parseInt(AppConfig.supportClickTwo) <= prefs.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS")) {

                        prefs.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", 0);
                        ((MainActivity) activity).showSupportDialog();
                        return;

                    } else {

                        int cnt = prefs.getInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS") + 1;
                        prefs.putInt("SHOW_SUPPORT_DIALOG_TWO_COUNT_CLICKS", cnt);
                    }
                }
            }
            // SUPPORT DIALOG
        } else {

            // LOGIN TYPE
            if (!AppConfig.showLoginDialog.isEmpty()) {

                // With showLoginDialog "2", taps one and two run their actions and raise the
                // counter to 2. Tap three shows the login dialog, resets the counter and drops its
                // own action.
                if (Integer.parseInt(AppConfig.showLoginDialog) <= prefs.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS")) {

                    prefs.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", 0);
                    ((MainActivity) activity).showLoginDialog();
                    return;

                } else {

                    int count = prefs.getInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS") + 1;
                    prefs.putInt("SHOW_LOGIN_DIALOG_COUNT_CLICKS", count);
                }
            }
            // LOGIN TYPE
        }

        // Unmatched action strings fall through the switch, so nothing happens apart from the
        // counter updates above.
        switch (action) {

            case "SERVICE":
                // Looks up topItems whatever isTop is. In this class SERVICE is sent only by the
                // top holder's go button.
                startServiceActivity(topItems.get(position));
                break;

            case "OPEN":

                // Top and bottom items send the same three extras and differ only in which list
                // supplies the title and url.
                Intent newIntent = new Intent(activity, WebViewActivity.class);
                if (isTop) {

                    newIntent.putExtra("title", topItems.get(position).getTitle());
                    newIntent.putExtra("url", topItems.get(position).getUrl());
                    newIntent.putExtra("type", "yes");
                } else {

                    newIntent.putExtra("title", bottomItems.get(position).getTitle());
                    newIntent.putExtra("url", bottomItems.get(position).getUrl());
                    newIntent.putExtra("type", "yes");
                }
                activity.startActivity(newIntent);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case "DESCRIPTION":

                if (isTop)
                    showDescription(topItems.get(position).getTitle(), topItems.get(position).getDescription());
                else
                    showDescription(bottomItems.get(position).getTitle(), bottomItems.get(position).getDescription());
                break;
        }
    }

    /**
     * Fills the layout_desc bottom sheet with a title and an HTML body. The dialog is not
     * cancelable, so it closes only through the two close controls or the key listener below.
     */
    public void showDescription(String title, String desc) {

        View view = activity.getLayoutInflater().inflate(R.layout.layout_desc, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(activity);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        // Makes the sheet's own container transparent, so only the inflated layout's background is
        // visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog.show();

        // setCancelable(false) turns off the default back handling. This listener dismisses the
        // sheet on back-key release and returns true, so it consumes every key event, including
        // back-key presses.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                }
                return true;
            }
        });

        AppCompatButton buttonClose = dialog.findViewById(R.id.button_detail_close);

        ImageView close = dialog.findViewById(R.id.close);
        TextView textViewTitle = dialog.findViewById(R.id.tv_desc_title);

        textViewTitle.setText(title);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WebView webView = dialog.findViewById(R.id.webView_bottom);
        String mimeType = "text/html;charset=UTF-8";

        String encoding = "utf-8";
        // Wraps desc in a page that loads a font from the app's assets and sets black, justified,
        // right-to-left text at 14px with 1.8 line height. desc is inserted as raw HTML, so any
        // markup in it is rendered.
        String head = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/iransans_light.ttf\")}body,* {font-family: MyFont; color:#000; text-align:justify; direction:rtl; font-size: 14px;line-height:1.8}</style></head><body>";
        String foot = "</body></html>";
        String webViewStyle = head + desc + foot;
        // Passes the UTF-8 charset both in the MIME type and as the encoding argument, so
        // non-Latin description text decodes correctly.
        webView.loadDataWithBaseURL("blarg://ignored", webViewStyle, mimeType, encoding, "");

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // One list row per section item, and an empty section list shows nothing.
        return sectionItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionItems.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {

        // Comes straight from the section item, so it must be one of the cases handled in
        // onCreateViewHolder.
        final int viewType = getItemViewType(position);

        switch (viewType) {

            // pro version banner
            case 4:
                ProVersionViewHolder proVersionViewHolder = (ProVersionViewHolder) viewHolder;

                // Picasso fetches the configured banner image into the holder's ImageView.
                Picasso.get().load(AppConfig.bannerProImage).into(proVersionViewHolder.image);

                proVersionViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) activity).showPurchaseDialog();
                    }
                });
                break;

            // slider
            case 2:

                SlideViewHolder slideViewHolder = (SlideViewHolder) viewHolder;

                // A new pager adapter over the shared slideItems is built on every bind of this
                // row.
                SlidePagerAdapter pager = new SlidePagerAdapter(activity, slideItems);

                slideViewHolder.pager.setAdapter(pager);
                slideViewHolder.pager.setOffscreenPageLimit(1);

                slideViewHolder.pager.setClipToPadding(false);
                slideViewHolder.pager.setPageMargin(0);

                // Auto-scroll runs only when the config string is exactly "TRUE". The interval
                // below turns seconds into milliseconds by appending "000" to the string, so "5"
                // becomes 5000 ms and an empty value parses as "000", which is 0.
                if (AppConfig.autoChangedSlider.equals("TRUE")) {

                    slideViewHolder.pager.startAutoScroll();

                } else {

                    slideViewHolder.pager.stopAutoScroll();
                }

                // the configured interval is in seconds
                slideViewHolder.pager.setInterval(Integer.parseInt(AppConfig.sliderChangeTime + "000"));
                slideViewHolder.pager.setCycle(true);
                slideViewHolder.pager.initScroller();
                slideViewHolder.pager.setStopScrollWhenTouch(true);
                slideViewHolder.pager.setDirection(0);

                slideViewHolder.indicator.setupWithViewPager(slideViewHolder.pager);

                // Starts in the middle of the list: 5 slides start at index 2, 4 slides start at
                // index 2, and an empty list starts at 0.
                slideViewHolder.pager.setCurrentItem(slideItems.size() / 2);

                pager.notifyDataSetChanged();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Each known type inflates its own layout without attaching it to the parent. A type
        // outside 0 to 5 leaves viewHolder null, and null is what gets returned.
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {

            case 0:
                view = layoutInflater.inflate(R.layout.item_empty, viewGroup, false);
                viewHolder = new EmptyViewHolder(view);
                break;

            case 1:
                view = layoutInflater.inflate(R.layout.item_top_layout, viewGroup, false);
                viewHolder = new TopViewHolder(view);
                break;


            case 2:
                view = layoutInflater.inflate(R.layout.item_slide_view, viewGroup, false);
                viewHolder = new SlideViewHolder(view);
                break;

            case 3:
                view = layoutInflater.inflate(R.layout.item_questions, viewGroup, false);
                viewHolder = new QuestionsViewHolder(view);
                break;

            case 4:
                view = layoutInflater.inflate(R.layout.item_pro_version, viewGroup, false);
                viewHolder = new ProVersionViewHolder(view);
                break;

            case 5:
                view = layoutInflater.inflate(R.layout.item_bottom_layout, viewGroup, false);
                viewHolder = new BottomViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Ad gate in front of handleItemClick. Ads are considered only when SUBSCRIPTION is "FALSE"
     * and AD_INTERSTITIAL_TYPE is not "FALSE", and every path ends in exactly one handleItemClick
     * for this tap.
     */
    public void onItemAction(final Integer position, final String action, final Boolean isTop) {

        AppUtils.hideKeyboard(activity);
        PrefsStore prefs = new PrefsStore(activity.getApplicationContext());

        if (prefs.get("SUBSCRIPTION").equals("FALSE")) {


            if (prefs.get("AD_INTERSTITIAL_TYPE").equals("FALSE")) {

                handleItemClick(position, action, isTop);

            } else {

                // With AD_INTERSTITIAL_CLICKS "2", taps one and two run at once and raise the
                // counter to 2. Tap three has 2 <= 2, so it tries to show an ad. The threshold is
                // stored as a string and parsed on every tap.
                if (Integer.parseInt(prefs.get("AD_INTERSTITIAL_CLICKS")) <= prefs.getInt("AD_INTERSTITIAL_COUNT_CLICKS")) {

                    Adivery.prepareInterstitialAd(activity, "YOUR_ADIVERY_PLACEMENT_ID");
                    // Readiness is checked right after prepare in the same call, so an ad still
                    // loading counts as not loaded. In that case the counter stays at its
                    // threshold and the next tap tries again.
                    if (Adivery.isLoaded("YOUR_ADIVERY_PLACEMENT_ID")) {
                        // The counter resets only when an ad is actually shown.
                        prefs.putInt("AD_INTERSTITIAL_COUNT_CLICKS", 0);
                        Adivery.showAd("YOUR_ADIVERY_PLACEMENT_ID");
                        // The listener is registered after showAd. Whether the ad closes or fails,
                        // the original click still runs its action, once: the listener removes itself.
                        final AdiveryListener listener = new AdiveryListener() {
                            @Override
                            public void onInterstitialAdClosed(String placementId) {
                                Adivery.removeListener(this);
                                handleItemClick(position, action, isTop);
                            }

                            @Override
                            public void onError(String placementId, String reason) {
                                Adivery.removeListener(this);
                                handleItemClick(position, action, isTop);
                            }
                        };
                        Adivery.addListener(listener);
                    } else {

                        // No ad is ready, so the action runs at once and the counter is left
                        // unchanged.
                        handleItemClick(position, action, isTop);
                    }

                } else {

                    handleItemClick(position, action, isTop);
                    // The counter is raised after the action has been dispatched, so it also
                    // counts taps that handleItemClick turned into a support or login dialog.
                    int count = prefs.getInt("AD_INTERSTITIAL_COUNT_CLICKS") + 1;
                    prefs.putInt("AD_INTERSTITIAL_COUNT_CLICKS", count);
                }
            }

        } else {

            handleItemClick(position, action, isTop);
        }
    }

    /**
     * Holds the slider and its indicator, which onBindViewHolder configures in case 2.
     */
    private class SlideViewHolder extends RecyclerView.ViewHolder {

        private final AutoScrollViewPager pager;
        private final ViewPagerIndicator indicator;

        public SlideViewHolder(View itemView) {

            super(itemView);

            indicator = itemView.findViewById(R.id.view_pager_indicator);
            pager = itemView.findViewById(R.id.view_pager_slide);
        }
    }

    /**
     * All wiring happens in the constructor. Tapping a grid item reveals the input box, and the go
     * button then sends SERVICE or OPEN for selectedIndex, while the close icon hides the box
     * again.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        private GridLayoutManager layoutManager;

        private RecyclerView recyclerView;

        private LinearLayout inputBox, inputAndTitleBox, goButton;

        private TextInputEditText codeInput;

        private TextView openText, titleText;

        private ImageView closeImage;

        public TopViewHolder(View itemView) {

            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycle_view_items_top);
            inputBox = itemView.findViewById(R.id.linear_layout_input_box);
            inputAndTitleBox = itemView.findViewById(R.id.linear_layout_input_and_title_box);
            closeImage = itemView.findViewById(R.id.image_view_close);
            titleText = itemView.findViewById(R.id.text_view_item_title);
            codeInput = itemView.findViewById(R.id.edit_text_code);
            openText = itemView.findViewById(R.id.text_view_item_open);
            goButton = itemView.findViewById(R.id.linear_layout_item_button_go);

            // Three columns with vertical scrolling turned off, so the grid does not scroll on its
            // own inside the outer list.
            layoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            topAdapter = new TopMenuAdapter(activity, topItems, new TopMenuAdapter.TopItemListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Stored so that the go button, tapped later, knows which item it belongs to.
                    selectedIndex = position;
                    AppUtils.hideKeyboard(activity);
                    // Clears any earlier code so text typed for one service is never sent for
                    // another.
                    codeInput.setText("");
                    codeInput.clearFocus();
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.enter);
                    inputBox.setVisibility(View.VISIBLE);
                    inputBox.startAnimation(animation);

                    openText.setText(topItems.get(position).getOpenText());
                    titleText.setText(topItems.get(position).getTitle());

                    // Only "service" items show the code input and title. Other types show just
                    // the open text and go button.
                    if (topItems.get(position).getType().equals("service"))
                        inputAndTitleBox.setVisibility(View.VISIBLE);
                    else
                        inputAndTitleBox.setVisibility(View.GONE);

                    // Posting delays the focus request until after the click callback and the
                    // visibility change have been processed.
                    codeInput.post(() -> focusInput());

                    showGuide(topItems.get(position).getType(), codeInput, goButton);
                }

                private void focusInput() {

                    codeInput.requestFocus();
                }

                @Override
                public void onItemInfoClick(View view, int position) {

                    // Only a null description triggers the info toast. An empty string still opens
                    // the description sheet through onItemAction.
                    if (topItems.get(position).getDescription() != null) {
                        onItemAction(position, "DESCRIPTION", true);
                    } else {

                        ToastHelper.makeInfo(activity, "توضیحاتی وجود ندارد!", Toast.LENGTH_SHORT, true).show();
                    }
                }
            });

            // Plays the exit animation and sets the box to GONE when it ends, so the box stays
            // visible while it animates out.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppUtils.hideKeyboard(activity);
                    codeInput.clearFocus();
                    topAdapter.hideSelectedOverlays();
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.exit);
                    inputBox.startAnimation(animation);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            inputBox.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            });

            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (topItems.get(selectedIndex).getType().equals("service")) {

                        // A null Editable and text that is blank after trimming both show the same
                        // error and send nothing.
                        if (codeInput.getText() == null) {
                            ToastHelper.makeError(activity, "لطفاً کدی را وارد نمایید!", Toast.LENGTH_SHORT, true).show();
                            return;
                        } else if (codeInput.getText().toString().trim().isEmpty()) {
                            ToastHelper.makeError(activity, "لطفاً کدی را وارد نمایید!", Toast.LENGTH_SHORT, true).show();
                            return;
                        } else {

                            // code must be written before onItemAction, because
                            // startServiceActivity reads the field, possibly only after an
                            // interstitial is closed.
                            code = codeInput.getText().toString().trim();
                            onItemAction(selectedIndex, "SERVICE", true);
                        }
                    } else {

                        onItemAction(selectedIndex, "OPEN", true);
                    }
                }
            });

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(topAdapter);
            recyclerView.setLayoutManager(layoutManager);

            // Waits 200 ms on the main thread before calling saveSelectedViews, which gives the
            // grid time to lay out its item views first.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topAdapter.saveSelectedViews();
                }
            }, 200);
        }
    }

    /**
     * Two-column, non-scrolling grid. Tapping an item always sends OPEN with isTop false, and the
     * info icon sends DESCRIPTION or shows the same toast as the top grid.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {

        private GridLayoutManager layoutManager;

        private RecyclerView recyclerView;

        public BottomViewHolder(View itemView) {

            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycle_view_items_bottom);

            layoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            bottomAdapter = new BottomMenuAdapter(activity, bottomItems, new BottomMenuAdapter.BottomItemListener() {
                @Override
                public void onItemClick(View view, int position) {

                    onItemAction(position, "OPEN", false);
                }

                @Override
                public void onItemInfoClick(View view, int position) {

                    if (bottomItems.get(position).getDescription() != null) {

                        onItemAction(position, "DESCRIPTION", false);
                    } else {

                        ToastHelper.makeInfo(activity, "توضیحاتی وجود ندارد!", Toast.LENGTH_SHORT, true).show();
                    }
                }
            });

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(bottomAdapter);
            recyclerView.setLayoutManager(layoutManager);

            // Same 200 ms delay as the top grid, this time before calling
            // bottomAdapter.saveSelectedViews.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomAdapter.saveSelectedViews();
                }
            }, 200);
        }
    }

    /**
     * Placeholder row for view type 0 that binds nothing.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {

            super(itemView);
        }
    }

    /**
     * Banner row for view type 4. onBindViewHolder loads its image, and a tap on its layout opens
     * the purchase dialog.
     */
    private class ProVersionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final RelativeLayout layout;

        public ProVersionViewHolder(View itemView) {

            super(itemView);

            layout = itemView.findViewById(R.id.relative_layout_item_pro_version);
            image = itemView.findViewById(R.id.image_view_item_pro_version);
        }
    }

    /**
     * Builds a fresh PollAdapter over questionItems each time it is constructed and stores it in
     * the public questionsAdapter field. Its linear list has vertical scrolling turned off.
     */
    private class QuestionsViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;

        public QuestionsViewHolder(View itemView) {

            super(itemView);

            questionsAdapter = new PollAdapter(questionItems, activity);
            recyclerView = itemView.findViewById(R.id.recycler_view_item_questions);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(questionsAdapter);
            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
