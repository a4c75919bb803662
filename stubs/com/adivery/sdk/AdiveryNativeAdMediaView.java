/*
 * Stand-in for the ad service's media slot of a native ad (ad services are not rebuilt here): it shows an ad's media view or
 * its image.
 */
package com.adivery.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;

public class AdiveryNativeAdMediaView extends FrameLayout {
    public AdiveryNativeAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView setMediaContent(MediaContent content) {
        removeAllViews();
        MediaView media = new MediaView(getContext());
        media.setMediaContent(content);
        addView(media);
        return media;
    }

    public ImageView setMediaImage(Drawable image) {
        removeAllViews();
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(image);
        addView(view);
        return view;
    }
}
