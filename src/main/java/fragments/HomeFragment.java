/*
 * Fetches the home answer with one getHome call, showing a loading view meanwhile and an error
 * layout with a retry button when the call fails. A successful answer goes to showHome, which
 * filters the sections and builds a HomeAdapter from the answer's five lists. After the list is
 * laid out, showHome asks MainActivity to run its guide scroll.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.post.UI.Activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.home.adapter.HomeAdapter;
import config.AppConfig;
import model.HomeResponse;
import model.SectionItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.PrefsStore;

/**
 * Page 0 of the main screen: the home sections loaded in one call and shown through HomeAdapter.
 */
public class HomeFragment extends Fragment {
    /**
     * Sections with this view type are the pro banner rows that showHome can leave out.
     */
    private static final int PRO_BANNER = 4;

    private RecyclerView recyclerView;
    private View loadingView;
    private View errorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingView = rootView.findViewById(R.id.lottieAnimationView);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        // Retry runs the same loadHome, which hides the error layout and shows the loading view
        // again.
        rootView.findViewById(R.id.button_try_again).setOnClickListener(v -> loadHome());
        loadHome();
        return rootView;
    }

    private void loadHome() {
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        ApiClient.getInstance().create(ApiService.class).getHome().enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                loadingView.setVisibility(View.GONE);
                // getActivity() is null once the fragment has left its activity; in that case the
                // answer is not shown and the error layout appears instead.
                if (response.isSuccessful() && response.body() != null && getActivity() != null) {
                    showHome(response.body());
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                loadingView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The pro banner is left out unless the server allows it and the user is not subscribed. Once
     * the list is laid out, the first-run guide scrolls to its last section.
     */
    private void showHome(HomeResponse home) {
        // Both checks compare strings with TRUE: showBannerPurchase comes from AppConfig, and
        // SUBSCRIPTION comes from the stored preferences.
        boolean proAllowed = AppConfig.showBannerPurchase.equals("TRUE")
                && !new PrefsStore(requireContext()).get("SUBSCRIPTION").equals("TRUE");
        // The filtered list is final because the layout listener reads its size later, after
        // filtering.
        final List<SectionItem> sections = new ArrayList<>();
        for (SectionItem section : home.getSections()) {
            // Sections of types 1, 4, 2 give 1, 4, 2 when proAllowed and 1, 2 otherwise; sections
            // of any other type are always kept.
            if (section.getViewType() != PRO_BANNER || proAllowed) {
                sections.add(section);
            }
        }
        recyclerView.setAdapter(new HomeAdapter(sections, home.getTopItems(), home.getBottomItems(),
                home.getPolls(), home.getSlides(), getActivity()));
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so removing the listener first makes
                // the guide scroll run once. The index it passes, sections.size() - 1, is the last
                // kept section.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((MainActivity) getActivity()).startGuideScroll(recyclerView, sections.size() - 1);
            }
        });
    }
}
