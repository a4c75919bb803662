package com.example.post;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.di.AppComponent;
import app.di.AppModule;
import scheduling.MetrixGlobals;

/**
 * The application class. It keeps the application context for isOnline, and starts the analytics
 * library: its component, its globals, its activity lifecycle callbacks and the attribution fetch.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startAnalytics();
    }

    private void startAnalytics() {
        // A host that runs no library initializer (such as a JVM host) gets WorkManager started here.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        // The app's id at the analytics server, a setting as the API key is.
        MetrixGlobals.setAppId(System.getProperty("analytics.appId", ""));
        AppComponent component = new AppComponent(new AppModule(this));
        MetrixGlobals.setComponent(component);
        registerActivityLifecycleCallbacks(component.sessionLifecycleCallbacks.get());
        component.sessionTracker.get();
        component.getDispatcher();
        component.sdkLifecycle.get().markReady();
    }

    /**
     * Whether a network is connected now.
     */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
