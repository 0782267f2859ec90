// Stand-in for Kotlin's Lambda base class (kotlin.jvm.internal.Lambda): remembers its arity.
package lambdas;

public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
