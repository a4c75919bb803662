/*
 * Hosts a native ad layout supplied by the publisher, loads a native ad for a placement and fills
 * the layout's asset views from either an AdiveryNativeAd or an AdMobNativeAd. XML attributes read
 * in every constructor give the layout and the placement id. setNativeAdLayout inflates the
 * layout, finds the asset views and rebinds. loadAd goes through loader, whose onLoad asks
 * Adivery.loadNativeAd for an ad; a loaded ad passes through setNativeAd to bindNativeAd, which
 * picks the populate method by ad type. Loader callbacks reach the optional listener, and
 * detaching from the window stops visibility tracking and releases the ad.
 */
package com.adivery.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdiveryNativeAdView extends FrameLayout {
    /**
     * Comes from the Ad_placement_id attribute or from setPlacementId, and is read at each load,
     * so a change affects only later loads.
     */
    public String placementId;
    /**
     * The ad currently bound. Its runtime class decides which populate method runs, and destroyAd
     * does not clear it.
     */
    public NativeAd nativeAd;
    /**
     * Asset views are found by id in setNativeAdLayout. Only the headline and call-to-action are
     * required there; description, advertiser and icon may be null, and setTextOrHide and
     * setIconImage then skip them.
     */
    public TextView headlineView;
    public TextView descriptionView;
    public TextView advertiserView;
    public Button callToActionButton;
    public ImageView iconView;
    public AdiveryAdListener listener;
    /**
     * Cleared when a load succeeds or either failure callback fires; loaded is set only on success
     * and is never cleared here.
     */
    public boolean loading;
    public boolean loaded;

    public AdLoader loader = new AdLoader() {
        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void onLoad() {
            // Uses the placement id current at call time. The callback below runs the success path
            // and passes clicks, shows and both kinds of error to the listener.
            Adivery.loadNativeAd(AdiveryNativeAdView.this.getContext(), AdiveryNativeAdView.this.placementId, new AdiveryNativeCallback() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    // The ad is bound before the listener hears onAdLoaded, so a listener reacting
                    // to it finds the views already filled when a layout is set.
                    setNativeAd(ad);
                    notifyAdLoaded();
                    AdiveryNativeAdView.this.loading = false;
                    AdiveryNativeAdView.this.loaded = true;
                    onLoadSucceeded();
                }

                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }

                @Override
                public void onAdShown() {
                    notifyAdShown();
                }

                @Override
                public void onAdShowFailed(String error) {
                    // A show failure is handled like a load failure: the listener gets the error
                    // and loading is cleared.
                    notifyError(error);
                    loading = false;
                    onLoadFailed();
                }

                @Override
                public void onAdLoadFailed(String error) {
                    notifyError(error);
                    loading = false;
                    onLoadFailed();
                }
            });
        }

        @Override
        public void onReset() {
        }
    };

    public AdiveryNativeAdView(Context context) {
        // With null attributes the styled arrays hold no values, so no layout is inflated and
        // placementId stays null until it is set.
        super(context, null);

        readAttributes(context, null);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21; the annotation silences
     * lint's check for older levels.
     */
    @SuppressLint("NewApi")
    public AdiveryNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(context, attrs);
    }

    private void setNativeAd(NativeAd ad) {
        // The ad shown before is released first.
        destroyAd();
        nativeAd = ad;

        bindNativeAd();
    }

    public final void populateAdMobView() {
        // Called only from bindNativeAd after an instanceof check, so the cast holds.
        final AdMobNativeAd admobAd = (AdMobNativeAd) nativeAd;
        final NativeAdView adView = new NativeAdView(getContext());

        // The impression is recorded when the tracker reports this view visible, not when the ad
        // is bound. bindNativeAd untracks this view before either populate method tracks it again.
        VisibilityTracker.track(this, 1000L, 0.9F, new VisibilityTracker.Listener() {
            @Override
            public void onFinish() {
                VisibilityTracker.untrack(AdiveryNativeAdView.this);
            }

            @Override
            public void onVisible() {
                admobAd.recordImpression();
            }
        });

        headlineView.setText(admobAd.getHeadline());
        callToActionButton.setText(admobAd.getCallToAction());

        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(callToActionButton);

        setTextOrHide(descriptionView, admobAd.getDescription());
        setTextOrHide(advertiserView, admobAd.getAdvertiser());

        setIconImage(iconView, admobAd.getIcon());

        final AdiveryNativeAdMediaView adiveryAdView = findViewById(R.id.adivery_image);

        // MediaView is used when its class can be loaded; otherwise the ad's static image is
        // registered as the image asset.
        if (isMediaViewAvailable()) {
            adView.setMediaView(adiveryAdView.setMediaContent(admobAd.getNativeAd().getMediaContent()));
        } else {
            adView.setImageView(adiveryAdView.setMediaImage(admobAd.getImage()));
        }

        adView.setBodyView(descriptionView);
        adView.setAdvertiserView(advertiserView);
        adView.setIconView(iconView);

        // All asset views are registered with adView before the ad is attached to it. It takes the
        // place of the container of an ad bound before.
        adView.setNativeAd(admobAd.getNativeAd());
        // Walking backwards keeps the indexes of unvisited children stable while views are
        // removed. With children [layout, oldAdView], index 1 is removed and index 0 is kept, so
        // the inflated layout stays.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof NativeAdView) {
                removeViewAt(i);
            }
        }
        addView(adView);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Both arrays are recycled in the finally block even if reading throws, and the layout is
        // inflated only after that.
        final TypedArray ar = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdiveryNativeAdView, 0, 0);
        final TypedArray adAr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Ad, 0, 0);

        // -1 marks an absent layout attribute; nothing is then inflated until setNativeAdLayout is
        // called.
        int layoutId = -1;

        try {
            layoutId = ar.getResourceId(R.styleable.AdiveryNativeAdView_adivery_native_ad_layout, -1);
            placementId = adAr.getString(R.styleable.Ad_placement_id);
        } finally {
            ar.recycle();
            adAr.recycle();
        }

        if (layoutId != -1) {
            // Can throw IllegalArgumentException out of the constructor when the layout lacks the
            // required views.
            setNativeAdLayout(layoutId);
        }
    }

    public final void setIconImage(ImageView view, Drawable drawable) {
        if (view == null) {
            return;
        }

        if (drawable == null) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Null and empty strings both hide the view; for example, an ad with an empty advertiser
     * leaves advertiserView GONE, taking no space.
     */
    public final void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    public final void notifyError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public final void populateAdiveryView() {
        final AdiveryNativeAd adiveryAd = (AdiveryNativeAd) nativeAd;

        VisibilityTracker.track(this, 1000L, 0.9F, new VisibilityTracker.Listener() {
            @Override
            public void onFinish() {
                VisibilityTracker.untrack(AdiveryNativeAdView.this);
            }

            @Override
            public void onVisible() {
                adiveryAd.recordImpression();
            }
        });

        headlineView.setText(adiveryAd.getHeadline());
        callToActionButton.setText(adiveryAd.getCallToAction());
        // For this ad type, clicks are recorded only through the call-to-action button. destroyAd
        // removes this listener before another ad is bound.
        callToActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adiveryAd.recordClick();
            }
        });

        setTextOrHide(descriptionView, adiveryAd.getDescription());
        setTextOrHide(advertiserView, adiveryAd.getAdvertiser());

        setIconImage(iconView, adiveryAd.getIcon());

        // Both populate methods look up adivery_image on each bind, so the layout must contain an
        // AdiveryNativeAdMediaView with that id.
        final AdiveryNativeAdMediaView adiveryAdView = findViewById(R.id.adivery_image);
        adiveryAdView.setMediaImage(adiveryAd.getImage());
    }

    public final void bindNativeAd() {
        // Untracking comes first, so the earlier ad's visibility listener is dropped even when
        // there is nothing to bind.
        stopTracking();

        // A null call-to-action button means no layout has been inflated yet, since
        // setNativeAdLayout throws without one. setNativeAdLayout calls this method again, so an
        // ad loaded earlier is bound at that point.
        if (nativeAd == null || callToActionButton == null) {
            return;
        }

        // An ad of any other type matches neither check and leaves the views untouched.
        if (nativeAd instanceof AdiveryNativeAd) {
            populateAdiveryView();
        }

        if (nativeAd instanceof AdMobNativeAd) {
            populateAdMobView();
        }
    }

    public final void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public final void notifyAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public final void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    /**
     * Clearing the click listener stops a click from being recorded against an Adivery ad that is
     * being replaced. For an AdMob ad, the underlying native ad is also destroyed.
     */
    public final void destroyAd() {
        if (callToActionButton != null) {
            callToActionButton.setOnClickListener(null);
        }

        if (nativeAd != null && nativeAd instanceof AdMobNativeAd) {
            ((AdMobNativeAd) nativeAd).getNativeAd().destroy();
        }
    }

    public final void stopTracking() {
        VisibilityTracker.untrack(this);
    }

    /**
     * Probes the classpath by class name, so the media view is used only when MediaView is
     * packaged with the app.
     */
    public final boolean isMediaViewAvailable() {
        try {
            Class.forName("com.google.android.gms.ads.nativead.MediaView");

            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void loadAd() {
        loader.load();
    }

    public void loadAd(String placementId) {
        setPlacementId(placementId);

        loadAd();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stop visibility tracking and release the shown ad

        super.onDetachedFromWindow();

        stopTracking();
        destroyAd();
    }

    public void setListener(AdiveryAdListener listener) {
        this.listener = listener;
    }

    public void setNativeAdLayout(int layoutId) {
        // Removes any earlier layout and NativeAdView container, so the lookups below find only
        // views from the new layout.
        removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attach set to true the layout becomes a child of this view, which is why
        // findViewById here finds its ids.
        inflater.inflate(layoutId, this, true);

        headlineView = findViewById(R.id.adivery_headline);
        descriptionView = findViewById(R.id.adivery_description);
        advertiserView = findViewById(R.id.adivery_advertiser);
        callToActionButton = findViewById(R.id.adivery_call_to_action);
        iconView = findViewById(R.id.adivery_icon);

        if (headlineView == null) {
            throw new IllegalArgumentException("You must provide adivery_headline in native ad layout.");
        }

        if (callToActionButton == null) {
            throw new IllegalArgumentException("You must provide adivery_call_to_action in native ad layout.");
        }

        // Rebinds the current ad, if any, into the freshly inflated views.
        bindNativeAd();
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
