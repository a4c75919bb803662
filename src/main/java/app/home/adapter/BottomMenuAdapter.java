/*
 * Binds menu entries into bottom-row items. Each item shows an image loaded by Picasso, a title,
 * and an info icon that appears only when the entry has a description. Taps, info-icon taps and
 * long presses go to a BottomItemListener with the bound position. Every holder that
 * onCreateViewHolder makes is also kept in a list, which saveSelectedViews scans to hand
 * MainActivity the views for guideTarget3 and guideTarget4.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.post.UI.Activities.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import model.MenuEntry;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.BottomViewHolder> {

    private List<MenuEntry> menuItems;
    private Activity activity;
    private final BottomItemListener listener;
    /**
     * Grows by one for each created holder, in creation order, and is never cleared. It holds each
     * view the RecyclerView has inflated, whatever item that view now shows.
     */
    private List<BottomViewHolder> holders = new ArrayList<>();

    public BottomMenuAdapter(Activity activity, List<MenuEntry> menuItems, BottomItemListener listener) {
        this.menuItems = menuItems;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Picks the first recorded holder whose info icon is visible, meaning it is currently bound to
     * an entry with a description, and stores its container and icon in the activity. If no icon
     * is visible, the activity's targets stay as they were. The activity must be a MainActivity or
     * the cast throws.
     */
    public void saveSelectedViews() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) != null) {
                if (holders.get(i).descriptionIcon.getVisibility() == View.VISIBLE) {
                    ((MainActivity) activity).guideTarget3 = holders.get(i).container;
                    ((MainActivity) activity).guideTarget4 = holders.get(i).descriptionIcon;
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        Picasso.get().load(menuItems.get(position).getImage()).placeholder(R.drawable.placeholder).into(holder.icon);
        holder.title.setText(menuItems.get(position).getTitle());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.container, position);
            }
        });
        // Recycled holders keep their old visibility, so both branches must set it. Otherwise an
        // entry without a description could show the previous item's icon.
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
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire onItemClick.
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemInfoClick(holder.container, position);
                return true;
            }
        });
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_main, null);
        BottomViewHolder holder = new BottomViewHolder(inflate);
        holders.add(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private final ImageView descriptionIcon;
        private final ImageView icon;
        private final TextView title;

        public BottomViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.relative_layout_item_bottom);
            descriptionIcon = itemView.findViewById(R.id.image_view_item_has_description_bottom);
            icon = itemView.findViewById(R.id.image_view_item_icon);
            title = itemView.findViewById(R.id.text_view_item_open);
        }

    }

    public interface BottomItemListener {
        void onItemClick(View item, int position);

        void onItemInfoClick(View item, int position);

    }

}
