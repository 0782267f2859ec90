// Stand-in for Kotlin's Function2 (kotlin.jvm.functions), the fold operation of app/context.
package functions;

public interface StoreListener {
    Object invoke(Object first, Object second);
}
