/*
 * Key whose shared INSTANCE ContextFolder uses to find and remove the interceptor entry.
 */
package app.context;

public final class InterceptorKey implements ContextKey {
public static final InterceptorKey INSTANCE = new InterceptorKey();
}
