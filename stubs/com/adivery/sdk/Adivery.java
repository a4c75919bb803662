/*
 * Stand-in for the ad service (ad services are not rebuilt here): it serves no ad, so no
 * interstitial is ever loaded and the app's actions run without one.
 */
package com.adivery.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adivery {
    private static final List<AdiveryListener> LISTENERS = new ArrayList<>();

    private Adivery() {
    }

    public static void prepareInterstitialAd(Activity activity, String placementId) {
    }

    public static boolean isLoaded(String placementId) {
        return false;
    }

    /**
     * No ad can be shown: the listeners hear an error.
     */
    public static void showAd(String placementId) {
        for (AdiveryListener listener : new ArrayList<>(LISTENERS)) {
            listener.onError(placementId, "no ad is served");
        }
    }

    /**
     * No native ad is served: the request is logged and the callback hears a load failure.
     */
    public static void loadNativeAd(Context context, String placementId, AdiveryNativeCallback callback) {
        Log.i("Adivery", "native ad requested for " + placementId);
        callback.onAdLoadFailed("no ad is served");
    }

    public static void addListener(AdiveryListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(AdiveryListener listener) {
        LISTENERS.remove(listener);
    }
}
