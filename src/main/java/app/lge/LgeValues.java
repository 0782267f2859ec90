/*
 * Two pairs of int constants, each pair using 0 and 1, so FOCUS_AUTO equals modeOff and
 * FOCUS_MANUAL equals modeOn.
 */
package app.lge;

/**
 * Values for the {@link LgeKeys} request keys.
 */
public abstract class LgeValues {

    public static final int modeOff = 0;
    public static final int modeOn = 1;
    public static final int FOCUS_AUTO = 0;
    public static final int FOCUS_MANUAL = 1;
}
