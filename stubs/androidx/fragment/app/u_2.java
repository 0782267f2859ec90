/*
 * Stand-in for androidx's FragmentActivity host callbacks (obfuscated u_2): holds the activity's
 * fragment manager `o`.
 */
package androidx.fragment.app;

import android.app.Activity;

public final class u_2 {

    public final l0_2 o;

    u_2(Activity activity) {
        this.o = new l0_2(activity);
    }
}
