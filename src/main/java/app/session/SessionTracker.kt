/*
 * Keeps the persisted state of the current session, all backed by SdkStorage keys: an ordered list
 * of visited activities, a first-session flag and the last activity pause time. addActivity
 * appends an entry whose start and end are both the current server time, with zero duration.
 * endActivity returns a Completable that fails with SessionException when the flow is empty or its
 * last entry names another activity. Otherwise it adds the time since that entry's end time to its
 * duration and saves the flow.
 */
package app.session

import android.content.Context
import events.EventCourier
import events.PostOffice
import device.SdkStorage
import device.StorageFlow
import device.Time
import ir.metrix.session.SessionActivity
import ir.metrix.session.SessionException
import logger.SdkLog
import scheduling.SdkConfig
import scheduling.SdkLifecycle
import scheduling.ServerTimeSync
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable

internal class SessionTracker(
    /* ___ Inputs _________________ */
    val timeProvider: ServerTimeSync,
    val eventCourier: EventCourier,
    val sdkConfig: SdkConfig,
    val sdkLifecycle: SdkLifecycle,
    val appLifecycleListener: AppLifecycleTracker,
    val sessionIdProvider: SessionData,
    postOffice: PostOffice,
    val context: Context,
    val lastSessionHolder: LastSessionHolder,
    metrixStorage: SdkStorage,
) {

    /* ___ Storages _______________ */

    val sessionFlow: StorageFlow<SessionActivity> =
        metrixStorage.storedList("user_session_flow", SessionActivity::class.java)

    /**
     * Starts true, so the first session start after install is sent with immediate priority.
     */
    val firstSessionFlag = metrixStorage.storedBoolean("is_first_session", true)
    val sessionStateSubject = PublishRelay.create<Boolean>()
    val activityPauseTimeDelegate =
        metrixStorage.storedObject(
            "activity_pause_time",
            Time(0L, TimeUnit.MILLISECONDS),
            Time::class.java
        )

    /* ___ Properties _____________ */

    var firstSession by firstSessionFlag
    var activityPauseTime by activityPauseTimeDelegate

    /**
     * Later edits to this entry are made in place on the flow's last element and followed by
     * sessionFlow.save().
     */
    fun addActivity(name: String) {
        sessionFlow.add(
            SessionActivity(
                name = name,
                startTime = timeProvider.currentServerTime(),
                endTime = timeProvider.currentServerTime(),
                duration = 0
            )
        )
        SdkLog.info("Session", "Added a new activity to session", "Session" to sessionFlow)
    }

    /**
     * The empty and name checks run when endActivity is called, not when the Completable is
     * subscribed; only the duration update is deferred.
     */
    fun endActivity(name: String): Completable = when {
        // Errors are returned rather than thrown, so they surface only to the subscriber.
        sessionFlow.isEmpty() -> Completable.error(
            SessionException(
                "SessionFlow is empty",
                "Activity Name" to name
            )
        )
        sessionFlow.last().name != name -> Completable.error(
            SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected Last Seen Activity" to name,
                "Last Activity In Session" to sessionFlow.last().name
            )
        )
        else -> Completable.fromAction {
            // Example: an entry with endTime 10,000 ms, read at server time 13,500 ms, gains 3,500
            // ms of duration.
            val lastActivity = sessionFlow.last()
            // Time spent since the activity was last seen
            val elapsed = timeProvider.currentServerTime().toMillis() - sessionFlow.last().endTime.toMillis()
            // Converting milliseconds to milliseconds leaves elapsed unchanged.
            lastActivity.duration += TimeUnit.MILLISECONDS.toMillis(elapsed)
            sessionFlow.save()
        }
    }
}
