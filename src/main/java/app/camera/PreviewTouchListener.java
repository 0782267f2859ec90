/*
 * Handles touches on the camera preview and turns them into taps, swipes and gesture input for the
 * owning CameraController. In "touch" focus mode, a down then up within touchSlop that began on an
 * idle preview stores the lift point in the static touchX and touchY and calls applyTouchPoint;
 * movement beyond the slop toggles the control panels instead. In other focus modes, a down on a
 * busy preview closes menus and shows the manual controls, and a swipe toggles the panels. Every
 * event is reported as consumed.
 */
package app.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final CameraController owner;
    /**
     * pressed is set by a down on an idle preview, and tapped is set by an up that stayed inside
     * the slop. Both are cleared when a tap or swipe is handled.
     */
    public boolean pressed;
    public boolean tapped;
    public float downX;
    public float upX;
    public float downY;
    public final GestureDetector detector;
    public float upY;


    public PreviewTouchListener(CameraController owner, View preview) {
        this.owner = owner;
        this.pressed = false;
        this.tapped = false;
        this.downX = 0;
        this.upX = 0;
        this.downY = 0;
        this.upY = 0;

        // The detector is fed only from onTouch, and only in manual focus mode.
        this.detector = new GestureDetector(preview.getContext(), new TouchGestureListener(this, 0));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean exposureTouch = false;
        if (CameraController.focusMode.equals("touch")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (owner.isPreviewIdle()) {
                        pressed = true;
                    } else {
                        owner.closeMenus(false, false, false, false);
                        owner.hidePopups();
                    }

                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    // Movement past the slop on either axis counts as a swipe. With touchSlop 8
                    // and a down at (100,100), an up at (105,103) is a tap, while an up at
                    // (120,100) is a swipe.
                    if (Math.abs(downX - upX) > CameraController.touchSlop || Math.abs(downY - upY) > CameraController.touchSlop) {
                        pressed = false;
                        tapped = false;
                        exposureTouch = true;
                    } else {
                        tapped = pressed;
                    }
                    break;
                // Any other action, such as a move, returns here and never reaches the gesture
                // detector or the hide timer below.
                default:
                    return true;
            }

            if (pressed && tapped) {
                tapped = false;
                pressed = false;
                // The point comes from the up event, which is where the tap was lifted.
                CameraController.touchX = Math.round(event.getX());
                CameraController.touchY = Math.round(event.getY());
                if (!owner.overlayHidden) {
                    owner.previewOverlay.clear();
                }
                owner.applyTouchPoint();

            } else if (exposureTouch) {
                if (! owner.compactLayout) {
                    owner.toggleControls(false);
                } else {
                    owner.toggleCompactControls(false);
                }
            }

        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!owner.isPreviewIdle()) {
                        owner.closeMenus(false, false, false, false);
                        owner.hidePopups();
                        owner.showManualControls();
                    }

                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    if (Math.abs(downX - upX) > CameraController.touchSlop || Math.abs(downY - upY) > CameraController.touchSlop) {
                        if (!owner.compactLayout) {
                            owner.toggleControls(false);
                        } else {
                            owner.toggleCompactControls(false);
                        }
                    }
                    break;
                default:
                    return true;
            }
        }

        // Only down and up events get this far, so those are the only events the detector
        // receives.
        if (CameraController.focusMode.equals("manual") && !CameraController.manualDialType.equals(1)) {
            detector.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.resetHideTimer();
        }

        return true;
    }
}
