/*
 * Marker type for the context entry that ContextFolder looks up under InterceptorKey.
 */
package app.context;

public interface InterceptorElement extends ContextElement{
    int DEFAULT_FLAG=0;
}
