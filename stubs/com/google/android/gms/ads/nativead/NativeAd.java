/*
 * Stand-in for the mediated ad network's native ad (ad services are not rebuilt here).
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract MediaContent getMediaContent();

    public abstract void recordImpression();

    public abstract void destroy();
}
