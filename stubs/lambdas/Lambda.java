// Stand-in for Kotlin's Lambda base class (kotlin.jvm.internal.Lambda); nothing reads its arity, so it
// is not stored.
package lambdas;

public abstract class Lambda {
    public Lambda(int arity) {
    }
}
