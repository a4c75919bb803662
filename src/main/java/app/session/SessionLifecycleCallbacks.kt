/*
 * Bridges Android activity lifecycle callbacks to the AppLifecycleTracker. On creation the
 * activity goes to handleLaunchIntent, and on resume and pause the activity's simple class name is
 * pushed onto the tracker's relays. Each handler wraps its work in runCatching so an exception
 * never propagates into the framework callback. Instead it is logged and, when the global
 * component and its reporter exist, reported as a crash. Started, stopped, save-state and
 * destroyed events are ignored.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.di.AppComponent
import ir.metrix.utils.MetrixUnhandledException
import logger.SdkLog
import scheduling.MetrixGlobals

internal class SessionLifecycleCallbacks(private val metrixAppLifecycleListener: AppLifecycleTracker) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Deeplink detection happens at creation, since that is when the launching intent is read
        // from the activity.
        runCatching {
            SdkLog.info("Session", "Activity ${activity.javaClass.simpleName} was created.")
            metrixAppLifecycleListener.handleLaunchIntent(activity)
        }.onFailure {
            SdkLog.error("Unhandled error occurred in Metrix Main Thread", MetrixUnhandledException(it))
            // If the global component is null, or it returns no reporter, the failure is only
            // logged.
            val component: AppComponent? = MetrixGlobals.component
            if (component != null) {
                component.getReporter()
                    ?.reportCrash(it, "Unhandled error occurred in Metrix Main Thread")
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        runCatching {
            SdkLog.info("Session", "Activity ${activity.javaClass.simpleName} was resumed.")
            // The simple class name is what the tracker compares, so two resumes of the same class
            // in a row count as one entry.
            metrixAppLifecycleListener.resumedActivityNames.accept(activity.javaClass.simpleName)
        }.onFailure {
            SdkLog.error("Unhandled error occurred in Metrix Main Thread", MetrixUnhandledException(it))
            val component: AppComponent? = MetrixGlobals.component
            if (component != null) {
                component.getReporter()
                    ?.reportCrash(it, "Unhandled error occurred in Metrix Main Thread")
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        runCatching {
            SdkLog.info("Session", "Activity ${activity.javaClass.simpleName} was paused.")
            // Pause failures take the same log-and-report path as resume, so a broken subscriber
            // cannot crash the app's main thread.
            metrixAppLifecycleListener.pausedActivityNames.accept(activity.javaClass.simpleName)
        }.onFailure {
            SdkLog.error("Unhandled error occurred in Metrix Main Thread", MetrixUnhandledException(it))
            val component: AppComponent? = MetrixGlobals.component
            if (component != null) {
                component.getReporter()
                    ?.reportCrash(it, "Unhandled error occurred in Metrix Main Thread")
            }
        }

    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
