/*
 * Lists the questions of one category, page by page, from ApiService.getQuestions, with optional
 * native ad rows mixed in. onCreate reads the category id and title, bindViews sets up the
 * toolbar, ads, views and a scroll listener, setupListeners wires pull-to-refresh and retry, and
 * loadFirstPage then fetches page 0. Further pages come from loadNextPage, started by the scroll
 * listener. Both loaders and both reset handlers share page, canLoadMore, nativeAdCounter and the
 * questions list, which the adapter shows directly; a reset clears all of them and starts again
 * from page 0.
 */
package com.example.post.UI.Activities;

import app.inflate.LocaleHelper;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiClient;
import api.ApiService;

import app.home.adapter.QuestionAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.adivery.sdk.AdiveryBannerAdView;
import com.airbnb.lottie.LottieAnimationView;
import com.apppost.codein.R;

import model.QuestionItem;

import storage.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class QuestionsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ImageView emptyImageView;
    private LinearLayout emptyStateLayout;
    private RelativeLayout loadMoreLayout;
    private Button tryAgainButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LottieAnimationView loadingAnimation;
    /**
     * Scroll measurements are kept in fields but written and read only inside onScrolled.
     */
    private int visibleItemCount;
    private int firstVisibleItem;
    private int totalItemCount;
    /**
     * Next page number to request; it starts at 0 and grows only after a successful, non-empty
     * page.
     */
    private Integer page;
    /**
     * Cleared before each scroll-triggered request and set again only when a page arrives, so
     * scrolling does not start a second request while one is pending.
     */
    private boolean canLoadMore;
    private Integer categoryId;
    private List<QuestionItem> questions;
    private QuestionAdapter questionsAdapter;
    private PrefsStore configManager;
    private LinearLayoutManager layoutManager;
    /**
     * Counts real items since the last ad row and carries over between pages: with interval 8, a
     * page of 5 and then another page of 5 puts the ad after the third item of the second page.
     */
    private Integer nativeAdCounter;
    private String title;
    /**
     * Default of 8, replaced by AD_NATIVE_LINES when native ads are enabled.
     */
    private Integer nativeAdInterval;
    private Boolean nativeAdEnabled;

    public QuestionsActivity() {
        this.page = 0;
        this.canLoadMore = true;
        this.questions = new ArrayList<>();
        this.nativeAdCounter = 0;
        this.nativeAdInterval = 8;
        this.nativeAdEnabled = false;
        this.categoryId = 0;
        this.title = "";
    }

    private void readIntentExtras() {
        // A missing id extra requests category 0.
        this.categoryId = getIntent().getIntExtra("id", 0);
        this.title = getIntent().getStringExtra("title");
    }

    private void setupListeners() {
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the counters are reset, and
                // page goes back to 0 so a next-page answer still in flight fails the
                // requestedPage check.
                questions.clear();
                questionsAdapter.notifyDataSetChanged();
                nativeAdCounter = 0;
                page = 0;
                canLoadMore = true;
                loadFirstPage();
            }
        });
        this.tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questions.clear();
                questionsAdapter.notifyDataSetChanged();
                nativeAdCounter = 0;
                page = 0;
                canLoadMore = true;
                // Retry also hides the error panel straight away; loadFirstPage sets the panels
                // again once its answer arrives.
                emptyStateLayout.setVisibility(View.GONE);
                loadFirstPage();
            }
        });
    }

    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar so the toolbar shows it.
        toolbar.setTitle(this.title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdiveryBannerAdView adView = findViewById(R.id.adivery_banner);
        adView.setPlacementId("YOUR_ADIVERY_PLACEMENT_ID");
        if (this.configManager.get("AD_BANNER_TYPE").equals("FALSE") || this.configManager.get("SUBSCRIPTION").equals("TRUE")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd();
        }
        // Native ads need AD_NATIVE_TYPE other than "FALSE" and SUBSCRIPTION exactly "FALSE", so a
        // SUBSCRIPTION value that is neither "TRUE" nor "FALSE" shows the banner but no native
        // ads.
        if (!this.configManager.get("AD_NATIVE_TYPE").equals("FALSE") && this.configManager.get("SUBSCRIPTION").equals("FALSE")) {
            this.nativeAdEnabled = true;
            // AD_NATIVE_LINES must hold a decimal integer, because parseInt throws
            // NumberFormatException otherwise.
            this.nativeAdInterval = Integer.parseInt(this.configManager.get("AD_NATIVE_LINES"));
        }
        this.loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        this.tryAgainButton = findViewById(R.id.button_try_again);
        this.swipeRefreshLayout = findViewById(R.id.swipe_refresh_questions_activity);
        this.loadingAnimation = findViewById(R.id.lottieAnimationView);
        this.emptyStateLayout = findViewById(R.id.linear_layout_page_error);
        this.emptyImageView = findViewById(R.id.imageView_empty_favorite);
        this.recyclerView = findViewById(R.id.recycler_view_questions_activity);
        // The adapter is given the same list instance, so rows change only by editing questions
        // and then calling notifyDataSetChanged.
        this.questionsAdapter = new QuestionAdapter(this.questions, this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.questionsAdapter);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Loads the next page once the end of the list is reached.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: 10 items with the first visible at position 4 and 6 children on
                    // screen gives 4 + 6 >= 10, so the next page is requested.
                    if (canLoadMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        canLoadMore = false;
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadFirstPage() {
        this.swipeRefreshLayout.setRefreshing(true);
        this.loadingAnimation.setVisibility(View.VISIBLE);
        ApiClient.getInstance().create(ApiService.class).getQuestions(this.categoryId, this.page).enqueue(new Callback<List<QuestionItem>>() {
            @Override
            public void onResponse(Call<List<QuestionItem>> call, Response<List<QuestionItem>> response) {
                if (response.isSuccessful()) {
                    // An empty first page shows the empty image instead of the error panel and
                    // leaves page unchanged.
                    if (response.body().size() == 0) {
                        emptyStateLayout.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < response.body().size(); i++) {
                            questions.add(response.body().get(i));
                            // Inserts a native ad placeholder after every nativeAdInterval items.
                            if (nativeAdEnabled) {
                                nativeAdCounter++;
                                if (nativeAdCounter == nativeAdInterval) {
                                    nativeAdCounter = 0;
                                    // An ad row is a new QuestionItem with view type 2, placed
                                    // right after the item that reached the interval.
                                    questions.add(new QuestionItem().setViewType(2));
                                }
                            }
                        }
                        // page advances only here and in loadNextPage, after items were actually
                        // added.
                        page++;
                        canLoadMore = true;
                        questionsAdapter.notifyDataSetChanged();
                        emptyStateLayout.setVisibility(View.GONE);
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An HTTP error shows the error panel with its retry button instead of the
                    // list.
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
                // The refresh spinner and the loading animation stop in every response branch.
                swipeRefreshLayout.setRefreshing(false);
                loadingAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<QuestionItem>> call, Throwable t) {
                // A network failure gets the same error panel as an HTTP error.
                emptyStateLayout.setVisibility(View.VISIBLE);
                emptyImageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                loadingAnimation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // Back only delegates to the base class, with no custom animation.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        this.configManager = new PrefsStore(getApplicationContext());
        readIntentExtras();
        bindViews();
        setupListeners();
        // loadFirstPage uses the views, adapter and listeners set up above, so it must come last.
        loadFirstPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button closes without a custom animation.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadNextPage() {
        this.loadMoreLayout.setVisibility(View.VISIBLE);
        // The page number at request time is kept so the answer can be checked against page after
        // a reset.
        final Integer requestedPage = this.page;
        ApiClient.getInstance().create(ApiService.class).getQuestions(this.categoryId, this.page).enqueue(new Callback<List<QuestionItem>>() {
            @Override
            public void onResponse(Call<List<QuestionItem>> call, Response<List<QuestionItem>> response) {
                // An answer for a page that a refresh has reset since is dropped.
                if (response.isSuccessful() && requestedPage.equals(page) && response.body().size() != 0) {
                    for (int i = 0; i < response.body().size(); i++) {
                        questions.add(response.body().get(i));
                        if (nativeAdEnabled) {
                            nativeAdCounter++;
                            if (nativeAdCounter == nativeAdInterval) {
                                nativeAdCounter = 0;
                                questions.add(new QuestionItem().setViewType(2));
                            }
                        }
                    }
                    questionsAdapter.notifyDataSetChanged();
                    page++;
                    canLoadMore = true;
                }
                // The load-more footer is hidden whatever the outcome.
                loadMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<QuestionItem>> call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }
}
