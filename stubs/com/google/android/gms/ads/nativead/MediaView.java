/*
 * Stand-in for the mediated ad network's media view (ad services are not rebuilt here): it holds the media content it shows.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private MediaContent content;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent content) {
        this.content = content;
    }
}
