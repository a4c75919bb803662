/*
 * Decorates an RxJava worker so that each scheduled task runs inside a try/catch, which logs and
 * reports any throwable under the worker's name. Disposal and its status are delegated straight to
 * the wrapped worker.
 */
package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import ir.metrix.utils.MetrixUnhandledException
import logger.SdkLog
import java.util.concurrent.TimeUnit

internal class NamedWorker(val name: String, val worker: Scheduler.Worker) : Scheduler.Worker() {
    override fun dispose() {
        worker.dispose()
    }

    override fun isDisposed(): Boolean {
        return worker.isDisposed
    }

    /**
     * Only the delayed form is overridden, because the base Worker sends its undelayed schedule
     * through this method, so every task still gets the guard.
     */
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        return worker.schedule(object : Runnable {
            val name = this@NamedWorker.name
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
