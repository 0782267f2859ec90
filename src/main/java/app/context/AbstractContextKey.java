/*
 * Key that carries a cast function and records the root of its key chain: when the base key is
 * itself an AbstractContextKey, its topKey is copied, so for key A built on B, built on a plain
 * key K, both A and B hold K.
 */
package app.context;

import casts.ElementCast;
import functions.SafeCastFunction;

import helpers.ContextHelpers;

public abstract class AbstractContextKey implements ContextKey {
    public final SafeCastFunction safeCast;
    public final ContextKey topKey;

    public AbstractContextKey(ContextKey baseKey, ElementCast safeCast) {
        ContextHelpers.checkNotNullParameter(baseKey, "baseKey");
        this.safeCast = safeCast;
        this.topKey = (baseKey instanceof AbstractContextKey) ? ((AbstractContextKey)baseKey).topKey : baseKey;
    }

    public final ContextElement castElement(ContextElement contextElement) {
        ContextHelpers.checkNotNullParameter(contextElement, "element");
        return (ContextElement) this.safeCast.cast(contextElement);
    }
}
