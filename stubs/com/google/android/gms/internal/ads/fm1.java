/*
 * Stand-in for the ad library's signal internals (ad services are not rebuilt here): the secondary signal source.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class fm1 extends v32 {
    private fm1(String name) {
        super(name);
    }

    public static fm1 j(String version, Context context, boolean secure) {
        return new fm1("fm1 " + version + (secure ? " secure" : ""));
    }
}
