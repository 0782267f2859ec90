/*
 * Stand-in for androidx's BackStackRecord (obfuscated a_2): a fragment transaction on the
 * platform's FragmentManager.
 */
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class a_2 {

    private static final int OP_REPLACE = 2;

    private final FragmentTransaction transaction;

    public a_2(l0_2 fragmentManager) {
        this.transaction = fragmentManager.manager().beginTransaction();
    }

    /** Adds an operation: 2 replaces the fragment in containerId, any other op adds it. */
    public void e(int containerId, Fragment fragment, String tag, int op) {
        if (op == OP_REPLACE) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits; allowStateLoss picks commitAllowingStateLoss. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
