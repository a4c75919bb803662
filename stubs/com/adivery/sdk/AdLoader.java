/*
 * Stand-in for the ad service's ad loader (ad services are not rebuilt here): load asks for an ad unless one is loaded or a
 * load is under way; the view reports how the load ended.
 */
package com.adivery.sdk;

public abstract class AdLoader {
    private boolean loading;

    public abstract boolean isLoaded();

    public abstract void onLoad();

    public abstract void onReset();

    public void load() {
        if (!loading && !isLoaded()) {
            loading = true;
            onLoad();
        }
    }

    public void onLoadSucceeded() {
        loading = false;
    }

    public void onLoadFailed() {
        loading = false;
        onReset();
    }
}
