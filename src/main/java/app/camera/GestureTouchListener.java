/*
 * Feeds every touch on a view into a GestureDetector whose callbacks go to a TouchGestureListener
 * with code 1, and returns false, so the event stays unconsumed and the view's own touch handling
 * still runs.
 */
package app.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {

    public final CameraController controller;
    public final GestureDetector detector;

    public GestureTouchListener(CameraController controller, View container) {
        this.controller = controller;
        detector = new GestureDetector(container.getContext(), new TouchGestureListener(this, 1));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
