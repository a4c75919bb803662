/*
 * Abstracts how scheduled executors are created, so callers get them from a factory such as the
 * one SchedulerHolder returns.
 */
package app.ipc;

import java.util.concurrent.ScheduledExecutorService;

public interface SchedulerFactory {
    /**
     * Creates a scheduled executor service.
     */
    ScheduledExecutorService newScheduledExecutor(
            int corePoolSize,
            int maximumRunnables
    );
}
