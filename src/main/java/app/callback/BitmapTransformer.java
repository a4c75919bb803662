/*
 * Contract for a bitmap transformation that is identified by a string key.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    String key();
    Bitmap transform(Bitmap source);
}
