/*
 * Handles each Boolean it receives by enqueuing a delayed one-time SessionEndDetectorTask through
 * WorkManager; the Boolean value itself is not read.
 */
package app.session

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.functions.Consumer
import ir.metrix.session.SessionEndDetectorTask
import java.util.concurrent.TimeUnit

// Schedules the session end check after the configured delay, replacing any pending one
internal class SessionEndScheduler(private val sessionManager: SessionTracker) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        // The delay is applied in milliseconds, so a value of 30000 delays the task by 30 seconds.
        val config = sessionManager.sdkConfig.config.sessionEndDelay.value
        // The session-number tag records which session scheduled this request.
        val taskRequest = OneTimeWorkRequest.Builder(SessionEndDetectorTask::class.java)
            .addTag("metrix_session_end_detector")
            .addTag("metrix")
            .addTag("SessionNumber: " + sessionManager.sessionIdProvider.sessionNumber)
            .setInitialDelay(config, TimeUnit.MILLISECONDS)
            .build()

        // Unique work with REPLACE cancels a still-pending request of the same name, so the delay
        // restarts from the latest call.
        WorkManager.getInstance(sessionManager.context)
            .beginUniqueWork(
                "metrix_session_end_detector",
                ExistingWorkPolicy.REPLACE,
                taskRequest
            )
            .enqueue()
    }
}
