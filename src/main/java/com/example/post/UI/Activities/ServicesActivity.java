/*
 * Shows the details of one shipment record fetched from a remote API, using the code and serviceId
 * passed in the launching Intent. onCreate runs initViews, then setupListeners, then loadService,
 * and this order matters because both later steps use the view fields that initViews assigns.
 * loadService resets the screen, sends an asynchronous Retrofit request and fills five row
 * containers through createRow. Four buttons act as an accordion over four expandable sections.
 * The refresh menu item and the retry button both clear serviceItems and call loadService again.
 */
package com.example.post.UI.Activities;

import app.inflate.LocaleHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.adivery.sdk.AdiveryBannerAdView;
import com.airbnb.lottie.LottieAnimationView;
import com.apppost.codein.R;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import api.ApiClient;
import api.ApiService;

import model.ServiceListResponse;
import model.ServiceItem;

import storage.PrefsStore;

import toast.ToastHelper;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicesActivity extends AppCompatActivity {
    /**
     * Buttons and layouts are paired by index: button N changes its arrow and toggles layout N in
     * setupListeners.
     */
    private Button expandButton1, expandButton2, expandButton3, expandButton4;
    private ExpandableRelativeLayout expandLayout1, expandLayout2, expandLayout3, expandLayout4;
    /**
     * These containers receive the rows built in onResponse. loadService empties them first, so a
     * refresh or retry does not append a second copy of the rows.
     */
    private LinearLayout generalInfoLayout, dateInfoLayout, partyInfoLayout, senderInfoLayout, historyLayout;
    /**
     * Assigned in onCreateOptionsMenu. It is hidden when a refresh starts and shown again at the
     * end of onResponse.
     */
    private MenuItem refreshItem;
    private CardView descriptionCard;
    private NestedScrollView contentScrollView;
    private Button tryAgainButton;
    private LottieAnimationView loaderView;
    private LinearLayout errorLayout;
    private ImageView emptyImageView;

    /**
     * Overwritten in initViews by getStringExtra, which returns null for an absent extra. code and
     * serviceId are the two request arguments, and serviceTitle becomes the toolbar title.
     */
    private String serviceTitle = "", serviceId = "", code = "";

    /**
     * Filled with addAll in onResponse, and only index 0 is read. Both reload paths clear it first
     * so that index 0 always belongs to the latest response.
     */
    private List<ServiceItem> serviceItems = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity, including the string resource used by onFailure,
        // goes through the locale-wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // finish is called directly with the custom back transition instead of going through
        // super.onBackPressed; the toolbar home button uses the same pair of animations.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        // View.setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so the screen is
        // forced right-to-left only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        initViews();

        setupListeners();

        loadService();
    }

    /**
     * Builds one label/value row that is not yet attached to a parent. With orange set, the row
     * background becomes the service-row color; with white set, both texts turn white. For
     * example, createRow(label, "", true, false) gives a highlighted background, default text
     * colors and the fixed placeholder text as the value.
     */
    private View createRow(String label, String data, Boolean orange, Boolean white) {
        LayoutInflater lf = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent; the caller attaches it with addView.
        View view = lf.inflate(R.layout.item_row_service, null);

        RelativeLayout bg = view.findViewById(R.id.item_bg);
        TextView txtLabel = view.findViewById(R.id.item_title);
        TextView txtData = view.findViewById(R.id.item_desc);

        if (orange) {
            bg.setBackgroundResource(R.color.color_service_row);
        }

        if (white) {
            txtLabel.setTextColor(Color.parseColor("#FFFFFF"));
            txtData.setTextColor(Color.parseColor("#FFFFFF"));
        }

        txtLabel.setText(label);

        // A null value and an empty string both fall back to the same placeholder text, so a
        // missing server field never shows a blank value.
        if (data == null) {
            txtData.setText("نامشخص");
        } else {
            if (data.isEmpty()) {
                txtData.setText("نامشخص");
            } else {
                txtData.setText(data);
            }
        }

        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_service, menu);
        // Kept in a field so the refresh handler and the network callback can hide and show the
        // item later.
        refreshItem = menu.findItem(R.id.action_refresh_service);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                finish();
                return true;

            case R.id.action_refresh_service:
                // Hiding the item while a request is in progress keeps a second refresh from
                // starting until onResponse makes it visible again.
                refreshItem.setVisible(false);
                // Without this clear, addAll would append the new items after the old ones, and
                // index 0 would keep showing the previous record.
                serviceItems.clear();
                loadService();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the accordion and the retry button; it has to run after initViews, because it
     * dereferences every button and layout field.
     */
    private void setupListeners() {
        // All four arrows are reset first and the tapped one is set to point up. The tapped one
        // goes back to down only in the first branch; in the second, the other three sections get
        // collapse() while this one gets expand(). The other three listeners repeat this pattern for their own
        // index.
        expandButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_up, 0, 0, 0);
                expandButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                // Example: section 2 is open and button 1 is tapped. All arrows are reset and
                // button 1 points up; layout 1 is not expanded, so it expands and layouts 2, 3 and
                // 4 collapse. A second tap finds layout 1 expanded, collapses it and turns its
                // arrow back down.
                if (expandLayout1.isExpanded()) {
                    expandLayout1.collapse();
                    expandButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                } else {
                    expandLayout1.expand();
                    expandLayout2.collapse();
                    expandLayout3.collapse();
                    expandLayout4.collapse();
                }
            }
        });
        expandButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                expandButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_up, 0, 0, 0);
                expandButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);

                if (expandLayout2.isExpanded()) {
                    expandLayout2.collapse();
                    expandButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                } else {
                    expandLayout1.collapse();
                    expandLayout2.expand();
                    expandLayout3.collapse();
                    expandLayout4.collapse();
                }
            }
        });
        expandButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                expandButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_up, 0, 0, 0);
                expandButton4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);

                if (expandLayout3.isExpanded()) {
                    expandLayout3.collapse();
                    expandButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                } else {
                    expandLayout1.collapse();
                    expandLayout2.collapse();
                    expandLayout3.expand();
                    expandLayout4.collapse();
                }
            }
        });
        expandButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                expandButton1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);
                expandButton4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_up, 0, 0, 0);

                if (expandLayout4.isExpanded()) {
                    expandLayout4.collapse();
                    expandButton4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_to_down, 0, 0, 0);

                } else {
                    expandLayout1.collapse();
                    expandLayout2.collapse();
                    expandLayout3.collapse();
                    expandLayout4.expand();
                }
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the refresh menu item, so retrying after an error starts from an
                // empty list.
                serviceItems.clear();
                loadService();
            }
        });
    }

    private void initViews() {
        PrefsStore prefsStore = new PrefsStore(getApplicationContext());
        AdiveryBannerAdView adiveryAdView = findViewById(R.id.adivery_banner);
        adiveryAdView.setPlacementId("YOUR_ADIVERY_PLACEMENT_ID");
        // The banner is removed when the ad-type preference is "FALSE" or the subscription
        // preference is "TRUE"; otherwise an ad load is requested.
        if (prefsStore.get("AD_BANNER_TYPE").equals("FALSE") || prefsStore.get("SUBSCRIPTION").equals("TRUE")) {
            adiveryAdView.setVisibility(View.GONE);
        } else {
            adiveryAdView.loadAd();
        }

        descriptionCard = findViewById(R.id.card_view_description_activity_service);
        contentScrollView = findViewById(R.id.scrollView_activity_service);
        errorLayout = findViewById(R.id.linear_layout_page_error_activity_service);
        tryAgainButton = findViewById(R.id.button_try_again);
        loaderView = findViewById(R.id.loader_activity_service);
        emptyImageView = findViewById(R.id.imageView_empty_activity_service);
        expandButton1 = findViewById(R.id.expandableButton1);
        expandButton2 = findViewById(R.id.expandableButton2);
        expandButton3 = findViewById(R.id.expandableButton3);
        expandButton4 = findViewById(R.id.expandableButton4);

        expandLayout1 = findViewById(R.id.expandableLayout1);
        expandLayout2 = findViewById(R.id.expandableLayout2);
        expandLayout3 = findViewById(R.id.expandableLayout3);
        expandLayout4 = findViewById(R.id.expandableLayout4);

        generalInfoLayout = findViewById(R.id.linearLayout0);
        dateInfoLayout = findViewById(R.id.linearLayout1);
        partyInfoLayout = findViewById(R.id.linearLayout2);
        senderInfoLayout = findViewById(R.id.linearLayout3);
        historyLayout = findViewById(R.id.linearLayout4);

        // All sections start collapsed, so the first tap on any button takes the expand branch of
        // its listener.
        expandLayout1.collapse();
        expandLayout2.collapse();
        expandLayout3.collapse();
        expandLayout4.collapse();

        // The extras are read here, before loadService runs, because the request is built from
        // code and serviceId.
        Intent bundle = getIntent();
        serviceTitle = bundle.getStringExtra("serviceTitle");
        serviceId = bundle.getStringExtra("serviceId");
        code = bundle.getStringExtra("code");

        Toolbar myToolbar = findViewById(R.id.toolbar);
        // The title is set only when getSupportActionBar() returns non-null after the toolbar is installed.
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            // The title comes from the serviceTitle extra; the home button enabled here is handled
            // as android.R.id.home in onOptionsItemSelected.
            getSupportActionBar().setTitle(serviceTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Puts the screen into its loading state: only the loader is visible, and every row container
     * is emptied before the request goes out. The result arrives later in onResponse or onFailure,
     * which choose between content, empty view and error layout.
     */
    private void loadService() {
        loaderView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        descriptionCard.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.GONE);

        generalInfoLayout.removeAllViews();
        dateInfoLayout.removeAllViews();
        partyInfoLayout.removeAllViews();
        senderInfoLayout.removeAllViews();
        historyLayout.removeAllViews();

        final ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // Retrofit runs the call in the background; on Android its callbacks are delivered on the
        // main thread, so they can touch views directly.
        final Call<ServiceListResponse> call = apiService.getService(code, serviceId);
        call.enqueue(new Callback<ServiceListResponse>() {
            @Override
            public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
                // Three nested checks must all pass before the content view is shown: a successful
                // HTTP code, a non-null body, and a status field equal to 200. A failed body or
                // status check shows the empty image and a toast, while a failed HTTP code shows
                // the error layout.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() == 200) {
                            // A null item list leaves serviceItems empty, which leads to the empty
                            // view below.
                            if (response.body().getItems() != null) {
                                serviceItems.addAll(response.body().getItems());
                            }

                            // No item or a null history shows the empty view instead of the
                            // content; the other fields may still be null, and createRow shows a
                            // placeholder for them.
                            if (!serviceItems.isEmpty() && serviceItems.get(0).getHistory() != null) {
                                errorLayout.setVisibility(View.GONE);
                                emptyImageView.setVisibility(View.GONE);
                                descriptionCard.setVisibility(View.VISIBLE);
                                contentScrollView.setVisibility(View.VISIBLE);

                                // Only the first item is displayed. The receiver name appears both
                                // here and in the party section.
                                generalInfoLayout.addView(createRow("گیرنده", serviceItems.get(0).getReceiverName(), false, true));
                                generalInfoLayout.addView(createRow("شماره مرسوله", serviceItems.get(0).getParcelNumber(), false, true));
                                generalInfoLayout.addView(createRow("نوع سرویس", serviceItems.get(0).getServiceType(), false, true));
                                generalInfoLayout.addView(createRow("وزن", serviceItems.get(0).getWeight(), false, true));
                                // The postage goes through AppUtils.formatAmount with a currency
                                // suffix before it reaches createRow.
                                generalInfoLayout.addView(createRow("هزینه پستی", AppUtils.formatAmount(serviceItems.get(0).getPostage() , " ریال "), false, true));
                                generalInfoLayout.addView(createRow("تاریخ قبول", serviceItems.get(0).getAcceptDate(), false, true));
                                generalInfoLayout.addView(createRow("تاریخ ارسال", serviceItems.get(0).getSendDate(), false, true));
                                generalInfoLayout.addView(createRow("توضیحات", serviceItems.get(0).getDescription(), false, true));

                                // In each of these two-row sections, the first row is highlighted
                                // and the second is plain.
                                dateInfoLayout.addView(createRow("تاریخ", serviceItems.get(0).getLastDate(), true, false));
                                dateInfoLayout.addView(createRow("شرح", serviceItems.get(0).getLastDescription(), false, false));

                                partyInfoLayout.addView(createRow("نام گیرنده", serviceItems.get(0).getReceiverName(), true, false));
                                partyInfoLayout.addView(createRow("آدرس گیرنده", serviceItems.get(0).getReceiverAddress(), false, false));

                                senderInfoLayout.addView(createRow("نام فرستنده", serviceItems.get(0).getSenderName(), true, false));
                                senderInfoLayout.addView(createRow("آدرس فرستنده", serviceItems.get(0).getSenderAddress(), false, false));

                                try {
                                    // The history field is parsed as a JSON array string. Each
                                    // element must have date, state and desc keys, because
                                    // getString throws when a key is missing.
                                    JSONArray logArray = new JSONArray(serviceItems.get(0).getHistory());
                                    // Even entries get the highlighted row background
                                    for (int j = 0; j < logArray.length(); j++) {
                                        JSONObject logObject = logArray.getJSONObject(j);
                                        // Every entry adds three rows, and even indexes get the
                                        // highlighted background. Three entries therefore give
                                        // nine rows: entries 0 and 2 highlighted, entry 1 plain.
                                        if (j % 2 == 0) {
                                            historyLayout.addView(createRow("تاریخ", logObject.getString("date"), true, false));
                                            historyLayout.addView(createRow("محل", logObject.getString("state"), true, false));
                                            historyLayout.addView(createRow("شرح", logObject.getString("desc"), true, false));
                                        } else {
                                            historyLayout.addView(createRow("تاریخ", logObject.getString("date"), false, false));
                                            historyLayout.addView(createRow("محل", logObject.getString("state"), false, false));
                                            historyLayout.addView(createRow("شرح", logObject.getString("desc"), false, false));
                                        }
                                    }
                                } catch (Throwable t) {
                                    // Rows added before a malformed entry stay on screen, and the
                                    // other sections are already filled; the failure is only
                                    // logged.
                                    Log.e("My App", "Could not parse malformed JSON");
                                }
                            } else {
                                errorLayout.setVisibility(View.GONE);
                                // Reached when no item arrived or the first item has no history.
                                // The empty image replaces the content and a toast is shown.
                                emptyImageView.setVisibility(View.VISIBLE);
                                descriptionCard.setVisibility(View.GONE);
                                contentScrollView.setVisibility(View.GONE);
                                ToastHelper.makeText(getApplicationContext(), "اطلاعاتی یافت نشد!", Toast.LENGTH_SHORT, true).show();
                            }
                        } else {
                            errorLayout.setVisibility(View.GONE);
                            emptyImageView.setVisibility(View.VISIBLE);
                            descriptionCard.setVisibility(View.GONE);
                            contentScrollView.setVisibility(View.GONE);
                            ToastHelper.makeText(getApplicationContext(), "اطلاعاتی یافت نشد!", Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                        descriptionCard.setVisibility(View.GONE);
                        contentScrollView.setVisibility(View.GONE);
                        ToastHelper.makeText(getApplicationContext(), "اطلاعاتی یافت نشد!", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    // A non-successful HTTP result shows the error layout with its retry button.
                    errorLayout.setVisibility(View.VISIBLE);
                }
                // Runs for every response.
                refreshItem.setVisible(true);
                // Whichever branch ran, the loader is hidden only after the state views have been
                // set.
                loaderView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ServiceListResponse> call, Throwable t) {
                // Called when no HTTP response was received. The error layout with its retry
                // button is shown, together with an error toast built from the no_connexion string
                // resource.
                loaderView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                emptyImageView.setVisibility(View.GONE);
                descriptionCard.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.GONE);
                ToastHelper.makeError(ServicesActivity.this, getResources().getString(R.string.no_connexion), Toast.LENGTH_SHORT, true).show();
            }
        });
    }
}
