/*
 * Wraps one object, set once at construction and never changed, for a task to read.
 */
package app.common;

/**
 * Carries one value to a task; DispatchRunnable 17 reads the controller from it.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
