/*
 * Contract for attaching a view and starting or stopping collection.
 */
package app.ads;

import android.view.View;

public interface ViewTracker {
    void attachView(View view);

    void startCollecting();

    void stopCollecting();
}
