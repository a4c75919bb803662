/*
 * Stand-in for the ad service's native ad from the mediated network (ad services are not rebuilt here): the network's ad with
 * its assets; an impression is reported to that ad.
 */
package com.adivery.sdk.networks.admob;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdMobNativeAd extends com.adivery.sdk.NativeAd {
    private final NativeAd nativeAd;

    public AdMobNativeAd(NativeAd nativeAd, String headline, String description, String advertiser, String callToAction, Drawable icon, Drawable image) {
        super(headline, description, advertiser, callToAction, icon, image);
        this.nativeAd = nativeAd;
    }

    @Override
    public void recordImpression() {
        nativeAd.recordImpression();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
