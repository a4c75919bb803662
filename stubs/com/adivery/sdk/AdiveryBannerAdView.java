/*
 * Stand-in for the ad service's banner view (ad services are not rebuilt here): it serves no ad
 * and stays empty.
 */
package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdiveryBannerAdView extends FrameLayout {
    private String placementId;

    public AdiveryBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
    }
}
