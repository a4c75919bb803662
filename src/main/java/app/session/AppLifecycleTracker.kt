/*
 * Publishes activity lifecycle signals on relays: resumed names, paused names and deeplink URIs.
 * At construction it subscribes to resumed names on the CPU scheduler and drops a name equal to
 * the last recorded one. It runs a SetAddCallable for every other name. handleLaunchIntent checks
 * a launch intent for a view action and publishes its data URI.
 */
package app.session

import android.app.Activity
import android.content.Intent
import android.net.Uri
import logger.SdkLog
import scheduling.cpuScheduler
import scheduling.subscribeWithErrorLog
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable

internal class AppLifecycleTracker {
    val resumedActivityNames = PublishRelay.create<String>()
    val deeplinkUris = PublishRelay.create<Uri>()
    val pausedActivityNames = PublishRelay.create<String>()
    var activityNames = mutableListOf<String>()
    /**
     * Throws on an empty list, so callers must check isEmpty first, as the init filter does.
     */
    fun isLastActivity(name: String): Boolean = activityNames.last() == name

    init {
        resumedActivityNames.observeOn(cpuScheduler).filter { name ->
            activityNames.isEmpty() || !isLastActivity(name)
        }.flatMapCompletable { name ->
            Completable.fromCallable(SetAddCallable<Boolean>(this, name))
        }.subscribeWithErrorLog()
    }

    fun handleLaunchIntent(activity: Activity) {
        activity.intent.action.let { action: String? ->
            if (action == Intent.ACTION_VIEW) {
                SdkLog.debug(
                    "Session", "activity launched by a deeplink",
                    "action" to action,
                    "data" to activity.intent.data.toString()
                )
                // A view intent without data publishes nothing and only logs that the data was
                // null.
                activity.intent.data?.let { data ->
                    deeplinkUris.accept(data)
                } ?: SdkLog.debug("Session", "deeplink intent data was null")
            } else {
                SdkLog.debug("Session", "activity launched normally")
            }
        }
    }
}
