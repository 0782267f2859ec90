package util;

/**
 * Small formatting and checking helpers.
 */
public final class Formatter2 {

    private Formatter2() {
    }

    // ---- Settings screen (issue 11) ----

    /** A curve point's output level as the LUT export's header shows it. */
    public static String formatValue(int value, boolean enabled) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    // ---- Recording (issue 7) ----

    /** Throws an IllegalStateException with the message when the condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
