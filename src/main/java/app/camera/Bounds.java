/*
 * Four public integer edges of a rectangle, which anything can change; nothing keeps left at or
 * below right, or top at or below bottom.
 */
package app.camera;

public final class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
