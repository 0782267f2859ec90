/*
 * Runs one UI or capture-request action against a CameraController. Each action is selected by the
 * taskId fixed at construction. Some cases only re-dispatch through AppEvents.runUiTask with the
 * next id: 14 to 15, 17 to 18 and 20 to 21. Most cases read static CameraController state, such as
 * zoom, grid, HDR and stabilization values, and set view visibility or selection from it. The
 * cases that touch the capture request finish with applyRequest on the same captureRequestBuilder.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.View;

import java.util.Timer;

import events.AppEvents;
import app.keys.CameraKeys;
import lv.brivirio.mcpro24fps.red.R;

/**
 * UI and capture-request tasks run for a CameraController, selected by task id.
 */
public final class CameraUiTask implements Runnable {
    /**
     * Values 0 to 27 have their own cases. Any other value falls to the default, which hides
     * overlayD.
     */
    public final int taskId;
    public final CameraController owner;

    public CameraUiTask(CameraController owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        CameraController owner = this.owner;
        switch (taskId) {
            case 0: {
                owner.restartSession();
                return;
            }
            case 1: {
                if (owner.captureRequestBuilder != null) {
                    try {
                        // Stabilization is cleared only when it is supported and the mode string
                        // is "0" or "2". All three keys are set to null before one applyRequest.
                        // An exception is printed and swallowed, so any sets made before it stay
                        // on the builder.
                        if ((owner.stabilizationSupported) && ((CameraController.stabilizationMode.equals("0")) || (CameraController.stabilizationMode.equals("2")))) {
                            owner.captureRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, (java.lang.Integer) null);
                            owner.captureRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, (java.lang.Integer) null);
                            owner.captureRequestBuilder.set(CameraKeys.vendorStabilization, null);
                            owner.applyRequest(owner.captureRequestBuilder, false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                owner.startPreviewSession();
                // updatePending is raised only after startPreviewSession returns.
                owner.updatePending = true;
                return;
            }
            case 3: {
                owner.closeCamera();
                return;
            }
            case 4: {
                owner.activity.recreate();
                return;
            }
            case 5: {
                owner.refreshTimer = new Timer();
                // A fresh Timer is stored and run with a period of round(500 / refreshRate) ms.
                // For example, 30 gives 16.67, rounded to 17 ms, and 60 gives 8 ms. The task
                // receives this CameraUiTask.
                owner.refreshTimer.schedule(new ScreenTimeoutTask(0, this), 0L, java.lang.Math.round((double) ((int) 500) / CameraController.refreshRate));
                return;
            }
            case 6: {
                // Cases 6, 7 and 8 leave exactly one of the focus buttons A, B and C selected.
                // Case 9 deselects all three.
                owner.focusModeButtonA.setSelected(true);
                owner.focusModeButtonB.setSelected(false);
                owner.focusModeButtonC.setSelected(false);
                return;
            }
            case 7: {
                owner.focusModeButtonB.setSelected(true);
                owner.focusModeButtonC.setSelected(false);
                owner.focusModeButtonA.setSelected(false);
                return;
            }
            case 8: {
                owner.focusModeButtonC.setSelected(true);
                owner.focusModeButtonB.setSelected(false);
                owner.focusModeButtonA.setSelected(false);
                return;
            }
            case 9: {
                owner.focusModeButtonA.setSelected(false);
                owner.focusModeButtonB.setSelected(false);
                owner.focusModeButtonC.setSelected(false);
                return;
            }
            case 10: {
                owner.zoomBarLeft.setVisibility(View.VISIBLE);
                owner.zoomBarRight.setVisibility(View.VISIBLE);
                owner.zoomSlotOne.setVisibility(View.VISIBLE);
                owner.zoomSlotOneAlt.setVisibility(View.VISIBLE);
                owner.zoomSlotTwo.setVisibility(View.VISIBLE);
                owner.zoomSlotTwoAlt.setVisibility(View.VISIBLE);
                // The tag arrows appear only when both zoomTagCount and selectableTagCount() are
                // positive. Otherwise they are GONE.
                if ((CameraController.zoomTagCount > 0) && (owner.selectableTagCount() > 0)) {
                    owner.zoomTagLeft.setVisibility(View.VISIBLE);
                    owner.zoomTagRight.setVisibility(View.VISIBLE);
                } else {
                    owner.zoomTagLeft.setVisibility(View.GONE);
                    owner.zoomTagRight.setVisibility(View.GONE);
                }
                // Because zoomSubtype is already positive here, a pair is selected only when the
                // subtype equals the category. Category 1 selects slot one, 2 selects slot two,
                // and 3 selects focus button A. Nothing is deselected in this case, so earlier
                // selections remain.
                if (CameraController.zoomSubtype > 0) {
                    if ((CameraController.zoomCategory.equals(Integer.valueOf((int) 1))) && ((CameraController.zoomSubtype.equals(Integer.valueOf((int) 0))) || (CameraController.zoomSubtype.equals(Integer.valueOf((int) 1))))) {
                        owner.zoomSlotOne.setSelected(true);
                        owner.zoomSlotOneAlt.setSelected(true);
                        return;
                    } else if ((CameraController.zoomCategory.equals(Integer.valueOf((int) 2))) && ((CameraController.zoomSubtype.equals(Integer.valueOf((int) 0))) || (CameraController.zoomSubtype.equals(Integer.valueOf((int) 2))))) {
                        owner.zoomSlotTwo.setSelected(true);
                        owner.zoomSlotTwoAlt.setSelected(true);
                        return;
                    } else if ((CameraController.zoomCategory.equals(Integer.valueOf((int) 3))) && ((CameraController.zoomSubtype.equals(Integer.valueOf((int) 0))) || (CameraController.zoomSubtype.equals(Integer.valueOf((int) 3))))) {
                        owner.focusModeButtonA.setSelected(true);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 11: {
                // Case 11 clears tagContainer and case 12 clears overlayContainer.
                owner.tagContainer.removeAllViews();
                return;
            }
            case 12: {
                owner.overlayContainer.removeAllViews();
                return;
            }
            case 13: {
                // Cases 13 and 16 are identical. They reset the capture settings, refresh the UI,
                // then push the builder with applyRequest.
                owner.resetCaptureSettings();
                owner.updateUiState(true);
                owner.applyRequest(owner.captureRequestBuilder, false);
                return;
            }
            case 14: {
                // Only re-dispatches through AppEvents.runUiTask with id 15, which syncs the grid
                // button.
                AppEvents.runUiTask(owner, (int) 15, owner.activity);
                return;
            }
            case 15: {
                // Only a gridState of 1 selects the button. Any other value deselects it.
                if (CameraController.gridState == 1) {
                    owner.gridButton.setSelected(true);
                    return;
                } else {
                    owner.gridButton.setSelected(false);
                    return;
                }
            }
            case 16: {
                owner.resetCaptureSettings();
                owner.updateUiState(true);
                owner.applyRequest(owner.captureRequestBuilder, false);
                return;
            }
            case 17: {
                // Re-dispatches with id 18, which syncs the histogram button the same way.
                AppEvents.runUiTask(owner, (int) 18, owner.activity);
                return;
            }
            case 18: {
                if (CameraController.histogramState == 1) {
                    owner.histogramButton.setSelected(true);
                    return;
                } else {
                    owner.histogramButton.setSelected(false);
                    return;
                }
            }
            case 19: {
                // The recording timer is stopped before the builder is applied.
                owner.stopRecordingTimer();
                owner.applyRequest(owner.captureRequestBuilder, false);
                return;
            }
            case 20: {
                // Re-dispatches with id 21, which sets the HDR label text.
                AppEvents.runUiTask(owner, 21, owner.activity);
                return;
            }
            case 21: {
                // hdrState is an Integer compared with equals. A value of 1 picks the first
                // string, and anything else, including null-free non-1 values, picks the second.
                if (CameraController.hdrState.equals(Integer.valueOf((int) 1))) {
                    owner.hdrLabel.setText(R.string.d_e240905_152558siyn);
                    return;
                } else {
                    owner.hdrLabel.setText(R.string.do_i240905_152558nn);
                    return;
                }
            }
            case 22: {
                // The zoom button is shown and enabled when auto zoom is active or maxZoom is
                // positive. Otherwise it is GONE and disabled.
                if ((owner.autoZoomActive) || (owner.maxZoom > 0.0f)) {
                    owner.zoomButton.setVisibility(View.VISIBLE);
                    owner.zoomButton.setEnabled(true);
                } else {
                    owner.zoomButton.setVisibility(View.GONE);
                    owner.zoomButton.setEnabled(false);
                }
                if (owner.autoZoomActive) {
                    owner.manualIndicator.setVisibility(View.VISIBLE);
                } else {
                    owner.manualIndicator.setVisibility(View.INVISIBLE);
                }
                if (owner.touchZoomActive) {
                    owner.touchIndicator.setVisibility(View.VISIBLE);
                } else {
                    owner.touchIndicator.setVisibility(View.INVISIBLE);
                    // zoomLabel is hidden only when touch zoom is inactive. When touch zoom is
                    // active, the label is left as it was.
                    owner.zoomLabel.setVisibility(View.GONE);
                }
                if (owner.autoIndicatorEnabled) {
                    owner.autoIndicator.setVisibility(View.VISIBLE);
                } else {
                    owner.autoIndicator.setVisibility(View.INVISIBLE);
                }
                if (owner.maxZoom > 0.0f) {
                    owner.zoomIndicator.setVisibility(View.VISIBLE);
                    // The early return keeps zoomIndicator visible. Example: no lock,
                    // stabilization supported, mode "0", SDK 33 and refreshRate 120 makes every
                    // clause false, because 120 is above 60. Control then falls through to
                    // INVISIBLE. With refreshRate 30, the last clause is true, so the indicator
                    // stays visible.
                    if ((CameraController.zoomLock) || (!owner.stabilizationSupported) || ((!CameraController.stabilizationMode.equals("0")) && (!owner.stabilizationState.equals("2"))) || (((Build.VERSION.SDK_INT < 30) || (CameraController.refreshRate <= 30) || (CameraController.previewView.getWidth() <= 1920)) && (CameraController.refreshRate <= 60))) {
                        return;
                    }
                }
                // Also reached when maxZoom is 0 or below.
                owner.zoomIndicator.setVisibility(View.INVISIBLE);
                return;
            }
            case 23: {
                // With zoom mode 1 and a positive maxZoom, zoomIndicator is selected and the
                // indicator named by zoomSource is activated. Activation flags are not cleared
                // first in this branch.
                if ((CameraController.zoomModeValue.equals(Integer.valueOf((int) 1))) && (owner.maxZoom > 0.0f)) {
                    owner.autoIndicator.setSelected(false);
                    owner.touchIndicator.setSelected(false);
                    owner.manualIndicator.setSelected(false);
                    owner.zoomIndicator.setSelected(true);
                    owner.zoomLabel.setVisibility(View.GONE);
                    if (CameraController.zoomSource.equals("auto")) {
                        owner.autoIndicator.setActivated(true);
                        return;
                    } else if (CameraController.zoomSource.equals("touch")) {
                        owner.touchIndicator.setActivated(true);
                        return;
                    } else if (CameraController.zoomSource.equals("manual")) {
                        owner.manualIndicator.setActivated(true);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Otherwise every activation is cleared and one indicator is selected. Manual
                    // needs autoZoomActive, touch needs touchZoomActive, and auto is the fallback.
                    owner.autoIndicator.setActivated(false);
                    owner.touchIndicator.setActivated(false);
                    owner.manualIndicator.setActivated(false);
                    if ((CameraController.zoomSource.equals("manual")) && (owner.autoZoomActive)) {
                        owner.autoIndicator.setSelected(false);
                        owner.touchIndicator.setSelected(false);
                        owner.manualIndicator.setSelected(true);
                        owner.zoomIndicator.setSelected(false);
                    } else if ((CameraController.zoomSource.equals("touch")) && (owner.touchZoomActive)) {
                        owner.autoIndicator.setSelected(false);
                        owner.touchIndicator.setSelected(true);
                        owner.manualIndicator.setSelected(false);
                        owner.zoomIndicator.setSelected(false);
                        // The touch branch returns before zoomLabel is hidden. The manual and auto
                        // branches both reach the GONE below.
                        return;
                    } else {
                        owner.autoIndicator.setSelected(true);
                        owner.touchIndicator.setSelected(false);
                        owner.manualIndicator.setSelected(false);
                        owner.zoomIndicator.setSelected(false);
                    }
                    owner.zoomLabel.setVisibility(View.GONE);
                    return;
                }
            }
            case 24: {
                // Only a trackingState of 1 shows trackingView.
                if (CameraController.trackingState.equals(Integer.valueOf((int) 1))) {
                    owner.trackingView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    owner.trackingView.setVisibility(View.GONE);
                    return;
                }
            }
            case 25: {
                // Cases 25 to 27 and the default each hide one overlay and deselect its toggle.
                // overlayB has no toggle to deselect.
                owner.overlayA.setVisibility(View.GONE);
                owner.overlayAToggle.setSelected(false);
                return;
            }
            case 26: {
                owner.overlayB.setVisibility(View.GONE);
                return;
            }
            case 27: {
                owner.overlayC.setVisibility(View.GONE);
                owner.overlayCToggle.setSelected(false);
                return;
            }
            default: {
                owner.overlayD.setVisibility(View.GONE);
                owner.overlayDToggle.setSelected(false);
                return;
            }
        }
    }
}
