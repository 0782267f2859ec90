/*
 * Callbacks that a WheelView listener implements for value changes and for the start and end of
 * scrolling.
 */
package app.camera;

import lv.brivirio.mcpro24fps.WheelView;

public abstract class WheelListener {

    public abstract void onChanged(WheelView wheel, int value, boolean fromUser);

    public abstract void onScrollingStarted(WheelView wheel);

    /**
     * Empty by default, so a subclass overrides it only when needed.
     */
    public void onScrollStart(WheelView wheelView) {
    }

    public abstract void onScrollingFinished(WheelView wheel);

}
