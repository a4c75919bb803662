/*
 * Stand-in for the mediated ad network's native ad view (ad services are not rebuilt here): it holds the ad and the views registered
 * for its assets.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;
    private View callToActionView;
    private View bodyView;
    private View advertiserView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }
}
