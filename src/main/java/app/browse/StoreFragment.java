/*
 * Shows products from the API in a two-column grid that loads page by page, with swipe-to-refresh,
 * a retry button, an empty image and an error panel. onCreateView reads the ad settings, builds
 * the views, grid and adapter, attaches the listeners, then requests the first page through
 * loadFirstPage. The span lookup asks the adapter per position whether an entry fills a whole row
 * or shares it with another item. The scroll listener calls loadNextPage at the end of the list
 * and clears the loading flag until a response or reset sets it again. Both loaders append to the
 * one items list the adapter holds and share the page and ad counters; refresh and retry reset all
 * of them.
 */
package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.airbnb.lottie.LottieAnimationView;
import com.apppost.codein.R;

import api.ApiClient;
import api.ApiService;
import model.Product;
import storage.PrefsStore;
import app.home.adapter.FeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment  extends Fragment {

    private View rootView;
    private PrefsStore configStore;
    private RelativeLayout loadMoreLayout;
    private Button retryButton;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout errorLayout;
    private LottieAnimationView loadingView;
    private ImageView emptyView;
    /**
     * Index of the next page to request; it starts at 0, goes up by one after each non-empty page
     * is appended, and goes back to 0 on refresh or retry.
     */
    private Integer page = 0;
    /**
     * Gate for the scroll listener: true allows another page request; it is cleared just before
     * loadNextPage and set again only after a non-empty page or a reset.
     */
    private boolean loading = true;
    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Product> items = new ArrayList<>();
    /**
     * Counts real products since the last ad slot and carries over between pages, so ad spacing
     * does not restart with each page.
     */
    private Integer adCounter = 0;
    /**
     * Default spacing between ad slots, replaced by the stored AD_NATIVE_LINES value when ads are
     * on.
     */
    private Integer adInterval = 8;
    private FeedAdapter adapter;
    private GridLayoutManager layoutManager;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private Boolean adsEnabled = false;
    private RecyclerView recyclerView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on options-menu callbacks, though onCreateOptionsMenu adds no items and
        // onOptionsItemSelected handles none.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store, container, false);

        // The settings store must exist before setupViews, which reads the ad settings from it
        // first.
        this.configStore = new PrefsStore(getActivity().getApplicationContext());
        // Views, grid and adapter must exist before listeners attach and before the first load
        // changes their visibility.
        this.setupViews();
        this.setupListeners();
        this.loadFirstPage();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the list and notifying first removes stale rows; resetting page to 0
                // also makes a still-pending loadNextPage answer fail its page check and be
                // dropped.
                items.clear();
                adapter.notifyDataSetChanged();
                adCounter = 0;
                page = 0;
                loading = true;
                loadFirstPage();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same reset as a refresh, plus hiding the error panel so the grid area can show
                // again.
                items.clear();
                adapter.notifyDataSetChanged();
                adCounter = 0;
                page = 0;
                loading = true;
                errorLayout.setVisibility(View.GONE);
                loadFirstPage();
            }
        });
    }

    private void setupViews() {
        // Ads are on only when the native ad type is anything but the text FALSE and the
        // subscription setting is exactly FALSE; only then is AD_NATIVE_LINES parsed, so it must
        // hold an integer string in that case.
        if(!configStore.get("AD_NATIVE_TYPE").equals("FALSE") && configStore.get("SUBSCRIPTION").equals("FALSE")) {
            adsEnabled = true;
            adInterval = Integer.parseInt(configStore.get("AD_NATIVE_LINES"));
        }

        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);
        retryButton = rootView.findViewById(R.id.button_try_again);
        refreshLayout = rootView.findViewById(R.id.swipe_refreshl_status_fragment);
        loadingView = rootView.findViewById(R.id.lottieAnimationView);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        emptyView = rootView.findViewById(R.id.imageView_empty_favorite);
        recyclerView = rootView.findViewById(R.id.recycler_view_status_fragment);

        adapter = new FeedAdapter(items, getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Two spans per row; each item takes one span unless the lookup below gives it both.
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, RecyclerView.VERTICAL,false);
        // ad slots (view type 2) and special items take the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup runs for each position as rows are laid out; for example products A,
                // B, an ad slot, then C give the rows [A B], [ad], [C].
                int viewType = adapter.getItemViewType(position);
                if (viewType != 2) {
                    boolean fullSpan = adapter.isSpecialItem(position);
                    return fullSpan ? 2 : 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked; the end is in view when first visible
                // position plus attached children reaches the item count, for example 22 + 8 >= 30
                // with 30 entries.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (loading && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
                        // Clearing loading before the call keeps further scroll events from
                        // sending the same request again.
                        loading = false;
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadFirstPage() {
        // The refresh spinner and the loading animation stay visible until one of the callbacks
        // hides them.
        refreshLayout.setRefreshing(true);
        loadingView.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        api.getProducts(page).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                if (response.isSuccessful()) {
                    // On an empty first page, page is not advanced and only the empty image is
                    // shown.
                    if (response.body().size() == 0) {
                        errorLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // With ads on and adInterval 8, a page of 20 products becomes 8 products,
                        // ad, 8 products, ad, 4 products, leaving adCounter at 4 for the next
                        // page.
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            // after every adInterval items, insert an ad placeholder (type 2)
                            if (adsEnabled) {
                                adCounter++;
                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new Product().setType(2));
                                }
                            }
                        }

                        // page moves to 1 only after a non-empty first page, so the first scroll
                        // load asks for page 1.
                        page++;
                        loading = true;
                        adapter.notifyDataSetChanged();
                        errorLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // If response.isSuccessful() is false, the error panel and its retry button are shown,
                    // the same as in onFailure.
                    errorLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Both spinners are hidden on every response, success or not.
                refreshLayout.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // A network or parsing failure shows the error panel with its retry button and
                // hides the grid.
                errorLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends the page at the current index below the existing entries and shows only the small
     * load-more bar while the request is out; it never shows the error or empty views.
     */
    public void loadNextPage() {
        loadMoreLayout.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // Captures the page index at request time so onResponse can tell whether a refresh or
        // retry has reset page since.
        final Integer requestedPage = page;
        api.getProducts(page).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // An answer for a page that a refresh has reset since is dropped.
                if (response.isSuccessful() && requestedPage.equals(page)) {
                    // When the page is empty, when response.isSuccessful() is false, or when onFailure runs, loading
                    // stays false. No further page is requested until refresh or retry resets it.
                    if (response.body().size() != 0) {
                        // Ad spacing continues from the adCounter left by earlier pages; each
                        // inserted ad slot spans both columns through the lookup above.
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            if (adsEnabled) {
                                adCounter++;
                                if (adCounter == adInterval) {
                                    adCounter = 0;
                                    items.add(new Product().setType(2));
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        page++;
                        loading = true;
                    }
                }
                // The load-more bar is hidden on every response, whether the page was added, empty
                // or dropped.
                loadMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                // After a failure loading stays false, so no further page is fetched until refresh
                // or retry.
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }
}
