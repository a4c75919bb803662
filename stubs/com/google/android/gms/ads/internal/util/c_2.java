/*
 * Stand-in for the ad library's utility (ad services are not rebuilt here): a plain service object that AdServices holds.
 */
package com.google.android.gms.ads.internal.util;

public class c_2 {
}
