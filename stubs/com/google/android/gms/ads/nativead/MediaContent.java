/*
 * Stand-in for the mediated ad network's media content of a native ad (ad services are not rebuilt here).
 */
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
