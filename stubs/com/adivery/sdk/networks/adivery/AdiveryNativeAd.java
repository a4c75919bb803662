/*
 * Stand-in for the ad service's own native ad (ad services are not rebuilt here): recording an impression or a click
 * reports nothing anywhere.
 */
package com.adivery.sdk.networks.adivery;

import android.graphics.drawable.Drawable;

import com.adivery.sdk.NativeAd;

public class AdiveryNativeAd extends NativeAd {
    public AdiveryNativeAd(String headline, String description, String advertiser, String callToAction, Drawable icon, Drawable image) {
        super(headline, description, advertiser, callToAction, icon, image);
    }

    @Override
    public void recordImpression() {
    }

    public void recordClick() {
    }
}
