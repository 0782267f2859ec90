// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, not on the class path).
package androidx.lifecycle;

public abstract class h0_2 {
}
