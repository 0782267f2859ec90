// Stand-in for androidx.core's ShortcutManagerCompat.setDynamicShortcuts, handed on to the platform's ShortcutManager.
package app.shortcuts;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutCompat {
    private ShortcutCompat() {
    }

    /**
     * Unlike androidx, skips the API-level check.
     */
    public static boolean setDynamicShortcuts(ShortcutManager manager, List shortcuts) {
        return manager.setDynamicShortcuts((List<ShortcutInfo>) shortcuts);
    }
}
