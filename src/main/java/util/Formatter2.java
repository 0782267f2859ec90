/*
 * Holds stateless helpers: a formatter for a LUT's gamut label and a precondition check that
 * throws IllegalStateException.
 */
package util;

/**
 * Small formatting and checking helpers.
 */
public final class Formatter2 {

    private Formatter2() {
    }

    // ---- Settings screen ----

    /** The gamuts a LUT converts between: 0 the recording's own, then BT.709, DCI-P3, BT.2020. */
    public static final String[] GAMUT_NAMES = {"Recording", "BT.709", "DCI-P3", "BT.2020"};

    /** A LUT's gamut as the export's header and title show it: by name, or (enabled false) by number. */
    public static String formatValue(int value, boolean enabled) {
        // Out-of-range values are clamped to the table: 7 gives "BT.2020" and -1 gives
        // "Recording"; with enabled false, 7 gives "7".
        return enabled ? GAMUT_NAMES[Math.max(0, Math.min(GAMUT_NAMES.length - 1, value))] : String.valueOf(value);
    }

    // ---- Recording ----

    /** Throws an IllegalStateException with the message when the condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
