/*
 * Creates a StringBuilder that already holds two strings, ready for more appends.
 */
package util;

/**
 * Starts a StringBuilder with two parts joined, for keys and '|'-separated preset records.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** A builder holding first + second, e.g. ("100", "|") then append("name"). */
    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
