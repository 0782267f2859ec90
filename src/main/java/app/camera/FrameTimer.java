/*
 * Holds a mutable frame count and timestamp, both starting at zero.
 */
package app.camera;

public final class FrameTimer {
    public int count = 0;
    public long timestamp = 0;
}
