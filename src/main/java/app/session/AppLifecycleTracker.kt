package app.session

import android.app.Activity
import android.content.Intent
import android.net.Uri
import logging.MetrixLog
import scheduling.getCpuScheduler
import scheduling.subscribeWithErrorLog

internal class AppLifecycleTracker {
    val resumedActivityNames = t7.b_2.M<String>()
    val deeplinkUris = t7.b_2.M<Uri>()
    val pausedActivityNames = t7.b_2.M<String>()
    var activityNames = mutableListOf<String>()
    /**
     * Calls last(), which throws on an empty list, so callers must check isEmpty first.
     */
    fun isLastActivity(name: String): Boolean = activityNames.last() == name

    init {
        resumedActivityNames.A(getCpuScheduler()).r { name ->
            activityNames.isEmpty() || !isLastActivity(name)
        }.o { name ->
            e8.b_2.j(SetAddCallable(this, name))
        }.subscribeWithErrorLog()
    }

    fun handleLaunchIntent(activity: Activity) {
        // Only ACTION_VIEW counts as a deeplink; a null action takes the normal path.
        activity.intent.action.let { action: String? ->
            if (action == Intent.ACTION_VIEW) {
                MetrixLog.debug(
                    "Session", "activity launched by a deeplink",
                    "action" to action,
                    "data" to activity.intent.data.toString()
                )
                // A VIEW intent without data is logged and no Uri is passed on.
                activity.intent.data?.let { data ->
                    deeplinkUris.a(data)
                } ?: MetrixLog.debug("Session", "deeplink intent data was null")
            } else {
                MetrixLog.debug("Session", "activity launched normally")
            }
        }
    }
}
