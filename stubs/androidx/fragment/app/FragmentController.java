/*
 * Stand-in for androidx's FragmentController: holds the fragment host `b`.
 */
package androidx.fragment.app;

public final class FragmentController {

    public final Object b;

    FragmentController(Object host) {
        this.b = host;
    }
}
