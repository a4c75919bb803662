/*
 * Stand-in for the ad service's listener (ad services are not rebuilt here).
 */
package com.adivery.sdk;

public abstract class AdiveryListener {
    public void onInterstitialAdClosed(String placementId) {
    }

    public void onError(String placementId, String reason) {
    }
}
