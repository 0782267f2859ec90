// Stand-in for Kotlin's CoroutineContext.Key (kotlin.coroutines), which app/context copies.
package app.context;

public interface ContextKey {
}
