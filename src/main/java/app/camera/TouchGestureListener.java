/*
 * Turns GestureDetector callbacks into camera-screen actions. mode decides which touch listener
 * target is, and so which branch runs. Mode 0 treats target as PreviewTouchListener and uses
 * double tap to toggle preview zoom. Mode 1 treats it as GestureTouchListener and sends double tap
 * or long press to the lock gesture, depending on CameraController.touchMode. Mode 2, and for
 * double tap any mode other than 0 and 1, treats it as PreviewTouchListener2 and dispatches on its
 * touchedViewId. Handlers change static CameraController state and fields of the listener's owner,
 * controller or host, and save changes through host storage.
 */
package app.camera;

import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import lv.brivirio.mcpro24fps.red.R;

public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chosen at construction and fixed. It must match the runtime type of target, since each
     * branch casts target without a check and a mismatch throws ClassCastException.
     */
    public final int mode;
    /**
     * The touch listener whose owner, controller or host fields give access to the state the
     * handlers change.
     */
    public final View.OnTouchListener target;

    public TouchGestureListener(View.OnTouchListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Only mode 2 handles down events. Other modes fall back to the superclass, which returns
        // false.
        switch (mode) {
            case 2: {
                PreviewTouchListener2 p = (PreviewTouchListener2) target;
                // touchedViewId identifies the control the gesture is on. Ids not listed break out
                // of this switch and still return true.
                switch (p.touchedViewId) {
                    case R.id.focus_zoom_start:
                        // These buttons are marked pressed only for ACTION_DOWN. Any other action
                        // returns true at once without touching the button, so every mode-2 path
                        // ends by consuming the event.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            p.host.focusZoomStartButton.setPressed(true);
                        } else {
                            return true;
                        }
                        break;
                    case R.id.focus_top_limit:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            p.host.focusTopLimitButton.setPressed(true);
                        } else {
                            return true;
                        }
                        break;
                    case R.id.focus_bottom_limit:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            p.host.focusBottomLimitButton.setPressed(true);
                        } else {
                            return true;
                        }
                        break;
                    case R.id.zoom_top_limit:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            p.host.zoomTopLimitButton.setPressed(true);
                        } else {
                            return true;
                        }
                        break;
                    case R.id.zoom_bottom_limit:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            p.host.zoomBottomLimitButton.setPressed(true);
                        } else {
                            return true;
                        }
                        break;
                    // Unlike the buttons above, this one is set pressed whatever the action.
                    case R.id.preset_saturation_type:
                        p.host.saturationTypeButton.setPressed(true);
                        break;
                    case R.id.manual_exposure_help:
                        // Help is shown on ACTION_DOWN. On ACTION_UP it is hidden and exposure and
                        // ISO are saved. Other actions change nothing but are still consumed.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            CameraController.showExposureHelp(p.host, true);
                        } else {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                CameraController.showExposureHelp(p.host, false);
                                p.host.storage.saveNiExpo();
                                p.host.storage.saveIso();
                            }
                        }
                        return true;
                    // Both ids share one help overlay. It is prepared before being shown, and on
                    // ACTION_UP it is hidden and the blue-green white balance saved.
                    case R.id.manual_wb_a:
                    case R.id.temporary_wb_help:
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            CameraController.prepareWbHelp(p.host);
                            CameraController.showWbHelp(p.host, true);
                        } else {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                CameraController.showWbHelp(p.host, false);
                                p.host.storage.saveWbBlueGreen();
                            }
                        }
                        return true;
                }
                break;
            }
            default:
                return super.onDown(event);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Mode 0 toggles double-tap zoom: a double tap while active exits it instead of zooming
        // again.
        switch (mode) {
            case 0: {
                PreviewTouchListener p = (PreviewTouchListener) target;
                if (p.owner.active) {
                    p.owner.exitDoubleTapZoom();
                } else {
                    // Entering zoom closes panels, prepares the zoom, sets focusLevel to 160 and a
                    // scale of 4, and only then chooses how to zoom.
                    p.owner.closePanels(false, false, false, false);
                    p.owner.prepareDoubleTapZoom();
                    p.owner.focusLevel = 160.0F;
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    p.owner.doubleTapScale = 4;
                    // With doubleTapZoomMode 0, or 2 while locked, the owner's zoomAt does the
                    // zoom. With 1, or 2 while unlocked, the preview view is scaled directly. Any
                    // other value does neither, yet active is still set below.
                    if (!CameraController.doubleTapZoomMode.equals(0) && !(CameraController.doubleTapZoomMode.equals(2) && p.owner.locked)) {
                        if (CameraController.doubleTapZoomMode.equals(1) || (CameraController.doubleTapZoomMode.equals(2) && !p.owner.locked)) {
                            // The preview view is taken as centred in the display, so half of each
                            // size difference is a margin. Taps inside the margins are shifted
                            // into view coordinates. Example: display 1080x2400 and preview
                            // 1080x1920 give margins 0 and 240, so a tap at y=300 pivots at y=60,
                            // while a tap at y=200 is ignored.
                            Size size = CameraController.getDisplaySize(p.owner.frameInfo);
                            float scaleX = (size.getWidth() - p.owner.previewView.getWidth()) / 2F;
                            float scaleY = (size.getHeight() - p.owner.previewView.getHeight()) / 2F;
                            if (x >= scaleX && x <= size.getWidth() - scaleX) {
                                if (y >= scaleY && y <= size.getHeight() - scaleY) {
                                    PreviewSurfaceView2 v = p.owner.previewView;
                                    v.scale = p.owner.doubleTapScale;
                                    v.pivotX = x - scaleX;
                                    v.pivotY = y - scaleY;
                                    v.transformDirty = true;
                                    v.postInvalidate();
                                    // A DispatchRunnable with argument 16 is queued 200 ms later
                                    // only when postHandler exists. A failure to post is printed
                                    // and otherwise ignored.
                                    if (p.owner.postHandler != null) {
                                        try {
                                            (p.owner.postHandler).postDelayed(new DispatchRunnable(16, this), 200L);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        p.owner.zoomAt(p.owner.doubleTapScale, x, y);
                    }

                    // Reached after either zoom path, even when the tap fell outside the preview,
                    // so the next double tap in mode 0 exits zoom.
                    p.owner.active = true;
                    p.owner.onDoubleTapZoomChanged();
                }

                // The superclass returns false, so mode 0 never reports the double tap as
                // consumed.
                return super.onDoubleTap(event);
            }
            case 1: {
                GestureTouchListener p = (GestureTouchListener) target;
                // The lock gesture answers double tap only when locked and touchMode is 1;
                // onLongPress covers touchMode 2. The tap is consumed either way.
                if (p.controller.locked && CameraController.touchMode.equals(1)) {
                    p.controller.handleLockGesture();
                }
                return true;
            }
            default: {
                // Any mode other than 0 and 1 lands here, so the target must then be a
                // PreviewTouchListener2.
                PreviewTouchListener2 p = (PreviewTouchListener2) target;
                switch (p.touchedViewId) {
                    case R.id.orientation_button: {
                        if (!p.host.locked) {
                            CameraController.toggleOrientation(p.host, true);
                        }
                        return super.onDoubleTap(event);
                    }
                    case R.id.ae_compensation_text: {
                        // Reset happens only in exposure mode 1 once the preview is ready. The
                        // value is zeroed, its label reformatted with the host's aeCompStep, a
                        // ViewUpdateTask2 with argument 26 posted if a handler exists, and the
                        // value saved.
                        if (CameraController.exposureMode.equals(1) && p.host.previewReady) {
                            CameraController.exposureCompensation = 0;
                            p.host.compensationText.setText(CameraController.formatCompensation(CameraController.exposureCompensation,
                                    p.host.aeCompStep));
                            if (p.host.handler != null) {
                                try {
                                    p.host.handler.post(new ViewUpdateTask2(p.host, 26));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            p.host.storage.saveExposureCompensation();
                        }
                        return super.onDoubleTap(event);
                    }
                    case R.id.infinity_value_text: {
                        // While unlocked, a builder is given the host's frameInfo, two
                        // PresetActionListener actions (arguments 4 and 3) and a
                        // CancelDismissListener with argument 1. Whatever builder.n() returns is
                        // kept in dialogHost.
                        if (!(p.host).locked) {
                            e.j_2 builder = new e.j_2((p.host).frameInfo);
                            builder.l(R.string.dst240905_152558_infinity_titleeer);
                            builder.h(R.string.dst240905_152558_infinity_valueeer);
                            builder.k(
                                    R.string.dk240905_152558o,
                                    new PresetActionListener(p.host, 4)
                            );
                            builder.i(
                                    R.string.dne240905_152558lacc,
                                    new PresetActionListener(p.host, 3)
                            );
                            builder.j(new CancelDismissListener(p.host, 1));
                            p.host.dialogHost = builder.n();
                        }
                        return super.onDoubleTap(event);
                    }
                    case R.id.mechazoom_button_speed:
                    case R.id.mechazoom_button_gamma: {
                        if (!p.host.locked) {
                            // 双击恢复默认值
                            switch (p.touchedViewId) {
                                case R.id.mechazoom_button_gamma:
                                    CameraController.zoomGamma = 22;
                                    break;
                                case R.id.mechazoom_button_speed:
                                    CameraController.zoomSpeed = 20;
                                    break;
                            }
                            p.host.updateMechaZoom();
                        }
                        return super.onDoubleTap(event);
                    }
                    case R.id.mechafocus_button_speed:
                    case R.id.mechafocus_button_gamma: {
                        if (!p.host.locked) {
                            // 双击恢复默认值
                            switch (p.touchedViewId) {
                                case R.id.mechafocus_button_gamma:
                                    CameraController.focusGamma = 15;
                                    break;
                                case R.id.mechafocus_button_speed:
                                    CameraController.focusSpeed = 20;
                                    break;
                            }
                            p.host.updateMechaFocus();
                        }
                        return super.onDoubleTap(event);
                    }
                    case R.id.lut_saving_brightness_level_reset: {
                        if (!p.host.locked) {
                            // The saved value is read from
                            // CameraController.lutBrightnessRecoverLevel as it stands after
                            // setProgress returns, not taken from the 500 passed in.
                            p.host.lutSeekBar.setProgress(500);
                            p.host.storage.putInt("lut_preset_brightness_recover_level", CameraController.lutBrightnessRecoverLevel);
                        }
                        return super.onDoubleTap(event);
                    }
                    case R.id.audio_level_reset: {
                        if (!p.host.locked) {
                            // Same order as the LUT reset: progress goes to 1000, then the static
                            // microphoneLevel is saved under micro_value.
                            p.host.microSeekBar.setProgress(1000);
                            p.host.storage.putInt("micro_value", CameraController.microphoneLevel);
                        }
                        return super.onDoubleTap(event);
                    }
                }
                return super.onDoubleTap(event);
            }
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Mode 1 returns without calling the superclass. Mode 0 and mode 2 both reach the
        // superclass call at the end.
        switch (mode) {
            case 1: {
                GestureTouchListener p = (GestureTouchListener) target;
                if (p.controller.locked && CameraController.touchMode.equals(2)) {
                    p.controller.handleLockGesture();
                }
                return;
            }
            case 2: {
                PreviewTouchListener2 p = (PreviewTouchListener2) target;
                // 限位状态: 0 不提示, 1 已设置, 其他 已取消
                int result;
                switch (p.touchedViewId) {
                    case R.id.zoom_top_limit: {
                        // Each limit state is read before toggling, so the message is chosen from
                        // the state as it was before the toggle call.
                        result = CameraController.getZoomLimitState(p.host, R.id.zoom_top_limit);
                        CameraController.toggleZoomLimit(p.host, p.touchedViewId);
                        if (result == 1) {
                            p.host.showMessage(R.string.dpl240905_152558imit_was_seto_t, Toast.LENGTH_SHORT);
                        } else if (result != 0) {
                            p.host.showMessage(R.string.dpl240905_152558imit_was_unseto_t, Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case R.id.zoom_bottom_limit: {
                        result = CameraController.getZoomLimitState(p.host, R.id.zoom_bottom_limit);
                        CameraController.toggleZoomLimit(p.host, p.touchedViewId);
                        if (result == 1) {
                            p.host.showMessage(R.string.dto240905_152558m_limit_was_setotb, Toast.LENGTH_SHORT);
                        } else if (result != 0) {
                            p.host.showMessage(R.string.dto240905_152558m_limit_was_unsetotb, Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case R.id.focus_top_limit: {
                        result = CameraController.getFocusLimitState(p.host, R.id.focus_top_limit);
                        CameraController.toggleFocusLimit(p.host, p.touchedViewId);
                        if (result == 1) {
                            p.host.showMessage(R.string.dpl240905_152558imit_was_seto_t, Toast.LENGTH_SHORT);
                        } else if (result != 0) {
                            p.host.showMessage(R.string.dpl240905_152558imit_was_unseto_t, Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case R.id.focus_bottom_limit: {
                        result = CameraController.getFocusLimitState(p.host, R.id.focus_bottom_limit);
                        CameraController.toggleFocusLimit(p.host, p.touchedViewId);
                        if (result == 1) {
                            p.host.showMessage(R.string.dto240905_152558m_limit_was_setotb, Toast.LENGTH_SHORT);
                        } else if (result != 0) {
                            p.host.showMessage(R.string.dto240905_152558m_limit_was_unsetotb, Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case R.id.orientation_button: {
                        // Orientation is forced to mode 10 only when the host is not locked,
                        // recording, transitioning or saving. The mode is applied and the controls
                        // re-laid out before it is stored, then the button and preview refresh.
                        if (!p.host.locked && !p.host.isRecording && !p.host.transitioning && !p.host.saving) {
                            CameraController.orientationMode = 10;
                            p.host.applyOrientation();
                            p.host.relayoutControls();
                            p.host.storage.putInt("orientation", CameraController.orientationMode);
                            p.host.updateOrientationButton();
                            p.host.refreshPreview();
                        }
                    }
                }
            }
        }

        // Ids with no case, and a blocked orientation change, also end here.
        super.onLongPress(event);
    }

    @Override
    // 拖拽/滑动/滚动
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Mode 2 returns false directly and other modes get the superclass's false, so no mode
        // consumes a scroll.
        switch (mode) {
            case 2:
                return false;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    // 快速滑动
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // As with onScroll, no mode consumes a fling.
        switch (mode) {
            case 2:
                return false;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    // 单击
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Only mode 2 acts on confirmed single taps. Every path returns the superclass result,
        // false, whether or not an action ran.
        switch (mode) {
            case 2: {
                PreviewTouchListener2 p = (PreviewTouchListener2) target;
                switch (p.touchedViewId) {
                    // Limit buttons and the focus-zoom start button act even while locked; only
                    // the mecha buttons check locked.
                    case R.id.zoom_top_limit: {
                        p.host.onZoomLimitClick(R.id.zoom_top_limit);
                        return super.onSingleTapConfirmed(event);
                    }
                    case R.id.zoom_bottom_limit: {
                        p.host.onZoomLimitClick(R.id.zoom_bottom_limit);
                        return super.onSingleTapConfirmed(event);
                    }
                    case R.id.focus_top_limit: {
                        p.host.onFocusLimitClick(R.id.focus_top_limit);
                        return super.onSingleTapConfirmed(event);
                    }
                    case R.id.focus_bottom_limit: {
                        p.host.onFocusLimitClick(R.id.focus_bottom_limit);
                        return super.onSingleTapConfirmed(event);
                    }
                    case R.id.mechazoom_button_speed:
                    case R.id.mechazoom_button_gamma: {
                        if (!p.host.locked) {
                            p.host.onMechaZoomButtonClick(p.touchedViewId);
                        }
                        return super.onSingleTapConfirmed(event);
                    }
                    case R.id.mechafocus_button_speed:
                    case R.id.mechafocus_button_gamma: {
                        if (!p.host.locked) {
                            p.host.onMechaFocusButtonClick(p.touchedViewId);
                        }
                        return super.onSingleTapConfirmed(event);
                    }
                    // The LUT alert tap goes to CameraController with the host, not to a host
                    // method.
                    case R.id.preview_lut_allert: {
                        CameraController.onLutAlertClick(p.host);
                        return super.onSingleTapConfirmed(event);
                    }
                    case R.id.focus_zoom_start: {
                        p.host.onFocusZoomStartClick();
                        return super.onSingleTapConfirmed(event);
                    }
                }
                return super.onSingleTapConfirmed(event);
            }
            default:
                return super.onSingleTapConfirmed(event);
        }
    }
}
