/*
 * Default SchedulerFactory: each call returns a new single-thread scheduled pool, wrapped so
 * callers cannot reconfigure it; neither argument changes the pool.
 */
package app.ipc;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class DefaultSchedulerFactory implements SchedulerFactory {
    @Override
    public final ScheduledExecutorService newScheduledExecutor(
            int corePoolSize,
            int maximumRunnables
    ) {
        return Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1)
        );
    }
}
