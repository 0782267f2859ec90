// Stand-in for Kotlin's Intrinsics and CoroutineContext.Element's default get/minusKey (kotlin.coroutines).
package helpers;

import app.context.Context2;
import app.context.ContextElement;
import app.context.ContextKey;
import app.context.EmptyContext;

public final class ContextHelpers {
    private ContextHelpers() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The element itself when its key is the one asked for, otherwise null. */
    public static ContextElement get(ContextElement element, ContextKey key) {
        checkNotNullParameter(key, "key");
        return element.getKey().equals(key) ? element : null;
    }

    /** The empty context when the element has that key, otherwise the element unchanged. */
    public static Context2 minusKey(ContextElement element, ContextKey key) {
        checkNotNullParameter(key, "key");
        return element.getKey().equals(key) ? EmptyContext.INSTANCE : element;
    }
}
