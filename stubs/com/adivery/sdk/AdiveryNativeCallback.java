/*
 * Stand-in for the ad service's native ad callback (ad services are not rebuilt here).
 */
package com.adivery.sdk;

public abstract class AdiveryNativeCallback {
    public abstract void onAdLoaded(NativeAd ad);

    public abstract void onAdClicked();

    public abstract void onAdShown();

    public abstract void onAdShowFailed(String error);

    public abstract void onAdLoadFailed(String error);
}
