/*
 * Stand-in for the ad library's internal service (ad services are not rebuilt here): a plain service object that AdServices or AdComponents holds.
 */
package com.google.android.gms.internal.ads;

public class l0_2 {
}
