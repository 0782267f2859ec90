/*
 * Turns a circular drag on the view into an ISO change while the ISO control mode is 0. On touch
 * down it records the view centre, the finger's starting angle, and the current and limit ISO
 * values as degrees. Each move measures how far the finger has turned, maps the running degree
 * total back to an ISO clamped to the camera range, applies it and updates the overlay. Release
 * hides the overlay title, saves ISO when not recording and stops feedback; the fields carry this
 * state between events.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.View;

public final class CurveTouchListener implements View.OnTouchListener {
    public float accumulatedValue;
    public float centerX;
    public float centerY;
    /**
     * Corner zone size: a press whose x-distance plus y-distance to a right-hand corner is below
     * this is ignored.
     */
    public final float edgeThreshold;
    public float lastAngle;
    /**
     * Angle of the previous move event, used to unwrap the next angle across the seam of the angle
     * formula.
     */
    private float prevAngle;
    public int maxValue;
    public float maxValueF;
    public float minValueF;
    public final CameraController owner;
    public float startAngle;
    public float touchStartX;
    public float touchStartY;
    /**
     * True when the gesture started outside the corner zones; move events are dropped while it is
     * false.
     */
    public boolean inEdge = true;
    public int minValue;

    public CurveTouchListener(CameraController controller) {
        this.owner = controller;
        this.edgeThreshold = DisplayUtils.dpToPx(70.0f);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CameraController controller = this.owner;
        if (controller.touchLocked) {
            return false;
        }
        if (CameraController.isoControlMode.equals(0)) {
            // ACTION_CANCEL ends the gesture as ACTION_UP does.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Every press, even one then rejected as a corner touch, resets the panels and
                // their hide timer.
                controller.hidePanels(false, false, false, false);
                controller.resetHideTimer();
                // touches that start close to the right-hand corners are not handled here
                if ((view.getWidth() - motionEvent.getX()) + motionEvent.getY() < this.edgeThreshold || view.getWidth() - motionEvent.getX() + view.getHeight() - motionEvent.getY() < this.edgeThreshold) {
                    this.inEdge = false;
                    return false;
                }
                this.inEdge = true;
                this.minValue = Integer.valueOf(((Integer) controller.isoRange.getLower()).toString());
                this.maxValue = Integer.valueOf(((Integer) controller.isoRange.getUpper()).toString());
                this.centerX = view.getWidth() / 2.0f;
                this.centerY = view.getHeight() / 2.0f;
                this.touchStartX = motionEvent.getX();
                this.touchStartY = motionEvent.getY();
                // The current ISO and both range ends are turned into degrees so the whole gesture
                // works in one unit.
                this.accumulatedValue = CameraController.isoToAngle(CameraController.iso);
                this.minValueF = CameraController.isoToAngle(this.minValue);
                this.maxValueF = CameraController.isoToAngle(this.maxValue);
                double dx = this.touchStartX - this.centerX;
                double dy = this.touchStartY - this.centerY;
                // acos of dy over the distance gives the angle from straight down, 0 to pi; a
                // touch right of centre at the same height gives pi/2.
                float acos = (float) Math.acos(dy / Math.sqrt((dy * dy) + (dx * dx)));
                this.startAngle = acos;
                // On the left half, below centre becomes negative and above centre becomes 2pi
                // minus acos, so the angle grows from below, through the right, over the top and
                // round the left, with one jump at the left horizontal.
                if (this.touchStartX < this.centerX && this.touchStartY > this.centerY) {
                    this.startAngle = acos * (-1.0f);
                } else if (this.touchStartX < this.centerX && this.touchStartY < this.centerY) {
                    this.startAngle = (3.1415927f - acos) + 3.1415927f;
                }
                this.lastAngle = this.startAngle;
                this.prevAngle = this.startAngle;
                ExposureOverlayView exposureOverlayView = controller.overlay;
                if (exposureOverlayView != null) {
                    // Subtracting the overlay's current rotation makes the dial drawing continue
                    // from where the last gesture left it instead of snapping back.
                    this.startAngle = (float) (this.startAngle - Math.toRadians(exposureOverlayView.angleOffset));
                    exposureOverlayView.title = String.valueOf(CameraController.iso);
                    exposureOverlayView.dirty = true;
                    CameraController.refreshOverlay(controller);
                    exposureOverlayView.titleFlag = true;
                    exposureOverlayView.dirty = true;
                    exposureOverlayView.setHighSpeed(true);
                }
                Integer feedbackMode = CameraController.feedbackMode;
                // Feedback runs for mode 1 always and for mode 2 only while not recording; release
                // applies the same test.
                if (feedbackMode.equals(1) || (!controller.isRecording && feedbackMode.equals(2))) {
                    CameraController.startFeedback();
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                ExposureOverlayView exposureOverlayView = controller.overlay;
                if (exposureOverlayView != null) {
                    exposureOverlayView.titleFlag = false;
                    exposureOverlayView.dirty = true;
                    exposureOverlayView.setHighSpeed(false);
                }
                if (!controller.isRecording) {
                    controller.storage.saveIso();
                }
                Integer feedbackMode = CameraController.feedbackMode;
                if (feedbackMode.equals(1) || (!controller.isRecording && feedbackMode.equals(2))) {
                    CameraController.stopFeedback();
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (!this.inEdge) {
                    return false;
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                double dx = x - this.centerX;
                double dy = y - this.centerY;
                float angle = (float) Math.acos(dy / Math.sqrt((dy * dy) + (dx * dx)));
                if (x < this.centerX && y > this.centerY) {
                    angle *= -1.0f;
                } else if (x < this.centerX && y < this.centerY) {
                    angle = (3.1415927f - angle) + 3.1415927f;
                }
                // The step from the previous angle is kept within plus or minus pi, so crossing
                // the left seam counts as continued turning. Example: previous -1.5 rad, raw new
                // 4.7 rad; the difference 6.2 exceeds pi, so 2pi is taken off, giving about -1.58.
                while (angle - this.prevAngle > 3.1415927f) {
                    angle -= 6.2831855f;
                }
                while (angle - this.prevAngle < -3.1415927f) {
                    angle += 6.2831855f;
                }
                this.prevAngle = angle;
                // rotation drives the overlay drawing; delta is the turn in degrees since the
                // reference angle, added to the stored degree value.
                float rotation = (float) Math.toDegrees(angle - this.startAngle);
                float delta = (float) Math.toDegrees(angle - this.lastAngle);
                float value = this.accumulatedValue + delta;
                // Past a limit, the stored value and the reference angle reset to that limit and
                // the current angle, so turning back moves away from the limit at once instead of
                // first unwinding the overshoot.
                if (value < this.minValueF) {
                    this.accumulatedValue = this.minValueF;
                    this.lastAngle = angle;
                } else if (value > this.maxValueF) {
                    this.accumulatedValue = this.maxValueF;
                    this.lastAngle = angle;
                }
                // every further half turn covers an ISO span twice as wide as the one before
                int mapped;
                // Example: value 450 falls in the 360 to 540 band, giving (90/180)*200 + 200 =
                // 300; value 600 gives round(60/180*400) + 400 = 533.
                if (value <= 360.0f) {
                    mapped = androidx.activity.e_2.scaledRatio(value, 360.0f, 200.0f);
                } else if (value <= 540.0f) {
                    mapped = Math.round((value - 360.0f) / 180.0f * 200.0f) + 200;
                } else if (value <= 720.0f) {
                    mapped = Math.round((value - 540.0f) / 180.0f * 400.0f) + 400;
                } else if (value <= 900.0f) {
                    mapped = Math.round((value - 720.0f) / 180.0f * 800.0f) + 800;
                } else if (value <= 1080.0f) {
                    mapped = Math.round((value - 900.0f) / 180.0f * 1600.0f) + 1600;
                } else if (value <= 1260.0f) {
                    mapped = Math.round((value - 1080.0f) / 180.0f * 3200.0f) + 3200;
                } else if (value <= 1440.0f) {
                    mapped = Math.round((value - 1260.0f) / 180.0f * 6400.0f) + 6400;
                } else if (value <= 1620.0f) {
                    mapped = Math.round((value - 1440.0f) / 180.0f * 12800.0f) + 12800;
                } else {
                    mapped = Math.round((value - 1620.0f) / 180.0f * 25600.0f) + 25600;
                }
                // The mapped number is clamped to the range read on touch down before it becomes
                // the ISO.
                int isoValue = this.minValue;
                if (mapped >= isoValue) {
                    isoValue = mapped;
                }
                int maxIso = this.maxValue;
                Integer newIso = CameraController.iso = isoValue <= maxIso ? isoValue : maxIso;
                ExposureOverlayView exposureOverlayView = controller.overlay;
                if (exposureOverlayView != null) {
                    exposureOverlayView.title = String.valueOf(newIso);
                    exposureOverlayView.dirty = true;
                    exposureOverlayView.angleOffset = rotation;
                    exposureOverlayView.dirty = true;
                    CameraController.refreshOverlay(controller);
                }
                controller.applyIso();
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new DispatchRunnable(18, this));
                }
                controller.isoChanged = true;
            }
            // All actions in this mode are consumed; only corner presses and moves after them
            // return false.
            return true;
        }
        return false;
    }
}
