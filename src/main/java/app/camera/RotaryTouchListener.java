/*
 * Turns a drag around the centre of a view into rotary dial control of the controller's zoom
 * position or, with manual focus, its focus position. ACTION_DOWN records the dial centre, the
 * starting angle and the current position. Each ACTION_MOVE converts the angle turned since then
 * into a position change, clamps it to the limits, updates the overlay label and applies it
 * through the controller. ACTION_UP or ACTION_CANCEL clears the overlay title state and saves the
 * setting unless recording. Zoom dial mode 1 takes precedence; otherwise touches are handled only
 * when focusMode is "manual".
 */
package app.camera;

import android.graphics.Rect;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

public final class RotaryTouchListener implements View.OnTouchListener {
    /**
     * Set to false after a DOWN lands in a corner zone, so later MOVE events of that gesture go
     * unhandled.
     */
    public boolean active;
    public final CameraController owner;
    public float centerX;
    public float centerY;
    /**
     * Size in pixels of the corner zones excluded at DOWN, converted from 80 dp.
     */
    public final float edgeSense;
    /**
     * Reference angle and position: MOVE measures the rotation from startAngle and adds it to
     * startVal, and clamping rebases both.
     */
    public float startAngle;
    public long startVal;
    public float downX;
    public float touchX;
    public float touchY;
    /**
     * Crop rectangle last computed for the zoom label in pixel mode.
     */
    public Rect cropRect;

    public RotaryTouchListener(CameraController owner) {
        this.owner = owner;
        this.startVal = 0L;
        this.edgeSense = DisplayUtils.dpToPx(80.0f);
        this.active = true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // While the controller is touch-locked, every touch passes through unhandled.
        if (this.owner.touchLocked) {
            return false;
        }
        if (CameraController.zoomDialMode.equals(1)) {
            // ACTION_CANCEL ends the gesture as a release does.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.owner.closePanels(false, false, false, false);
                this.owner.cancelAutoHide();
                // Excludes two corner triangles: x + y below edgeSense is the top-left corner, and
                // x + (height - y) below it is the bottom-left. E.g. with edgeSense 200 px, a
                // touch at (50, 100) is ignored.
                if (motionEvent.getX() + motionEvent.getY() < this.edgeSense || motionEvent.getX() + view.getHeight() - motionEvent.getY() < this.edgeSense) {
                    this.active = false;
                    return false;
                }
                this.active = true;
                this.centerX = view.getWidth() / 2.0f;
                this.centerY = view.getHeight() / 2.0f;
                this.downX = motionEvent.getX();
                this.touchX = this.downX;
                this.touchY = motionEvent.getY();
                this.startVal = CameraController.zoomPosition;
                // angle of the touch point around the dial centre
                double dx = this.touchX - this.centerX;
                double dy = this.touchY - this.centerY;
                // acos of dy over the distance gives the angle from the downward vertical, from 0
                // to π, and it is the same for mirror-image points left and right of the centre.
                this.startAngle = (float) Math.acos(dy / Math.sqrt(dy * dy + dx * dx));
                this.owner.onDialTouch();
                // In zoom factor or digital zoom mode, preset 0 is selected while dragging; on
                // release a matching preset is selected again.
                if (this.owner.zoomFactorMode || this.owner.digitalZoomMode) {
                    this.owner.selectZoomPreset(0.0f);
                }
                if (this.owner.overlay != null) {
                    ExposureOverlayView exposureOverlayView = this.owner.overlay;
                    StringBuilder sb = new StringBuilder();
                    // The label is the zoom factor rounded to two decimals with an x prefix, e.g.
                    // 2.346 shows as x2.35; otherwise it is the sensor crop size as width x
                    // height.
                    if (this.owner.zoomFactorMode || this.owner.digitalZoomMode) {
                        sb.append("x");
                        sb.append(Math.round(CameraController.calcZoomFactor(this.owner.zoomStart, this.owner.zoomEnd, CameraController.maxDigitalZoom, CameraController.dialRange, CameraController.curveFor(CameraController.zoomCurve), CameraController.zoomPosition, CameraController.videoFormat, this.owner.zoomCalibration) * 100.0f) / 100.0f);
                    } else {
                        sb.append("");
                        sb.append(this.owner.sensorCrop.width());
                        sb.append("x");
                        sb.append(this.owner.sensorCrop.height());
                    }
                    exposureOverlayView.setLabel(sb.toString());
                    // These flags stay set until ACTION_UP or ACTION_CANCEL clears them.
                    exposureOverlayView.titleFlag = true;
                    exposureOverlayView.dirty = true;
                    exposureOverlayView.setHighSpeed(true);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                ExposureOverlayView overlay = this.owner.overlay;
                if (overlay != null) {
                    overlay.titleFlag = false;
                    overlay.dirty = true;
                    overlay.setHighSpeed(false);
                }
                if (this.owner.zoomFactorMode || this.owner.digitalZoomMode) {
                    // On release the rounded factor is compared with each preset rounded the same
                    // way, and the first equal one is selected; with no match the selection is
                    // left as it is.
                    float round = Math.round(CameraController.calcZoomFactor(this.owner.zoomStart, this.owner.zoomEnd, CameraController.maxDigitalZoom, CameraController.dialRange, CameraController.curveFor(CameraController.zoomCurve), CameraController.zoomPosition, CameraController.videoFormat, this.owner.zoomCalibration) * 100.0f) / 100.0f;
                    for (float f : this.owner.zoomPresets) {
                        if (((float) Math.round(100.0f * f)) / 100.0f == ((float) Math.round(round * 100.0f)) / 100.0f) {
                            this.owner.selectZoomPreset(f);
                            break;
                        }
                    }
                }
                // The zoom is saved only when not recording.
                if (!this.owner.isRecording) {
                    this.owner.storage.saveZoom();
                }
                // ACTION_UP and ACTION_CANCEL return here and skip refreshZoomUi below.
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (this.active) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    double dx = x - this.centerX;
                    double dy = y - this.centerY;
                    float acos = (float) Math.acos(dy / Math.sqrt(dy * dy + dx * dx));
                    // A limit of -1 or below means none, so the range falls back to 0 ..
                    // dialRange.
                    long longValue = CameraController.zoomUpperLimit > -1 ? CameraController.zoomUpperLimit : CameraController.dialRange;
                    long longValue2 = CameraController.zoomLowerLimit > -1 ? CameraController.zoomLowerLimit : 0L;
                    // Degrees turned divided by degreesPerRange gives the fraction of the range
                    // covered; e.g. with range 0..1000 and degreesPerRange 90, a 45 degree turn
                    // gives startVal + 500.
                    float turned = ((float) Math.toDegrees(acos - this.startAngle)) / this.owner.degreesPerRange;
                    CameraController.zoomPosition = this.startVal + (long) ((longValue - longValue2) * turned);
                    // On overshoot the position is clamped and the reference is rebased to the
                    // current angle, so turning back moves the value at once instead of first
                    // unwinding the overshoot.
                    if (CameraController.zoomPosition > longValue) {
                        CameraController.zoomPosition = longValue;
                        this.startVal = longValue;
                        this.startAngle = acos;
                    } else if (CameraController.zoomPosition < longValue2) {
                        CameraController.zoomPosition = longValue2;
                        this.startVal = longValue2;
                        this.startAngle = acos;
                    }
                    if (this.owner.overlay != null) {
                        if (this.owner.zoomFactorMode || this.owner.digitalZoomMode) {
                            float round2 = Math.round(CameraController.calcZoomFactor(this.owner.zoomStart, this.owner.zoomEnd, CameraController.maxDigitalZoom, CameraController.dialRange, CameraController.curveFor(CameraController.zoomCurve), CameraController.zoomPosition, CameraController.videoFormat, this.owner.zoomCalibration) * 100.0f) / 100.0f;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("x");
                            sb2.append(round2);
                            this.owner.overlay.setLabel(sb2.toString());
                        } else {
                            // In pixel mode the label shows the crop width and a height derived
                            // from the output aspect ratio; e.g. crop width 1280 with a 1920x1080
                            // output gives 1280x720. The two are swapped when the preview is
                            // taller than it is wide.
                            this.cropRect = CameraController.calcCropRect(this.owner.zoomStart, CameraController.maxDigitalZoom, CameraController.dialRange, CameraController.curveFor(CameraController.zoomCurve), CameraController.zoomPosition, CameraController.videoFormat, this.owner.zoomCalibration);
                            Size rb = CameraController.outputSize(CameraController.videoFormat, false);
                            int width = this.cropRect.width();
                            int round3 = Math.round(((float) this.cropRect.width()) / rb.getWidth() * rb.getHeight());
                            if (this.owner.previewView.getWidth() < this.owner.previewView.getHeight()) {
                                int swap = width;
                                width = round3;
                                round3 = swap;
                            }
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("");
                            sb3.append(width);
                            sb3.append("x");
                            sb3.append(round3);
                            this.owner.overlay.setLabel(sb3.toString());
                        }
                    }
                    // The new position is applied through the controller, and dialMoved records
                    // that the dial changed it.
                    CameraController.applyZoom(this.owner);
                    this.owner.dialMoved = true;
                } else {
                    return false;
                }
            } else {
                // Other actions are consumed without a UI refresh.
                return true;
            }
            this.owner.refreshZoomUi();
            return true;
        } else if (!CameraController.focusMode.equals("manual")) {
            return false;
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.owner.closePanels(false, false, false, false);
                this.owner.cancelAutoHide();
                if (motionEvent.getX() + motionEvent.getY() < this.edgeSense || motionEvent.getX() + view.getHeight() - motionEvent.getY() < this.edgeSense) {
                    this.active = false;
                    return false;
                }
                this.active = true;
                this.centerX = view.getWidth() / 2.0f;
                this.centerY = view.getHeight() / 2.0f;
                this.touchX = motionEvent.getX();
                this.touchY = motionEvent.getY();
                this.startVal = CameraController.focusPosition;
                double dx = this.touchX - this.centerX;
                double dy = this.touchY - this.centerY;
                this.startAngle = (float) Math.acos(dy / Math.sqrt(dy * dy + dx * dx));
                this.owner.onDialTouch();
                if (this.owner.overlay != null) {
                    ExposureOverlayView exposureOverlayView4;
                    String str;
                    // The label shows either the raw diopter value or the distance 1/diopters.
                    // Zero or negative diopters show ∞; a distance under 1 m is given in cm to two
                    // decimals, and anything longer in m. E.g. 4 diopters gives ~25.0cm, and 0.5
                    // gives ~2.0m.
                    if (CameraController.showRawFocus) {
                        exposureOverlayView4 = this.owner.overlay;
                        str = "" + this.owner.focusDiopters;
                    } else {
                        this.owner.focusDistance = 0.0f;
                        if (this.owner.focusDiopters > 0.0f) {
                            this.owner.focusDistance = 1.0f / this.owner.focusDiopters;
                        }
                        if (this.owner.focusDistance <= 0.0f) {
                            this.owner.focusDistanceLabel = "∞";
                        } else if (this.owner.focusDistance < 1.0f) {
                            this.owner.focusDistanceLabel = "~" + String.valueOf(((float) Math.round(this.owner.focusDistance * 10000.0f)) / 100.0f) + "cm";
                        } else {
                            this.owner.focusDistanceLabel = "~" + String.valueOf(((float) Math.round(this.owner.focusDistance * 100.0f)) / 100.0f) + "m";
                        }
                        exposureOverlayView4 = this.owner.overlay;
                        str = this.owner.focusDistanceLabel;
                    }
                    exposureOverlayView4.setLabel(str);
                    ExposureOverlayView overlay = this.owner.overlay;
                    overlay.titleFlag = true;
                    overlay.dirty = true;
                    overlay.setHighSpeed(true);
                }
                this.owner.refreshFocusUi();
                this.owner.onFocusDialDown();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                ExposureOverlayView overlay = this.owner.overlay;
                if (overlay != null) {
                    overlay.titleFlag = false;
                    overlay.dirty = true;
                    overlay.setHighSpeed(false);
                }
                // Lens settings are saved on release only when not recording; onFocusDialUp runs
                // either way.
                if (!this.owner.isRecording) {
                    this.owner.storage.saveLensPro();
                }
                this.owner.onFocusDialUp();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                if (this.active) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    double dx = x - this.centerX;
                    double dy = y - this.centerY;
                    float acos2 = (float) Math.acos(dy / Math.sqrt(dy * dy + dx * dx));
                    long longValue3 = CameraController.focusUpperLimit > -1 ? CameraController.focusUpperLimit : CameraController.dialRange;
                    long longValue4 = CameraController.focusLowerLimit > -1 ? CameraController.focusLowerLimit : 0L;
                    float turned = ((float) Math.toDegrees(acos2 - this.startAngle)) / this.owner.degreesPerRange;
                    // Same angle-to-position mapping as the zoom dial, but with the focus limits;
                    // the two bounds are checked by separate ifs.
                    CameraController.focusPosition = this.startVal + (long) ((longValue3 - longValue4) * turned);
                    if (CameraController.focusPosition > longValue3) {
                        CameraController.focusPosition = longValue3;
                        this.startVal = longValue3;
                        this.startAngle = acos2;
                    }
                    if (CameraController.focusPosition < longValue4) {
                        CameraController.focusPosition = longValue4;
                        this.startVal = longValue4;
                        this.startAngle = acos2;
                    }
                    if (this.owner.overlay != null) {
                        // The label uses the diopters computed from the new position, with the
                        // fixed focus range when useFixedFocusRange is set, rather than the stored
                        // focusDiopters used at DOWN.
                        float tc = CameraController.calcFocusDiopters(CameraController.focusPosition, CameraController.useFixedFocusRange ? CameraController.fixedFocusRange : this.owner.focusRange, this.owner.focusScale, CameraController.dialRange, CameraController.curveFor(CameraController.focusCurve));
                        if (CameraController.showRawFocus) {
                            this.owner.overlay.setLabel("" + tc);
                        } else {
                            this.owner.focusDistance = 0.0f;
                            if (tc > 0.0f) {
                                this.owner.focusDistance = 1.0f / tc;
                            }
                            if (this.owner.focusDistance <= 0.0f) {
                                this.owner.focusDistanceLabel = "∞";
                            } else if (this.owner.focusDistance < 1.0f) {
                                this.owner.focusDistanceLabel = "~" + String.valueOf(((float) Math.round(this.owner.focusDistance * 10000.0f)) / 100.0f) + "cm";
                            } else {
                                this.owner.focusDistanceLabel = "~" + String.valueOf(((float) Math.round(this.owner.focusDistance * 100.0f)) / 100.0f) + "m";
                            }
                            this.owner.overlay.setLabel(this.owner.focusDistanceLabel);
                        }
                    }
                    CameraController.applyFocus(this.owner);
                    this.owner.dialMoved = true;
                    this.owner.refreshFocusUi();
                } else {
                    return false;
                }
            }
            // Every focus event that gets this far, including UP and any other action, is reported
            // as handled.
            return true;
        }
    }
}
