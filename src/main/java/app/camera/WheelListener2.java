/*
 * Callbacks for a horizontal wheel view: scroll start and stop, snapping, and value changes with
 * progress and animation flag.
 */
package app.camera;

import lv.brivirio.mcpro24fps.WheelViewHorizontal;

public abstract class WheelListener2 {
    public abstract void onScrollStart(WheelViewHorizontal view);
    public abstract void onScrollStop(WheelViewHorizontal view);
    public abstract void onSnapped(WheelViewHorizontal view);
    public abstract void onValueChanged(WheelViewHorizontal view, int progress, boolean animated);
}
