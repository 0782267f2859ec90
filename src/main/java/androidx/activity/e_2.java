/*
 * Static helpers with no state: a linear map, a truncated ratio, two string concatenations, and a
 * SharedPreferences step that writes one int and returns a builder seeded with the next key's
 * prefix.
 */
package androidx.activity;

import android.content.SharedPreferences;

/**
 * The app's small shared helpers for numbers and setting keys: scaled ratios, linear mapping,
 * string joins, and the chained "store one setting, start the next key" step.
 */
public final class e_2 {

    private e_2() {
    }

    /** Maps a fraction onto a span: (high - low) * scaled + offset. */
    public static float mapFraction(float high, float low, float scaled, float offset) {
        // Example: high 10, low 4, scaled 0.5 and offset 1 give 6 × 0.5 + 1 = 4.
        return (high - low) * scaled + offset;
    }

    /** The ratio value / total times scale, truncated; e.g. (512, 1024, 10) gives 5. */
    public static int scaledRatio(float value, float total, float scale) {
        // The cast truncates toward zero, so (-5, 10, 3) gives -1.5 and then -1; a zero total
        // makes the division infinite, which casts to Integer.MAX_VALUE or MIN_VALUE, or NaN,
        // which casts to 0.
        return (int) ((value / total) * scale);
    }

    /** Joins a key prefix and its suffix, e.g. ("desqueeze_", "0") gives "desqueeze_0". */
    public static String joinKey(String prefix, String suffix) {
        return prefix + suffix;
    }

    /** Builds a message like "index: 3, size: 2". */
    public static String indexSizeMessage(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }

    /**
     * Stores value under key and starts the next key with nextPrefix; the caller appends the rest
     * of the next key.
     */
    public static StringBuilder putIntThenKey(int value, SharedPreferences.Editor editor, String key, String nextPrefix) {
        // Only puts the value; committing or applying the editor is left to the caller.
        editor.putInt(key, value);
        return new StringBuilder(nextPrefix);
    }
}
