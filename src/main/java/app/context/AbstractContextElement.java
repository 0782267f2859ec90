/*
 * Base class for a context entry that acts as a single-element context identified by the key
 * passed to its constructor. Folding visits just this entry once; get and minusKey go to
 * ContextHelpers and may be overridden, while fold, getKey and plus are final.
 */
package app.context;

import functions.StoreListener;

import helpers.ContextHelpers;
import ops.CoroutineOps;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, StoreListener operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return ContextHelpers.get(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public Context2 minusKey(ContextKey key) {
        return ContextHelpers.minusKey(this, key);
    }

    @Override
    public final Context2 plus(Context2 context) {
        ContextHelpers.checkNotNullParameter(context, "context");
        return CoroutineOps.plus(this, context);
    }
}
