/*
 * Keeps a SchedulerFactory in a volatile static field, set to a DefaultSchedulerFactory, and
 * returns it from getInstance.
 */
package app.ipc;

public final class SchedulerHolder {

    private static volatile SchedulerFactory instance = new DefaultSchedulerFactory();

    /**
     * Returns the current SchedulerFactory.
     */
    public static SchedulerFactory getInstance() {
        return SchedulerHolder.instance;
    }

}
