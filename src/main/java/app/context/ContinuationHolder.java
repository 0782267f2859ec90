/*
 * Contract for something that holds a context and resumes with a result object.
 */
package app.context;

public interface ContinuationHolder {
    public abstract Context2 getContext();
    public abstract void resumeWith(Object result);
}
