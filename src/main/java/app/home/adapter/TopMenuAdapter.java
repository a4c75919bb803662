/*
 * Binds menu entries into top-row items showing a Picasso-loaded image, a title in the app
 * typeface, and an info icon that appears only for entries with a description. A tap clears the
 * highlight overlay on every created holder, shows it on the tapped one and tells the
 * TopItemListener. Info taps and long presses call onItemInfoClick. The created holders are kept
 * in a list used both for that highlight reset and by saveSelectedViews, which gives MainActivity
 * guideTarget1 and guideTarget2.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.post.UI.Activities.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import model.MenuEntry;
import utils.AppUtils;

public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.TopViewHolder> {

    private List<MenuEntry> menuItems;
    private Activity activity;
    private final TopItemListener listener;
    /**
     * Holds one entry per holder ever created, in creation order, and entries are never removed.
     */
    private List<TopViewHolder> holders = new ArrayList<>();

    public TopMenuAdapter(Activity activity, List<MenuEntry> menuItems, TopItemListener listener) {
        this.menuItems = menuItems;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Stores the container and info icon of the first recorded holder whose icon is visible. If no
     * icon is visible, the activity's targets are left unchanged. The activity has to be a
     * MainActivity for the cast to succeed.
     */
    public void saveSelectedViews() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) != null) {
                if (holders.get(i).descriptionIcon.getVisibility() == View.VISIBLE) {
                    ((MainActivity) activity).guideTarget1 = holders.get(i).container;
                    ((MainActivity) activity).guideTarget2 = holders.get(i).descriptionIcon;
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        Picasso.get().load(menuItems.get(position).getImage()).placeholder(R.drawable.placeholder).into(holder.icon);
        holder.title.setText(menuItems.get(position).getTopTitle());
        // A TextView only runs a marquee while it is selected, so this lets a long title scroll if
        // the layout sets marquee ellipsizing.
        holder.title.setSelected(true);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overlays are cleared on all created holders, not only the visible ones, so only
                // the tapped holder's overlay is visible after the tap.
                hideSelectedOverlays();
                holder.selectedOverlay.setVisibility(View.VISIBLE);
                listener.onItemClick(holder.container, position);
            }
        });
        if (menuItems.get(position).getDescription() != null) {
            holder.descriptionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionIcon.setVisibility(View.GONE);
        }
        holder.descriptionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemInfoClick(holder.container, position);
            }
        });
        // Returning true consumes the long press, so the tap listener does not also run.
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemInfoClick(holder.container, position);
                return true;
            }
        });
    }

    @Override
    public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_main, null);
        TopViewHolder holder = new TopViewHolder(inflate);
        holders.add(holder);
        return holder;
    }

    public void hideSelectedOverlays() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) != null) {
                holders.get(i).selectedOverlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Declared as an inner class rather than static so the constructor can read the adapter's
     * activity for the typeface.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout container;
        private final RelativeLayout selectedOverlay;
        private final ImageView descriptionIcon;
        private final ImageView icon;
        private final TextView title;

        public TopViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linear_layout_item);
            descriptionIcon = itemView.findViewById(R.id.image_view_item_has_description);
            icon = itemView.findViewById(R.id.image_view_item_icon);
            title = itemView.findViewById(R.id.text_view_item_title);
            selectedOverlay = itemView.findViewById(R.id.relative_layout_selected_item);
            title.setTypeface(AppUtils.getTypeface(activity));
        }

    }

    public interface TopItemListener {
        void onItemClick(View item, int position);

        void onItemInfoClick(View item, int position);

    }

}
