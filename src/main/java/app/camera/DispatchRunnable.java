/*
 * Runs one of several small camera-screen actions chosen by an integer kind, with the payload cast
 * to the type that kind expects. Several kinds only re-post themselves. Kinds 4 and 6 queue kinds
 * 3 and 5 on the shared CameraController executor, and kinds 16 and 21 queue kinds 15 and 20 on
 * the UI thread. Each time the current runnable is passed as payload, so the next step digs the
 * original listener or callback out of it. The other kinds change capture request settings,
 * preview and white balance state, view visibility or logging on the owning CameraController. Any
 * kind not matched falls through to clearing the message view.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.view.View;

import app.common.ValueHolder;
import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lv.brivirio.mcpro24fps.red.R;

/**
 * The payload must match the kind: no branch checks the payload type before casting, so a
 * mismatched pairing fails with ClassCastException inside run.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * kind picks the branch in run. For kinds 3, 5, 15 and 20 the payload is itself a
     * DispatchRunnable whose own payload holds the callback or listener.
     */
    public final int kind; public final Object payload;
    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind; this.payload = payload;
    }
    @Override public void run() {
        switch (kind) {
            case 0: { ZoomClickListener data = (ZoomClickListener) payload;
                // The zoom mode is reset before updateRepeating, so the repeating request is
                // resent from captureRequestBuilder after the reset; false is passed straight
                // through.
                CameraController.resetZoomMode(data.owner);
                data.owner.updateRepeating(data.owner.captureRequestBuilder, false); break;
            }
            case 1: { ExecutorTask data = (ExecutorTask) payload;
                // Kinds 1 and 2 only log, and only while logging is enabled on the fragment;
                // otherwise they do nothing.
                if (data.host.fragment.logEnabled) {
                    CameraController.logRecordingEvent(data.host.fragment,
                            "WAV separate Stop");
                }
                break;
            }
            case 2: { ExecutorTask data = (ExecutorTask) payload;
                if (data.host.fragment.logEnabled) {
                    CameraController.logRecordingEvent(data.host.fragment,
                            "PCM separate Stop");
                }
                break;
            }
            case 3: { DispatchRunnable data = (DispatchRunnable) payload;
                // The payload here is the kind-4 runnable built below, so its own payload is the
                // AudioEncoderCallback that kind 4 was created with.
                if (((AudioEncoderCallback) data.payload).session.fragment.logEnabled) {
                    CameraController.logRecordingEvent(((AudioEncoderCallback) data.payload).session.fragment,
                            "AAC onOutputBufferAvailable BUFFER_FLAG_END_OF_STREAM");
                }
                break;
            }
            case 4: {
                // hand the end-of-stream log over to the shared executor
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new DispatchRunnable(3, this));
                }
                break;
            }
            case 5: { DispatchRunnable data = (DispatchRunnable) payload;
                if (((AudioEncoderCallback) data.payload).session.fragment.logEnabled) {
                    CameraController.logRecordingEvent(((AudioEncoderCallback) data.payload).session.fragment,
                            "AAC onOutputBufferAvailable BUFFER_FLAG_END_OF_STREAM");
                }
                break;
            }
            case 6: {
                // Same hand-off as kind 4, routed to kind 5; a shut-down executor drops the log.
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new DispatchRunnable(5, this));
                }
                break;
            }
            case 7: { CameraTask2 data = (CameraTask2) payload;
                // Order matters here: recording is marked inactive first, then the pipeline is
                // released and prepared again, and only after that is the preview restarted with
                // the stored previewSize.
                data.owner.recordingActive = false;
                data.owner.mediaPipeline.release();
                data.owner.mediaPipeline.prepare();
                // legacyCamera picks between the two restart paths; both receive true and the same
                // previewSize.
                if (!CameraController.legacyCamera) {
                    CameraController.restartPreview(data.owner, true, data.owner.previewSize);
                } else {
                    CameraController.restartPreviewLegacy(data.owner, true, data.owner.previewSize);
                }
                break;
            }
            case 8: { ViewUpdateTask data = (ViewUpdateTask) payload;
                // A value of 2 shows secondaryView, and any other value, including 0 or a negative
                // one, shows primaryView. The shown view is raised with bringToFront and the other
                // is set GONE, so only one of the pair stays visible.
                if (data.value == 2) {
                    data.owner.secondaryView.setVisibility(View.VISIBLE);
                    data.owner.secondaryView.bringToFront();
                    data.owner.primaryView.setVisibility(View.GONE);
                } else {
                    data.owner.primaryView.setVisibility(View.VISIBLE);
                    data.owner.primaryView.bringToFront();
                    data.owner.secondaryView.setVisibility(View.GONE);
                }
                break;
            }
            case 9: { MainThreadTask data = (MainThreadTask) payload;
                // Only the wb_blue wheel is handled; for any other id nothing changes. The wheel
                // is set to 1000 and the blue/green pair is saved.
                if (((WheelView) data.payload).getId() == R.id.wb_blue) {
                    CameraController controller = ((WheelScrollListener) data.target).owner;
                    controller.wbBlueWheel.updateProgress(1000, true);
                    controller.storage.saveWbBlueGreen();
                }
                break;
            }
            case 10: { MainThreadTask data = (MainThreadTask) payload;
                // Both casts assume the MainThreadTask payload is a WheelViewHorizontal and its
                // target is a WhiteBalanceWheelListener. Ids not listed fall through with no
                // change.
                switch (((WheelViewHorizontal) data.payload).getId()) {
                    case R.id.wb_green: { CameraController controller = ((WhiteBalanceWheelListener) data.target).owner;
                        controller.wbGreenWheel.updateProgress(1000, true);
                        controller.storage.saveWbBlueGreen(); break;
                    }
                    case R.id.wb_hue:
                    case R.id.wb_hue_blue:
                    case R.id.wb_hue_green:
                    case R.id.wb_hue_red:
                    case R.id.wb_offset:
                    case R.id.wb_offset_blue:
                    case R.id.wb_offset_green:
                    case R.id.wb_offset_red:
                    case R.id.wb_saturation:
                    case R.id.wb_saturation_blue:
                    case R.id.wb_saturation_green:
                    case R.id.wb_saturation_red: { CameraController controller = ((WhiteBalanceWheelListener) data.target).owner;
                        // reset the touched wheel to its default value
                        int wheelId = ((WheelViewHorizontal) data.payload).getId();
                        switch (wheelId) {
                            case R.id.wb_hue:
                                // Worked defaults: the overall hue resets to 1800, while each
                                // per-channel hue resets to 300. Every offset and saturation wheel
                                // resets to 1000.
                                CameraController.wbHue = 1800;
                                break;
                            case R.id.wb_hue_red:
                                CameraController.wbHueRed = 300;
                                break;
                            case R.id.wb_hue_green:
                                CameraController.wbHueGreen = 300;
                                break;
                            case R.id.wb_hue_blue:
                                CameraController.wbHueBlue = 300;
                                break;
                            case R.id.wb_offset:
                                CameraController.wbOffset = 1000;
                                break;
                            case R.id.wb_offset_red:
                                CameraController.wbOffsetRed = 1000;
                                break;
                            case R.id.wb_offset_green:
                                CameraController.wbOffsetGreen = 1000;
                                break;
                            case R.id.wb_offset_blue:
                                CameraController.wbOffsetBlue = 1000;
                                break;
                            case R.id.wb_saturation:
                                CameraController.wbSaturation = 1000;
                                break;
                            case R.id.wb_saturation_red:
                                CameraController.wbSaturationRed = 1000;
                                break;
                            case R.id.wb_saturation_green:
                                CameraController.wbSaturationGreen = 1000;
                                break;
                            case R.id.wb_saturation_blue:
                                CameraController.wbSaturationBlue = 1000;
                                break;
                        }
                        // The camera-side update is posted as CameraTask2 kind 24 only when a
                        // background handler exists. An exception from post is printed, and the
                        // offsets are still saved below.
                        if (controller.backgroundHandler != null) {
                            try {
                                controller.backgroundHandler.post(new CameraTask2(controller, 24));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This runs whether or not the post succeeded, so the stored offsets match
                        // the static fields just reset.
                        controller.storage.saveWhiteBalanceOffsets(); break;
                    }
                }
                break;
            }
            case 11: {
                PresetSliderListener data = (PresetSliderListener) payload;
                // Marks the preset as enabled and flags it as changed by setting presetChanged to
                // 1.
                data.host.setPresetEnabled(true);
                data.host.presetChanged = 1;
                break;
            }
            case 12: { ControlTask data = (ControlTask) payload;
                // The AWB lock follows awbLocked.
                if (CameraController.awbModeAuto.equals(1)) {
                    if (data.target.captureRequestBuilder != null) {
                        data.target.captureRequestBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_FAST);
                        data.target.captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
                        data.target.captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK,
                                data.target.awbLocked);
                    }
                }
                // updateRepeating runs even when the AWB branch was skipped or the builder was
                // null, so the current builder is resent either way.
                data.target.updateRepeating(data.target.captureRequestBuilder, false); break;
            }
            case 13: { ControlTask data = (ControlTask) payload;
                // applyAwbLock updates the builder before updateRepeating sends it, so these two
                // calls must stay in this order.
                data.target.applyAwbLock();
                data.target.updateRepeating(data.target.captureRequestBuilder, false); break;
            }
            case 14: {
                CameraReceiver data0 = (CameraReceiver) payload;
                data0.controller.refreshReceiver();
                break;
            }
            case 15: {
                DispatchRunnable data0 = (DispatchRunnable) payload;
                // The payload is the kind-16 runnable. Its TouchGestureListener target leads to
                // the PreviewTouchListener whose owner gets the release handling, now on the UI
                // thread.
                CameraController.handleTouchRelease(
                        ((PreviewTouchListener) ((TouchGestureListener) data0.payload).target).owner);
                break;
            }
            case 16: {
                TouchGestureListener data0 = (TouchGestureListener) payload;
                ((PreviewTouchListener)
                        data0.target).owner.activity.runOnUiThread(new DispatchRunnable(15, this));
                break;
            }
            case 17: {
                ValueHolder data0 = (ValueHolder) payload;
                ((CameraController)data0.value).zoomStep = 1;
                ((CameraController)data0.value).applyZoom(((CameraController)data0.value).zoomStep, -1.0f, -1.0f);
                break;
            }
            case 18: {
                CurveTouchListener data0 = (CurveTouchListener) payload;
                data0.owner.refreshCurve();
                break;
            }
            case 19: {
                ControlTask data0 = (ControlTask) payload;
                data0.target.resetCurveState();
                break;
            }
            case 20: {
                DispatchRunnable data0 = (DispatchRunnable) payload;
                ((DisplayChangeListener) data0.payload).owner.setDisplayChanged(true);
                break;
            }
            case 21: {
                DisplayChangeListener data0 = (DisplayChangeListener) payload;
                // Moves setDisplayChanged(true) onto the UI thread by posting kind 20 with this
                // runnable as payload.
                data0.owner.activity.runOnUiThread(new DispatchRunnable(20, this));
                break;
            }
            default: {
                // Any kind not listed above, including negative values, lands here and needs a
                // ControlTask payload. The message view is hidden and its text emptied.
                ControlTask data0 = (ControlTask) payload;
                data0.target.messageView.setVisibility(View.GONE);
                data0.target.messageView.setText("");
                break;
            }
        }
    }
}
