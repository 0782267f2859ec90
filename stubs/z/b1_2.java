/*
 * Stand-in for androidx.core's WindowCompat before API 30 (obfuscated z.b1_2): whether the
 * window's decor fits the system windows, through the layout flags of the system UI visibility.
 */
package z;

import android.view.View;
import android.view.Window;

public final class b1_2 {

    /**
     * Includes SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which androidx.core's pre-API 30 WindowCompat
     * leaves out of the flags it sets and clears.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private b1_2() {
    }

    public static void a(Window window, boolean decorFitsSystemWindows) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(decorFitsSystemWindows ? flags & ~LAYOUT_FLAGS : flags | LAYOUT_FLAGS);
    }
}
