// Stand-in for androidx.lifecycle.ViewModelProvider.Factory: makes a view model of the given class.
package androidx.lifecycle;

public interface j0_2 {
    h0_2 b(Class modelClass);
}
