/*
 * Abstract task exposing weight, value and priority; of builds a SimpleTask at VERY_LOW priority.
 */
package app.task;

public abstract class Task<T> {

    public abstract Integer getWeight();

    public abstract T getValue();

    public abstract Priority getPriority();

    public static <T> Task<T> of(T value) {
        return new SimpleTask<>(null, value, Priority.VERY_LOW);
    }
}
