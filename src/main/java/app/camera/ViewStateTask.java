/*
 * Runs one UI update on a CameraController's views, picked by the action code fixed at
 * construction: codes 0 to 28 each have a branch, and any other value sets the HDR label. Most
 * codes either fade a view to alpha 0 with an end listener, or make it VISIBLE and fade it to
 * alpha 1, all over host.animDuration. The rest toggle visibility, set labels and icons, or
 * delegate to updatePanel, clearOverlays, resetPreview or AppEvents. Shared static
 * CameraController state is read when run() executes, not when the task is built. Android requires
 * such view changes on the thread that created the views.
 */
package app.camera;

import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import lv.brivirio.mcpro24fps.red.R;
import events.AppEvents;

public final class ViewStateTask implements Runnable {
    public final int action;
    public final CameraController host;

    public ViewStateTask(CameraController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        // Boxed constants are needed because the shared state is compared with equals, and
        // Float.equals matches only identical values. A zoomLevel of 1.0001 therefore matches none
        // of the three and takes the fallback label and icon in cases 26 and 27.
        Float zoom10 = 1.0F;
        Float zoom15 = 1.5F;
        Float zoomMax = 100.0F;
        Integer intOne = 1;
        Integer intZero = 0;
        int action = this.action;
        CameraController host = this.host;
        switch (action) {
            case 0:
                // Case 0 makes the overlay visible first and keeps it only if the guard below
                // holds. Every other path, including a disabled or busy overlay, ends at GONE.
                if (CameraController.overlayEnabled.equals(intOne) && !CameraController.overlayBusy) {
                    host.overlayView.setVisibility(View.VISIBLE);
                    // Because && binds tighter than ||, the last clause reads (SDK below 30 or
                    // fpsLimit at most 30 or preview width at most 1920) and fpsLimit at most 60.
                    // Example: unlocked, preview present, stabilizeMode "0", SDK 33, fpsLimit 120,
                    // width 3840 makes every clause false, so the overlay ends GONE; the same
                    // setup at fpsLimit 60 keeps it visible.
                    if (CameraController.isLocked
                            || !host.hasPreview
                            || !CameraController.stabilizeMode.equals("0")
                            && !host.stabilizeLevel.equals("2")
                            || (Build.VERSION.SDK_INT < 30
                                    || CameraController.fpsLimit.intValue() <= 30
                                    || CameraController.previewView.getWidth() <= 1920)
                            && CameraController.fpsLimit.intValue() <= 60) {
                        return;
                    }
                }
                host.overlayView.setVisibility(View.GONE);
                return;
            // Case 1 fades the top panel, the mode panels and, when enabled, the overlay to alpha
            // 0. Each fade gets a HideViewOnAnimationEnd holding this task and a distinct index
            // from 0 to 4, one per view.
            case 1:
                host.topPanel.clearAnimation();
                host.topPanel
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new HideViewOnAnimationEnd(this, 0));
                // Dual camera wins over manual focus, so only one of secondaryPanel or manualPanel
                // fades. The secondary background fades in either mode.
                if (CameraController.dualCameraActive.equals(intOne)) {
                    host.topPanelBg.clearAnimation();
                    host.secondaryPanel
                            .animate()
                            .alpha(0.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(new HideViewOnAnimationEnd(this, 1));
                } else if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                    host.manualPanel.clearAnimation();
                    host.manualPanel
                            .animate()
                            .alpha(0.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(new HideViewOnAnimationEnd(this, 2));
                }
                if (CameraController.dualCameraActive.equals(intOne)
                        || CameraController.focusMode.equalsIgnoreCase("manual")) {
                    host.secondaryPanelBg.clearAnimation();
                    host.secondaryPanelBg
                            .animate()
                            .alpha(0.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(new HideViewOnAnimationEnd(this, 3));
                }
                // With overlays off, the overlay is not animated at all and keeps its current
                // alpha.
                if (!CameraController.overlayEnabled.equals(intOne)) {
                    return;
                }
                host.overlayView.clearAnimation();
                host.overlayView
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new HideViewOnAnimationEnd(this, 4));
                return;
            // Case 2 mirrors case 1. Each view is set VISIBLE before fading to alpha 1, because a
            // view left GONE by an earlier hide would stay unseen however high its alpha climbs.
            case 2:
                host.topPanel.clearAnimation();
                host.topPanel.setVisibility(View.VISIBLE);
                // A ViewPropertyAnimator keeps its listener across animations, so clearing it here
                // stops a hide listener set in case 1 from also running when this fade-in ends.
                host.topPanel
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                if (CameraController.dualCameraActive.equals(intOne)) {
                    host.secondaryPanel.clearAnimation();
                    host.secondaryPanel.setVisibility(View.VISIBLE);
                    host.secondaryPanel
                            .animate()
                            .alpha(1.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(null);
                } else if (CameraController.focusMode.equalsIgnoreCase("manual")) {
                    host.manualPanel.clearAnimation();
                    host.manualPanel.setVisibility(View.VISIBLE);
                    host.manualPanel
                            .animate()
                            .alpha(1.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(null);
                }
                if (CameraController.dualCameraActive.equals(intOne)
                        || CameraController.focusMode.equalsIgnoreCase("manual")) {
                    host.secondaryPanelBg.clearAnimation();
                    host.secondaryPanelBg.setVisibility(View.VISIBLE);
                    host.secondaryPanelBg
                            .animate()
                            .alpha(1.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(null);
                }
                if (!CameraController.overlayEnabled.equals(intOne)) {
                    return;
                }
                host.overlayView.clearAnimation();
                host.overlayView.setVisibility(View.VISIBLE);
                host.overlayView
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                return;
            // Cases 3, 6, 12 and 14 each fade one panel out with a CodedListener carrying codes 2,
            // 3, 5 and 6. Their fade-in counterparts are cases 5, 7, 13 and 16, and of those only
            // 16 attaches a listener (code 7).
            case 3:
                host.leftPanel.clearAnimation();
                host.leftPanel
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new j.CodedListener(2, this));
                return;
            case 4:
                // The right bar depends only on host.sdkLevel: a value of 15 hides it, while 16 or
                // higher shows it.
                if (host.sdkLevel.intValue() < 16) {
                    host.rightBar.setVisibility(View.GONE);
                    return;
                } else {
                    host.rightBar.setVisibility(View.VISIBLE);
                    return;
                }
            case 5:
                host.leftPanel.clearAnimation();
                host.leftPanel.setVisibility(View.VISIBLE);
                host.leftPanel
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                return;
            case 6:
                host.bottomPanel.clearAnimation();
                host.bottomPanel
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new j.CodedListener(3, this));
                return;
            case 7:
                host.bottomPanel.clearAnimation();
                host.bottomPanel.setVisibility(View.VISIBLE);
                host.bottomPanel
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                return;
            // Both slot views fade out with HideOnEndListener indices 0 and 1. fadeC is hidden at
            // once, without animation, and only while activeSlot is 0.
            case 8:
                host.fadeA.clearAnimation();
                host.fadeA
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new HideOnEndListener(this, 0));
                host.fadeB.clearAnimation();
                host.fadeB
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new HideOnEndListener(this, 1));
                if (!CameraController.activeSlot.equals(intZero)) {
                    return;
                }
                host.fadeC.setVisibility(View.GONE);
                return;
            // Both slot views have any view Animation cleared. Only the view matching activeSlot 0
            // or 1 is shown and faded in; any other slot value changes neither view further.
            case 9:
                host.fadeA.clearAnimation();
                host.fadeB.clearAnimation();
                if (CameraController.activeSlot.equals(intZero)) {
                    host.fadeA.setVisibility(View.VISIBLE);
                    host.fadeA
                            .animate()
                            .alpha(1.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(new AnimationEndListener(this, 0));
                    return;
                } else if (CameraController.activeSlot.equals(intOne)) {
                    host.fadeB.setVisibility(View.VISIBLE);
                    host.fadeB
                            .animate()
                            .alpha(1.0F)
                            .setDuration((long) host.animDuration)
                            .setListener(new AnimationEndListener(this, 1));
                    return;
                } else {

                    return;
                }
            // The three rows fade out together, each with its own TripleFadeListener index from 0
            // to 2.
            case 10:
                host.rowA.clearAnimation();
                host.rowA
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new TripleFadeListener(this, 0));
                host.rowB.clearAnimation();
                host.rowB
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new TripleFadeListener(this, 1));
                host.rowC.clearAnimation();
                host.rowC
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new TripleFadeListener(this, 2));
                return;
            // On fade-in only rowA carries a listener (CodedListener code 4), and rowB and rowC
            // clear theirs, so at most one end callback runs for the three rows.
            case 11:
                host.rowA.clearAnimation();
                host.rowA.setVisibility(View.VISIBLE);
                host.rowA
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new j.CodedListener(4, this));
                host.rowB.clearAnimation();
                host.rowB.setVisibility(View.VISIBLE);
                host.rowB
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                host.rowC.clearAnimation();
                host.rowC.setVisibility(View.VISIBLE);
                host.rowC
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                return;
            case 12:
                host.panelD.clearAnimation();
                host.panelD
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new j.CodedListener(5, this));
                return;
            case 13:
                host.panelD.clearAnimation();
                host.panelD.setVisibility(View.VISIBLE);
                host.panelD
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(null);
                return;
            case 14:
                host.panelE.clearAnimation();
                host.panelE
                        .animate()
                        .alpha(0.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new j.CodedListener(6, this));
                return;
            // The AWB button is reset to unselected with the unlocked icon and stays shown only
            // while awbLocked is TRUE. Otherwise it is hidden, and awbLabel appears only when
            // lockA or lockB is set and both awbLocked and aeLocked equal FALSE. On the other
            // paths awbLabel keeps its prior visibility, unlike case 20.
            case 15:
                host.awbButton.setSelected(false);
                host.awbButton.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.ic_awb_unlocked, 0, 0);
                if (CameraController.awbLocked.equals(Boolean.TRUE)) {
                    host.awbButton.setVisibility(View.VISIBLE);
                    return;
                }
                host.awbButton.setVisibility(View.GONE);
                if (!host.lockA && !host.lockB) {
                    return;
                }
                if (!CameraController.awbLocked.equals(Boolean.FALSE)
                        || !CameraController.aeLocked.equals(Boolean.FALSE)) {
                    return;
                }
                host.awbLabel.setVisibility(View.VISIBLE);
                return;
            case 16:
                host.panelE.clearAnimation();
                host.panelE.setVisibility(View.VISIBLE);
                host.panelE
                        .animate()
                        .alpha(1.0F)
                        .setDuration((long) host.animDuration)
                        .setListener(new j.CodedListener(7, this));
                return;
            case 17:
                host.fadeA.setVisibility(View.GONE);
                host.fadeB.setVisibility(View.GONE);
                return;
            case 18:
                host.hintView.setVisibility(View.GONE);
                host.hintText.setVisibility(View.VISIBLE);
                return;
            // Cases 19, 21, 25 and 28 all end with updatePanel(panelView, false): 21 first calls
            // clearOverlays and 28 first calls resetPreview.
            case 19:
                host.updatePanel(host.panelView, false);
                return;
            // Uses the same label rule as the tail of case 15, but every failing path hides
            // awbLabel explicitly, so this case always leaves the label in a definite state.
            case 20:
                if (!host.lockA && !host.lockB) {
                    host.awbLabel.setVisibility(View.GONE);
                    return;
                }
                if (!CameraController.awbLocked.equals(Boolean.FALSE)
                        || !CameraController.aeLocked.equals(Boolean.FALSE)) {
                    host.awbLabel.setVisibility(View.GONE);
                    return;
                }
                host.awbLabel.setVisibility(View.VISIBLE);
                return;
            case 21:
                host.clearOverlays();
                host.updatePanel(host.panelView, false);
                return;
            case 22:
                AppEvents.send(host, 23, host.target);
                return;
            case 23:
                // The badge needs a histogram with at least two entries. A null or one-entry
                // histogram makes it INVISIBLE, which keeps its layout space. Example: evValue 0.5
                // shows "0.5", while -1.0 shows "A".
                if (host.histogram != null && host.histogram.length > 1) {
                    host.evBadge.setVisibility(View.VISIBLE);
                    String label = "" + CameraController.evValue;
                    if (CameraController.evValue.floatValue() < 0.0F) {
                        label = "A";
                    }
                    host.evText.setText(label);
                    return;
                }
                host.evBadge.setVisibility(View.INVISIBLE);
                return;
            case 24:
                host.stereoButton.setSelected(CameraController.stereoOn);
                return;
            case 25:
                host.updatePanel(host.panelView, false);
                return;
            case 26:
                // Exact Float matches pick one of three fixed labels; any other zoom, such as 2.0,
                // gets the fallback label.
                if (CameraController.zoomLevel.equals(zoom10)) {
                    host.zoomLabel.setText(R.string.do_240905_152558by_video_sizeomz);
                    return;
                } else if (CameraController.zoomLevel.equals(zoom15)) {
                    host.zoomLabel.setText(R.string.do_240905_152558by_float15omz);
                    return;
                } else if (CameraController.zoomLevel.equals(zoomMax)) {
                    host.zoomLabel.setText(R.string.do_240905_152558maxomz);
                    return;
                } else {
                    host.zoomLabel.setText(R.string.do_240905_152558by_floatomz);
                    return;
                }
            case 27:
                // The 20 icon is the default, so any zoom not exactly 1.0, 1.5 or 100.0, for
                // example 3.0, shows it.
                int iconRes = R.drawable.ic_20_zoom_selector;
                if (CameraController.zoomLevel.equals(zoom10)) {
                    iconRes = R.drawable.ic_10_zoom_selector;
                } else if (CameraController.zoomLevel.equals(zoom15)) {
                    iconRes = R.drawable.ic_15_zoom_selector;
                } else if (CameraController.zoomLevel.equals(zoomMax)) {
                    iconRes = R.drawable.ic_max_zoom_selector;
                }
                host.zoomIcon.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                return;
            case 28:
                CameraController.resetPreview(host);
                host.updatePanel(host.panelView, false);
                return;
            // Any action outside 0 to 28 lands here and picks the HDR label from
            // CameraController.isHdr.
            default:
                if (CameraController.isHdr) {
                    host.hdrLabel.setText(R.string.dn240905_152558o);
                    return;
                } else {
                    host.hdrLabel.setText(R.string.dfo240905_152558f);
                    return;
                }
        }
    }
}
