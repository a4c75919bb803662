/*
 * Holds shared schedulers: cpu runs tasks one at a time on a single thread, io uses two threads,
 * and both are wrapped with error logging.
 */
package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SdkSchedulers {
    val cpuExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val cpu: Scheduler = NamedScheduler(
        "computation thread",
        Schedulers.from(cpuExecutor)
    )
    val io: Scheduler = NamedScheduler(
        "io thread",
        Schedulers.from(Executors.newFixedThreadPool(2))
    )
}
