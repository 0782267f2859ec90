/*
 * Stand-in for androidx.core's WindowCompat API 30 implementation (obfuscated z.c1_2): whether the
 * window's decor fits the system windows.
 */
package z;

import android.view.Window;

public final class c1_2 {

    private c1_2() {
    }

    public static void a(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
