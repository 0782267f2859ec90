// Stand-in for Kotlin's CoroutineContext.Element (kotlin.coroutines): a context holding one element.
package app.context;

public interface ContextElement extends Context2 {
    ContextKey getKey();
}
