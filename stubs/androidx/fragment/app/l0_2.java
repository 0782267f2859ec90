/*
 * Stand-in for androidx's FragmentManager (obfuscated l0_2): hands on to the activity's
 * android.app.FragmentManager.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public final class l0_2 {

    private final Activity activity;

    l0_2(Activity activity) {
        this.activity = activity;
    }

    FragmentManager manager() {
        return activity.getFragmentManager();
    }

    /** findFragmentById. */
    public Fragment y(int id) {
        return manager().findFragmentById(id);
    }
}
