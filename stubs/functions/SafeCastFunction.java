// Stand-in for Kotlin's Function1 (kotlin.jvm.functions) as the safe cast of a context key.
package functions;

public interface SafeCastFunction {
    Object cast(Object element);
}
