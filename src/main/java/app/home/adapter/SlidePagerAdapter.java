/*
 * Builds ViewPager pages from a list of SlideItem, each showing a title decoded from Base64 as
 * UTF-8 and an image loaded by Picasso. Tapping a page opens the slide's link with ACTION_VIEW
 * when it has one, or otherwise shows its image in ImageFullScreenActivity. Pages are added to and
 * removed from the container directly, and each page's view also serves as its key object.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.apppost.codein.R;
import com.example.post.UI.Activities.ImageFullScreenActivity;
import com.squareup.picasso.Picasso;

import model.SlideItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends PagerAdapter {

    private List<SlideItem> slides = new ArrayList<>();
    private Activity activity;

    public SlidePagerAdapter(Activity activity,List<SlideItem> slides) {
        this.slides = slides;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_slide, container, false);

        TextView titleView = view.findViewById(R.id.text_view_item_slide_title);
        ImageView imageView = view.findViewById(R.id.image_view_item_slide);

        // An empty encoded title gives an empty label without decoding. getEncodedTitle must not
        // return null here, since isEmpty is called on it.
        if (!slides.get(position).getEncodedTitle().isEmpty()) {
            byte[] data = Base64.decode(slides.get(position).getEncodedTitle(), Base64.DEFAULT);
            String titleText = new String(data, StandardCharsets.UTF_8);
            titleView.setText(titleText);
        } else {
            titleView.setText("");
        }

        CardView CardView = view.findViewById(R.id.card_view_item_slide);
        CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null link falls back to the full-screen image; an empty link string is
                // still parsed and sent to ACTION_VIEW.
                if (slides.get(position).getLink()!=null){

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slides.get(position).getLink()));
                    activity.startActivity(intent);

                }else{

                    Intent intent = new Intent(activity.getApplicationContext(), ImageFullScreenActivity.class);
                    intent.putExtra("image_url",slides.get(position).getImageUrl());
                    activity.startActivity(intent);
                }
            }
        });

        Picasso.get().load(slides.get(position).getImageUrl()).placeholder(R.drawable.placeholder).into(imageView);
        // instantiateItem has to add the page to the container itself, and destroyItem removes
        // that same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so pages are rebuilt from the list after a restore.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so changes to
        // the list always show.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the pager's full width.
        return 1f;
    }

}
