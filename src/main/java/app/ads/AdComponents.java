/*
 * Bundles ad dependencies handed in at construction: sdkContext and signalFactory are public final
 * fields, while the clock source and settings are kept private and can't be read from outside.
 */
package app.ads;

import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.gt2;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.ur;

public final class AdComponents {
    public final ur sdkContext;
    public final ap signalFactory;
    private final jg clockSource;
    private final n1_2 settings;

    public AdComponents(ur sdkContext, ap signalFactory, fl flParam, gt2 gtParam, jg clockSource, n1_2 settings) {
        this.sdkContext = sdkContext;
        this.signalFactory = signalFactory;
        this.clockSource = clockSource;
        this.settings = settings;
    }
}
