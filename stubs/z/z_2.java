// Stand-in for androidx.core's ViewCompat.postOnAnimation, handed on to the platform View.
package z;

import android.view.View;

public final class z_2 {
    private z_2() {
    }

    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
