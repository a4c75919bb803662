/*
 * Stand-in for the ad service's ad listener (ad services are not rebuilt here).
 */
package com.adivery.sdk;

public abstract class AdiveryAdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onError(String reason) {
    }
}
