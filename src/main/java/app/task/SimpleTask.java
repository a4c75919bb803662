package app.task;

/**
 * The Task that Task.of builds: it holds the weight, value and priority it is given.
 */
final class SimpleTask<T> extends Task<T> {
    private final Integer weight;
    private final T value;
    private final Priority priority;

    SimpleTask(Integer weight, T value, Priority priority) {
        this.weight = weight;
        this.value = value;
        this.priority = priority;
    }

    @Override
    public Integer getWeight() {
        return weight;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
