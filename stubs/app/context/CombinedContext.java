// Stand-in for Kotlin's CombinedContext (kotlin.coroutines): an element on top of the context left of it.
// Its arguments are (element, left), reversed from Kotlin's, as the callers pass them.
package app.context;

import functions.StoreListener;

public final class CombinedContext implements Context2 {
    public final ContextElement element;
    public final Context2 left;

    public CombinedContext(ContextElement element, Context2 left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public Object fold(Object initial, StoreListener operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public ContextElement get(ContextKey key) {
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Context2 minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        Context2 newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(element, newLeft);
    }

    @Override
    public Context2 plus(Context2 context) {
        return ops.CoroutineOps.plus(this, context);
    }
}
