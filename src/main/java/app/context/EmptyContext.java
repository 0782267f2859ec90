/*
 * Context with no entries, shared as INSTANCE: lookups give null, removal and folding return their
 * input unchanged, and plus returns the other context, making it the identity for combining.
 */
package app.context;

import functions.StoreListener;

import helpers.ContextHelpers;

import java.io.Serializable;

public final class EmptyContext implements Context2, Serializable {
    public final static EmptyContext INSTANCE = new EmptyContext();
    @Override
    public final Object fold(Object initial, StoreListener operation) {
        // The initial value comes back without operation ever being called, since there is no
        // entry to visit.
        return initial;
    }
    @Override
    public final ContextElement get(ContextKey key) {
        ContextHelpers.checkNotNullParameter(key, "key");
        return null;
    }
    @Override
    public final Context2 minusKey(ContextKey key) {
        ContextHelpers.checkNotNullParameter(key, "key");
        return this;
    }
    @Override
    public final int hashCode() {
        return 0;
    }
    @Override
    public final Context2 plus(Context2 context) {
        ContextHelpers.checkNotNullParameter(context, "context");
        return context;
    }
    @Override
    public final String toString() {
        return "EmptyCoroutineContext";

    }
}
