/*
 * Replacement for the analytics library's internals (not served): the module the component is built
 * over: the application's context.
 */
package app.di;

import android.content.Context;

public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
