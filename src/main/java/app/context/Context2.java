/*
 * Context operations: lookup by key, removal by key, combining two contexts, and folding an
 * accumulator over the entries.
 */
package app.context;

import functions.StoreListener;

public interface Context2 {
    public abstract Object fold(Object accumulator, StoreListener operation);
    public abstract ContextElement get(ContextKey key);
    public abstract Context2 minusKey(ContextKey key);
    public abstract Context2 plus(Context2 context);
}
