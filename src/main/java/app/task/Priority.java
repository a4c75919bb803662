/*
 * Five task priority levels; ordinal() follows declaration order, from VERY_LOW 0 to VERY_HIGH 4.
 */
package app.task;

public enum Priority {
    VERY_LOW, LOW, DEFAULT, HIGH, VERY_HIGH
}
