/*
 * Wraps another RxJava scheduler under a name so that failures in its tasks are caught, logged and
 * reported instead of propagating. Workers come from the wrapped scheduler, each wrapped in
 * NamedWorker. Both scheduleDirect overrides add the same try/catch around the task before passing
 * it to the base Scheduler logic, which runs it on a worker from createWorker.
 */
package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import ir.metrix.utils.MetrixUnhandledException
import logger.SdkLog
import java.util.concurrent.TimeUnit

internal class NamedScheduler(val name: String, val scheduler: Scheduler) : Scheduler() {
    override fun createWorker(): Scheduler.Worker {
        return NamedWorker(name, scheduler.createWorker())
    }

    override fun scheduleDirect(run: Runnable): Disposable {
        return super.scheduleDirect(object : Runnable {
            val name = this@NamedScheduler.name

            override fun run() {
                try {
                    run.run()
                } catch (e: Throwable) {
                    // The throwable is swallowed here. A crash report is sent only when a global
                    // component exists; otherwise only this log entry remains.
                    SdkLog.error("Unhandled error occurred in Acme $name", MetrixUnhandledException(e))
                    MetrixGlobals.component?.getReporter()?.reportCrash(e, "Unhandled error occurred in Acme $name")
                }
            }
        })
    }

    override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        return super.scheduleDirect(object : Runnable {
            val name = this@NamedScheduler.name
            override fun run() {
                try {
                    run.run()
                } catch (e: Throwable) {
                    SdkLog.error("Unhandled error occurred in Acme $name", MetrixUnhandledException(e))
                    MetrixGlobals.component?.getReporter()?.reportCrash(e, "Unhandled error occurred in Acme $name")
                }
            }
        }, delay, unit)
    }
}
