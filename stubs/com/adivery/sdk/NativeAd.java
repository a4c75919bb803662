/*
 * Stand-in for the ad service's native ad (ad services are not rebuilt here): the assets a native ad view binds.
 */
package com.adivery.sdk;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    private final String headline;
    private final String description;
    private final String advertiser;
    private final String callToAction;
    private final Drawable icon;
    private final Drawable image;

    protected NativeAd(String headline, String description, String advertiser, String callToAction, Drawable icon, Drawable image) {
        this.headline = headline;
        this.description = description;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.icon = icon;
        this.image = image;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getImage() {
        return image;
    }

    public abstract void recordImpression();
}
