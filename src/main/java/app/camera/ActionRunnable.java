/*
 * Runs one of the numbered UI actions against a CameraController, chosen by the action code fixed
 * at construction. Most cases change view visibility or re-apply camera settings through the
 * controller, then call updateUi with its current uiState. Several cases copy panel state into the
 * controller's overlay and mark it dirty. A few cases only hand work on: 4 and 25 post another
 * runnable to the activity's UI thread, and 12 and 19 clear the extension container before queuing
 * work on the static executor. Since it touches views directly, it must run on the UI thread.
 */
package app.camera;

import android.os.Build;
import android.view.View;

import lv.brivirio.mcpro24fps.red.R;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch of run(): codes 0 to 28 have their own cases, and any other value falls
     * to the default ISO reset.
     */
    public final int action;

    /**
     * Controller whose views, flags and settings each case reads and changes; its static fields
     * are read through the class, not through this instance.
     */
    public final CameraController target;

    public ActionRunnable(CameraController target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        int icon;
        switch (action) {
            // Any code outside 0 to 28, for example -1 or 29, resets ISO, refreshes its label and
            // redraws the UI.
            default:
                CameraController.resetIso(target);
                target.refreshIsoLabel();
                target.updateUi(target.uiState, false);
                break;
            case 0:
                // The mode button's left icon follows the static infinityEnabled flag as it stands
                // when this runs; the other three drawable slots are cleared with 0.
                if (CameraController.infinityEnabled) {
                    icon = R.drawable.m_infinity_icon_24dp;
                } else {
                    icon = R.drawable.m_icon_24dp;
                }
                target.modeButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                break;
            case 1:
                // The primary panel replaces the secondary one with alpha forced to 1, and the
                // overlay's matching flag is kept in step and marked dirty.
                target.primaryPanel.setVisibility(View.VISIBLE);
                target.primaryPanel.setAlpha(1f);
                target.secondaryPanel.setVisibility(View.GONE);
                if (target.overlay != null) {
                    target.overlay.secondaryPanelVisible = false;
                    target.overlay.dirty = true;
                }

                target.primaryControls.setVisibility(View.VISIBLE);
                // The overlay is told the primary panel is visible only in overlay mode 0; in
                // other modes its primaryPanelVisible flag is left unchanged.
                if (CameraController.overlayMode.equals(0)) {
                    if (target.overlay != null) {
                        target.overlay.primaryPanelVisible = true;
                        target.overlay.dirty = true;
                    }
                }
                target.primaryButton.setEnabled(true);
                target.primaryButton.setClickable(true);
                target.primaryButton.setFocusable(true);

                target.refreshPanels();
                break;
            case 2:
                // Mirror of case 1: the secondary panel replaces the primary one, and the primary
                // controls are hidden as well.
                target.secondaryPanel.setVisibility(View.VISIBLE);
                target.secondaryPanel.setAlpha(1f);
                target.primaryPanel.setVisibility(View.GONE);
                if (target.overlay != null) {
                    target.overlay.primaryPanelVisible = false;
                    target.overlay.dirty = true;
                }

                target.primaryControls.setVisibility(View.GONE);
                // The secondary button is shown and re-enabled only when secondaryButtonEnabled is
                // set; otherwise its state is left as it was.
                if (target.secondaryButtonEnabled) {
                    target.secondaryButton.setVisibility(View.VISIBLE);
                    target.secondaryButton.setEnabled(true);
                    target.secondaryButton.setClickable(true);
                    target.secondaryButton.setFocusable(true);
                }

                if (target.overlay != null) {
                    target.overlay.secondaryPanelVisible = true;
                    target.overlay.dirty = true;
                }

                target.refreshPanels();
                break;
            case 3:
                target.busyIndicator.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Hands a runnable built with code 24 and this instance to the activity's UI
                // thread; nothing else is done in this case.
                target.activity.runOnUiThread(new androidx.activity.f_2(24, this));
                break;
            case 5:
                target.updateUi(target.uiState, false);
                break;
            case 6:
                target.reloadProfile();
                target.updateUi(target.uiState, false);
                break;
            case 7:
            case 8:
            case 9:
                // Codes 7, 8 and 9 share one effect: the controls view is restored to full
                // opacity.
                target.controlsView.setAlpha(1f);
                break;
            case 10:
                target.setPresetCurve(0, "setPresetCurve for bugFix", false);
                break;
            case 11:
                target.updateUi(target.uiState,false);
                break;
            case 12:
                target.extensionContainer.removeAllViews();
                // The follow-up task (code 25) goes to the static executor only while it is not
                // shut down, because a shut-down executor rejects new tasks.
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new androidx.activity.f_2(25, this));
                }
                break;
            case 13:
                target.applyGamma();
                target.applyCurve(true);
                target.applyColorMatrix();
                target.applySaturation();
                target.updateUi(target.uiState, false);
                break;
            case 14:
                // White balance is applied only when the static cameraLevel lies in this
                // controller's inclusive range from minCameraLevel to maxCameraLevel; outside that
                // range the case does nothing.
                if (CameraController.cameraLevel >= target.minCameraLevel && CameraController.cameraLevel <= target.maxCameraLevel) {
                    target.applyWhiteBalance(true);
                    target.updateUi(target.uiState, false);
                }
                break;
            case 15:
                // Focus is refreshed in every case, but the slider and label are updated only when
                // cameraLevel is within the same inclusive range as in case 14.
                target.refreshFocus();
                if (CameraController.cameraLevel >= target.minCameraLevel && CameraController.cameraLevel <= target.maxCameraLevel) {
                    target.updateFocusSlider();
                    target.updateFocusLabel();
                }
                break;
            case 16:
                target.infoBadge.setVisibility(View.VISIBLE);
                break;
            case 17:
                target.infoBadge.setVisibility(View.GONE);
                break;
            case 18:
                target.warningBadge.setVisibility(View.VISIBLE);
                break;
            case 19:
                target.extensionContainer.removeAllViews();
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new androidx.activity.f_2(26, this));
                }
                break;
            case 20:
                target.warningBadge.setVisibility(View.GONE);
                break;
            case 21:
                target.statusBadge.setVisibility(View.VISIBLE);
                break;
            case 22:
                target.statusBadge.setVisibility(View.GONE);
                break;
            case 23:
                if (target.overlay != null) {
                    // The hint needs resetOption 1 or a positive resetCount, then a matching mode
                    // and check. For example, resetOption 0, resetCount 2, resetMode 2 and
                    // canResetSecondary true on API 33 show the second string followed by an
                    // asterisk.
                    if (CameraController.resetOption == 1 || CameraController.resetCount > 0) {
                        if (CameraController.resetMode == 1 && target.canResetPrimary()) {
                            target.overlay.resetHintVisible = true;
                            target.overlay.resetHintText = target.localized(R.string.d_d240905_152558r10ihn);
                        } else if (CameraController.resetMode == 2 && target.canResetSecondary()) {
                            target.overlay.resetHintVisible = true;
                            target.overlay.resetHintText = target.localized(R.string.dgp240905_152558reset_0l_h) + (Build.VERSION.SDK_INT < 34 ? "*" : "");

                        } else {
                            target.overlay.resetHintVisible = false;
                        }
                    } else {
                        target.overlay.resetHintVisible = false;
                    }
                    // Every branch above has set the hint fields, so the overlay is marked dirty
                    // whichever branch ran.
                    target.overlay.dirty = true;
                }
                break;
            case 24:
                if (target.overlay != null) {
                    target.overlay.lutNameB = target.getLutNameB();
                    target.overlay.dirty = true;
                }

                if (target.overlay != null) {
                    target.overlay.compactLayout = target.useCompactLayout();
                    target.overlay.layoutRows();
                    target.overlay.dirty = true;
                }
                break;
            case 25:
                target.activity.runOnUiThread(new androidx.activity.f_2(29, this));
                break;
            case 26:
                // The limits panel is hidden first and shown again only when a zoom or focus limit
                // is displayed, so it stays hidden while any menu, the gallery, full-screen
                // preview, scopes or help is open.
                target.limitsPanel.setVisibility(View.GONE);
                if (!target.settingsMenuOpen && !target.presetMenuOpen && !target.lutMenuOpen && !target.audioMenuOpen
                        && !target.exposureMenuOpen && !target.colorMenuOpen && !target.galleryOpen
                        && !target.fullscreenPreview && !target.scopesOpen && !target.helpOpen) {
                    // Zoom limits win: zoomLimitMode 1 shows them and hides the focus limits even
                    // in manual focus; otherwise focus limits appear only when focusMode is
                    // "manual".
                    if (CameraController.zoomLimitMode.equals(1)) {
                        target.focusLimitsPanel.setVisibility(View.GONE);
                        target.hideFocusLimits();
                        target.zoomLimitsPanel.setVisibility(View.VISIBLE);
                        target.limitsPanel.setVisibility(View.VISIBLE);
                        CameraController.showZoomLimit(target, R.id.zoom_top_limit);
                        CameraController.showZoomLimit(target, R.id.zoom_bottom_limit);
                    } else {
                        target.zoomLimitsPanel.setVisibility(View.GONE);
                        target.hideZoomLimits();
                        if (CameraController.focusMode.equals("manual")) {
                            target.focusLimitsPanel.setVisibility(View.VISIBLE);
                            target.limitsPanel.setVisibility(View.VISIBLE);
                            CameraController.showFocusLimit(target, R.id.focus_top_limit);
                            CameraController.showFocusLimit(target, R.id.focus_bottom_limit);
                        } else {
                            target.focusLimitsPanel.setVisibility(View.GONE);
                            target.hideFocusLimits();
                        }
                    }
                } else {
                    target.focusLimitsPanel.setVisibility(View.GONE);
                    target.zoomLimitsPanel.setVisibility(View.GONE);
                }
                break;
            case 27:
                target.applyShutter();
                CameraController.syncShutter(target);
                target.updateUi(target.uiState, false);
                break;
            case 28:
                // Clamp the exposure time to the supported range
                if (CameraController.maxExposureTime > -1L && CameraController.exposureTime > CameraController.maxExposureTime) {
                    CameraController.exposureTime = CameraController.maxExposureTime;
                } else if (CameraController.minExposureTime > -1L && CameraController.exposureTime < CameraController.minExposureTime) {
                    CameraController.exposureTime = CameraController.minExposureTime;
                }
                target.applyExposureTime();
                target.refreshExposureLabel();
                target.updateUi(target.uiState, false);
                break;
        }
    }
}
