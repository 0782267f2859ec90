/*
 * Runs one of several camera-controller jobs, picked by the action code, against the host
 * controller and a boolean whose meaning depends on the job. Codes 0 to 4 rebuild the external
 * window's preview view, build the storage-volume chooser, restart the camera, or refresh the
 * exposure overlay; any other code sets up a recording pipeline. That setup picks a display mode
 * for the external window, computes the encoder bitrate, reuses or creates a MediaCodec encoder,
 * and collects camera output surfaces into lists that a SessionCreator, posted to the controller's
 * handler, receives. Most inputs are static fields of CameraController and results are written
 * back into the host's fields, so the order of the setup steps matters. The setup path posts its
 * window updates to the UI thread with runOnUiThread.
 */
package app.camera;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Handler;
import android.os.storage.StorageVolume;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;

import app.mp4.Mp4Relocator;
import app.store.AppStorage;
import events.AppEvents;
import lv.brivirio.mcpro24fps.red.R;

/**
 * All three fields are final, so one instance performs exactly one job; the setup branch creates a
 * separate instance with code 0 when it needs the window preview rebuilt.
 */
public final class VideoSetupTask implements Runnable {

    /**
     * Selects the branch in run: 0 to 4 pick a fixed job, and every other value, negative ones
     * included, falls to the recording-pipeline setup.
     */
    public final int action;

    /**
     * Controller whose fields every branch reads and writes; the task keeps no state of its own
     * beyond these three fields.
     */
    public final CameraController host;

    /**
     * Meaning depends on the action: for 0 it decides whether the new preview view gets the
     * controller's preview source, for 1 whether the chosen volume is applied, for 2 and 3 it is
     * passed on unchanged, and in setup it selects the flag-dependent capture and output sizes,
     * forces the TextureView path when expMode is not 1, and is handed to EncoderCallback.
     */
    public final boolean flag;

    /**
     * Stores the arguments as given; nothing is checked, so an unexpected action code simply runs
     * the setup branch.
     */
    public VideoSetupTask(int action, CameraController controller, boolean flag) {
        this.action = action;
        this.host = controller;
        this.flag = flag;
    }

    /**
     * The fields are read once into locals and dispatched on action; every case returns, so a call
     * performs at most one job.
     */
    @Override
    public final void run() {
        CameraController controller = this.host;
        boolean flag = this.flag;
        switch (this.action) {
            case 0: {
                // Replaces the window's preview view; the setup path posts this job with
                // runOnUiThread, so there the view is created and installed on the UI thread.
                PresentationWindow window = controller.window;
                // With flag false the new view gets a null source; the setup path passes false
                // when it has just started the surface source itself.
                PreviewSource source = flag ? controller.previewSource : null;
                Activity owner = window.owner;
                if (owner != null) {
                    // Both dialog-text removals, codes 0 and 1, are queued before the content view
                    // is swapped; a window without an owner activity skips them.
                    owner.runOnUiThread(new DialogTextRemoveTask(window, 0));
                }
                Activity owner2 = window.owner;
                if (owner2 != null) {
                    owner2.runOnUiThread(new DialogTextRemoveTask(window, 1));
                }
                // The outgoing view is flagged before being replaced; the assignment inside the
                // setContentView call updates window.previewView first, so setTestinfo below
                // targets the new view.
                window.previewView.setNewCreation(true);
                window.setContentView(window.previewView = new PreviewSurfaceView(window.getContext(), source));
                window.previewView.setTestinfo(window.testInfo);
                return;
            }
            case 1: {
                // Builds one view per storage volume in the order primary, secondary, then the API
                // 26 group, marking each against CameraController.selectedUuid.
                HashMap volumes = controller.getStorageVolumes();
                ArrayList views = new ArrayList<>();
                // index always equals views.size(), so each add(index, ...) appends.
                int index = 0;
                boolean anySelected = false;
                for (StorageVolume volume : (ArrayList<StorageVolume>) volumes.get("primary")) {
                    String uuid = volume.getUuid();
                    // A primary volume with no UUID is compared as the empty string.
                    if (uuid == null) {
                        uuid = "";
                    }
                    String selected = CameraController.selectedUuid;
                    boolean isSelected;
                    // A primary volume counts as selected when no UUID is stored or the stored one
                    // matches ignoring case; with selectedUuid null every primary volume is marked
                    // selected.
                    if (selected != null && !selected.equalsIgnoreCase(uuid.toLowerCase())) {
                        isSelected = false;
                    } else {
                        isSelected = true;
                    }
                    if (isSelected) {
                        anySelected = true;
                    }
                    views.add(index, CameraController.createVolumeView(controller, "primary", volume, isSelected));
                    index++;
                }
                boolean treeSelected = false;
                for (StorageVolume volume : (ArrayList<StorageVolume>) volumes.get("secondary")) {
                    // String.valueOf turns a missing UUID into "null", and equalsIgnoreCase(null)
                    // is false, so with no stored UUID no secondary volume is selected.
                    boolean isSelected = String.valueOf(volume.getUuid()).equalsIgnoreCase(CameraController.selectedUuid);
                    if (isSelected) {
                        anySelected = true;
                    }
                    View volumeView = CameraController.createVolumeView(controller, "secondary", volume, isSelected);
                    String tag = (String) volumeView.getTag();
                    // treeSelected records that a selected volume's view carries the tag "tree";
                    // the value is passed to applyVolume below.
                    if (tag != null && isSelected && tag.equalsIgnoreCase("tree")) {
                        treeSelected = true;
                    }
                    views.add(index, volumeView);
                    index++;
                }
                // The third group is read only from API level 26 on.
                if (Build.VERSION.SDK_INT >= 26) {
                    for (StorageVolume volume : (ArrayList<StorageVolume>) volumes.get("thirty")) {
                        boolean isSelected = String.valueOf(volume.getUuid()).equalsIgnoreCase(CameraController.selectedUuid);
                        if (isSelected) {
                            anySelected = true;
                        }
                        View volumeView = CameraController.createVolumeView(controller, "thirty", volume, isSelected);
                        String tag = (String) volumeView.getTag();
                        if (tag != null && isSelected && tag.equalsIgnoreCase("tree")) {
                            treeSelected = true;
                        }
                        views.add(index, volumeView);
                        index++;
                    }
                }
                // With no match, the first view, the first primary volume when there is one, is
                // marked selected so the chooser shows a choice; the cast expects that view to be
                // a Button.
                if (!anySelected) {
                    ((Button) views.get(0)).setSelected(true);
                }
                // The views go to a MainThreadTask on the UI thread; any exception from posting is
                // ignored and the volume is still applied below.
                try {
                    controller.activity.runOnUiThread(new MainThreadTask(this, 0, views));
                } catch (Exception unused) {
                }
                // applyVolume receives the stored UUID, not the UUID of a view marked selected by
                // the fallback above.
                if (flag) {
                    controller.applyVolume(CameraController.selectedUuid, treeSelected);
                }
                return;
            }
            case 2:
                try {
                    // Any failure is printed and swallowed, so the task ends normally either way.
                    controller.restartWithRetry(CameraController.retryCount, flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                // Nothing happens when the overlay does not exist yet.
                if (controller.overlay != null) {
                    ExposureOverlayView overlay;
                    // A positive range count sets the overlay label and shows rangeInfoView.
                    // Otherwise the view is hidden. Both paths lay out the rows again and mark
                    // the overlay dirty.
                    if (controller.computeRangeCount(flag, CameraController.stateKey, false, false) > 0) {
                        ExposureOverlayView current = controller.overlay;
                        current.lutName = controller.context.getString(R.string.d_u240905_152558tiln);
                        current.dirty = true;
                        controller.rangeInfoView.setVisibility(View.VISIBLE);
                        overlay = controller.overlay;
                        overlay.rangeShown = true;
                        overlay.layoutRows();
                    } else {
                        controller.rangeInfoView.setVisibility(View.GONE);
                        overlay = controller.overlay;
                        overlay.rangeShown = false;
                        overlay.layoutRows();
                    }
                    overlay.dirty = true;
                }
                return;
            case 4: {
                ExposureOverlayView overlay = controller.overlay;
                if (overlay != null) {
                    // showRange becomes true only with positive range steps and a fitting exposure
                    // mode: mode 0 needs expType 1 or 2; mode 1 needs a ready preview, and when
                    // offsetSteps is neither 0 nor 1 it also needs offsetSteps above zero.
                    // Example: mode 1, steps 3, offsetSteps 5 and preview ready gives true;
                    // offsetSteps -2 gives false. Any other mode gives false.
                    int steps = CameraController.rangeSteps;
                    overlay.showRange = CameraController.expMode.equals(0)
                            ? (CameraController.expType.equals(1) || CameraController.expType.equals(2)) && steps > 0
                            : CameraController.expMode.equals(1) && steps > 0 && (!CameraController.offsetSteps.equals(0)
                            && !CameraController.offsetSteps.equals(1)
                            ? CameraController.offsetSteps.intValue() > 0 && controller.isPreviewReady()
                            : controller.isPreviewReady());
                    // As in case 3, the overlay is marked dirty after every change to its flags.
                    overlay.dirty = true;
                }
                return;
            }
            default: {
                // Collects camera output targets: each addSurface call pairs a size with a
                // surface; at the end the size of value is the target count and each entry of
                // extra is an ItemList whose items become one element of lists.
                AppStorage targets = new AppStorage(10);
                String errorText = controller.context.getString(R.string.dcd240905_152558er_errornoe);
                // Resets the export settings when the string resource's hash does not match
                if (!Boolean.valueOf(Mp4Relocator.md5Hex(errorText).equals("e7c0da22b92711d139001dee3871295e"))) {
                    // Math.round(1.0F) is 1 and Math.pow(2.5, 0.0) is 1.0, so expMode and expType
                    // both become 1; the expi pair is written to storage and persist() is called
                    // after the fields are set.
                    CameraController.expMode = Math.round(1.0F);
                    CameraController.expType = (int) Math.pow(2.5, 0.0);
                    CameraController.expiValue = 1;
                    CameraController.expiType = 2;
                    controller.storage.putInt("expi", CameraController.expiValue);
                    controller.storage.putInt("expitype", CameraController.expiType);
                    CameraController.persist();
                }
                // The session's counters, start time and paused flag are cleared before any
                // pipeline work, so counting begins again from zero.
                CameraSession session = controller.session;
                if (session != null) {
                    session.paused = false;
                    session.frameCount = 0L;
                    session.droppedCount = 0L;
                    session.startNanos = 0L;
                }
                boolean startedSource;
                // The surface source is started on the UI thread only when expMode is 1 or expType
                // is positive and no surface source exists yet; startedSource true then rules out
                // the full setup below and leaves lists null.
                if (!CameraController.expMode.equals(1) && CameraController.expType.intValue() <= 0
                        || controller.surfaceSource != null) {
                    startedSource = false;
                } else {
                    controller.activity.runOnUiThread(new CameraTask2(controller, 17));
                    startedSource = true;
                }
                ArrayList[] lists;
                // Every exit from this block leaves lists either null or filled with the camera
                // targets; null makes the end of run clear busy.
                build: {
                    Dialog dialog;
                    // Window branch: taken when the external window is showing and either the
                    // display mode changed since the last setup or prepareWindow(false) returns
                    // true. It only rebuilds the window preview and leaves lists null, so no
                    // session is created on this pass.
                    if (CameraController.displayMode > 0 && (dialog = controller.window) != null && dialog.isShowing()
                            && (CameraController.displayMode != controller.lastDisplayMode
                            || controller.prepareWindow(false))) {
                        CameraSession current = controller.session;
                        if (current != null) {
                            current.reset();
                        }
                        // The rebuilt preview gets the controller's preview source only when this
                        // pass did not just start the surface source.
                        boolean withSource = !startedSource;
                        if (CameraController.displayMode > 0 && controller.window != null) {
                            controller.activity.runOnUiThread(new VideoSetupTask(0, controller, withSource));
                        }
                        // lastDisplayMode is recorded after prepareWindow(true), so a later pass
                        // takes this branch again only when the mode changes again or
                        // prepareWindow(false) returns true.
                        controller.prepareWindow(true);
                        controller.lastDisplayMode = CameraController.displayMode;
                        lists = null;
                    } else if (!startedSource) {
                        // Full setup: the previous pipeline is cleared before sizes are computed;
                        // captureSize equals baseSize unless flag asks for the flag-dependent
                        // size.
                        controller.resetPipeline();
                        Size previewSize = CameraController.previewSize;
                        Size baseSize = controller.computeSize(false);
                        Size captureSize = flag ? controller.computeSize(true) : baseSize;
                        boolean modeChanged;
                        // The display-mode search runs only while the window is showing and its
                        // preview surface exists; in every other case modeChanged stays false.
                        if (CameraController.displayMode > 0) {
                            Dialog windowDialog = controller.window;
                            boolean noModeFound;
                            if (windowDialog != null && windowDialog.isShowing()) {
                                PreviewSurfaceView previewView = controller.window.previewView;
                                if (previewView != null && previewView.getSurfaceHolder() != null
                                        && controller.window.previewView.getSurfaceHolder().getSurface() != null) {
                                    Size targetSize;
                                    // Mode 2 sizes the display to the preview, any other positive
                                    // mode to the capture size.
                                    if (CameraController.displayMode == 2) {
                                        targetSize = previewSize;
                                    } else {
                                        targetSize = captureSize;
                                    }
                                    PresentationWindow window = controller.window;
                                    int minRate = CameraController.frameRate;
                                    int requestedMode = CameraController.displayMode;
                                    // Three lists of mode IDs: rounded refresh rate at least
                                    // frameRate, physical width at least the target width, and
                                    // physical height at least the target height.
                                    ArrayList wideEnough = new ArrayList<>();
                                    ArrayList tallEnough = new ArrayList<>();
                                    ArrayList fastEnough = new ArrayList<>();
                                    Display.Mode[] modes = window.displayModes;
                                    for (Display.Mode mode : modes) {
                                        int physicalWidth = mode.getPhysicalWidth();
                                        int physicalHeight = mode.getPhysicalHeight();
                                        if (Math.round(mode.getRefreshRate()) >= minRate) {
                                            fastEnough.add(Integer.valueOf(mode.getModeId()));
                                        }
                                        if (physicalWidth >= targetSize.getWidth()) {
                                            wideEnough.add(Integer.valueOf(mode.getModeId()));
                                        }
                                        if (physicalHeight >= targetSize.getHeight()) {
                                            tallEnough.add(Integer.valueOf(mode.getModeId()));
                                        }
                                    }
                                    // bigEnough and then matching form the intersection of the
                                    // three lists, keeping the order of wideEnough.
                                    ArrayList bigEnough = new ArrayList<>();
                                    for (Object modeId : wideEnough) {
                                        if (tallEnough.contains(modeId)) {
                                            bigEnough.add(modeId);
                                        }
                                    }
                                    ArrayList matching = new ArrayList<>();
                                    for (Object modeId : bigEnough) {
                                        if (fastEnough.contains(modeId)) {
                                            matching.add(modeId);
                                        }
                                    }
                                    boolean pickSmallest;
                                    // Only mode 1 falls back when nothing matches: the candidates
                                    // become every mode fast enough regardless of size and the
                                    // largest is chosen. Otherwise matching is used and its
                                    // smallest mode is chosen, so mode 2 gets no mode when nothing
                                    // matches. Example: target 3840x2160 at 60, modes 1920x1080@60
                                    // and 3840x2160@30; nothing matches and mode 1 picks
                                    // 1920x1080.
                                    if (matching.size() == 0 && requestedMode == 1) {
                                        pickSmallest = false;
                                    } else {
                                        fastEnough = matching;
                                        pickSmallest = true;
                                    }
                                    Display.Mode chosen;
                                    if (fastEnough.size() > 0) {
                                        ArrayList candidates = new ArrayList<>();
                                        for (Display.Mode mode : modes) {
                                            if (fastEnough.contains(mode.getModeId())) {
                                                candidates.add(mode);
                                            }
                                        }
                                        if (pickSmallest) {
                                            // Smallest area wins; with the start value 400000000 a
                                            // mode of that area or more is never chosen. Example:
                                            // 1920x1080 (2073600) beats 3840x2160 (8294400) when
                                            // both qualify, and the strict test keeps the first of
                                            // equal areas.
                                            int smallest = 400000000;
                                            chosen = null;
                                            for (Display.Mode mode : (ArrayList<Display.Mode>) candidates) {
                                                int physicalHeight = mode.getPhysicalHeight();
                                                if (mode.getPhysicalWidth() * physicalHeight < smallest) {
                                                    int height = mode.getPhysicalHeight();
                                                    smallest = mode.getPhysicalWidth() * height;
                                                    chosen = mode;
                                                }
                                            }
                                        } else if (requestedMode == 1) {
                                            // Largest area among the fast-enough modes; the strict
                                            // test keeps the first of equal areas.
                                            chosen = null;
                                            int largest = 0;
                                            for (Display.Mode mode : (ArrayList<Display.Mode>) candidates) {
                                                int physicalHeight = mode.getPhysicalHeight();
                                                if (mode.getPhysicalWidth() * physicalHeight > largest) {
                                                    int height = mode.getPhysicalHeight();
                                                    largest = mode.getPhysicalWidth() * height;
                                                    chosen = mode;
                                                }
                                            }
                                        } else {
                                            chosen = null;
                                        }
                                    } else {
                                        chosen = null;
                                    }
                                    // With no mode, the window shows a message through
                                    // HdmiOverlayRunnable below; with one, the mode ID goes to the
                                    // UI thread in a ViewUpdateTask with code 3, the preview is
                                    // stopped, and modeChanged later decides which surfaces are
                                    // attached.
                                    if (chosen == null) {
                                        noModeFound = true;
                                        modeChanged = false;
                                    } else {
                                        int modeId = chosen.getModeId();
                                        controller.activity.runOnUiThread(new ViewUpdateTask(controller, modeId, 3));
                                        controller.stopPreview();
                                        noModeFound = false;
                                        modeChanged = true;
                                    }
                                } else {
                                    noModeFound = false;
                                    modeChanged = false;
                                }
                            } else {
                                noModeFound = false;
                                modeChanged = false;
                            }
                            // Both outcomes remove dialog text code 0; only the no-mode case also
                            // posts HdmiOverlayRunnable with the window's cameraId and code 0. The
                            // else branch also runs when the window is showing but its surface was
                            // missing.
                            if (noModeFound) {
                                if (CameraController.displayMode > 0) {
                                    Dialog shownDialog = controller.window;
                                    if (shownDialog != null && shownDialog.isShowing()) {
                                        PresentationWindow window = controller.window;
                                        Activity owner = window.owner;
                                        if (owner != null) {
                                            owner.runOnUiThread(new DialogTextRemoveTask(window, 0));
                                        }
                                        Activity owner2 = window.owner;
                                        if (owner2 != null) {
                                            owner2.runOnUiThread(new HdmiOverlayRunnable(window, window, window.cameraId, 0));
                                        }
                                    }
                                }
                            } else if (CameraController.displayMode > 0) {
                                Dialog shownDialog = controller.window;
                                if (shownDialog != null && shownDialog.isShowing()) {
                                    PresentationWindow window = controller.window;
                                    Activity owner = window.owner;
                                    if (owner != null) {
                                        owner.runOnUiThread(new DialogTextRemoveTask(window, 0));
                                    }
                                }
                            }
                        } else {
                            modeChanged = false;
                        }
                        // lastDisplayMode is updated on every full setup pass, whether a mode was
                        // found or not.
                        int lastMode = controller.lastDisplayMode = CameraController.displayMode;
                        // After a switch into mode 2 the encoder is left as it is; the EGL window
                        // surface is destroyed and the preview restarted instead.
                        if (modeChanged && lastMode == 2) {
                            CameraSession current = controller.session;
                            if (current != null) {
                                current.renderReady = false;
                                EglContext eglContext = current.eglContext;
                                if (eglContext != null) {
                                    EGLSurface eglSurface = eglContext.eglSurface;
                                    if (eglSurface != EGL14.EGL_NO_SURFACE) {
                                        EGLDisplay eglDisplay = eglContext.eglDisplay;
                                        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                                            CameraSession owner = eglContext.session;
                                            // suspended is cleared around eglDestroySurface and
                                            // then restored, and eglSurface becomes
                                            // EGL_NO_SURFACE, which the checks above test so the
                                            // same surface is not destroyed again.
                                            boolean wasSuspended = owner.suspended;
                                            owner.suspended = false;
                                            owner.renderReady = false;
                                            EGL14.eglDestroySurface(eglDisplay, eglSurface);
                                            eglContext.eglSurface = EGL14.EGL_NO_SURFACE;
                                            owner.suspended = wasSuspended;
                                        }
                                    }
                                }
                            }
                            controller.restartPreview();
                        } else {
                            // Adaptive path: used only when high bitrates are allowed, the
                            // controller is adaptive, adaptiveBitrate is on and the source rate is
                            // below the output frame rate. Values here are in Mbps until the final
                            // multiply by 1000000.
                            if (controller.isHighBitrateAllowed() && controller.isAdaptive() && controller.adaptiveBitrate
                                    && CameraController.sourceRate.intValue() < CameraController.frameRate.intValue()) {
                                // The base bitrate is scaled by sourceRate/frameRate; example:
                                // base 100, source 24, frame 30 gives 80.
                                int round = Math.round((float) CameraController.baseBitrate.intValue()
                                        * CameraController.sourceRate.intValue() / CameraController.frameRate.intValue());
                                // The codec ceiling is the per-codec bitrate for the selected
                                // codec name, or defaultBitrate for avc and any other name.
                                int codecBitrate = controller.defaultBitrate;
                                switch (CameraController.codecName) {
                                    case "av1":
                                        codecBitrate = controller.av1Bitrate;
                                        break;
                                    case "vp8":
                                        codecBitrate = controller.vp8Bitrate;
                                        break;
                                    case "vp9":
                                        codecBitrate = controller.vp9Bitrate;
                                        break;
                                    case "hevc":
                                        codecBitrate = controller.hevcBitrate;
                                        break;
                                    case "dolby":
                                        codecBitrate = controller.dolbyBitrate;
                                        break;
                                    default:
                                        break;
                                }
                                // Integer division truncates the ceiling to whole Mbps before
                                // scaling: 150000000 gives 150, then 150*24/30 gives 120.
                                int codecLimit = Math.round((float) (codecBitrate / 1000000)
                                        * CameraController.sourceRate.intValue() / CameraController.frameRate.intValue());
                                // The full base bitrate is kept when both it and the scaled value
                                // fit under the ceiling; otherwise the scaled value is used.
                                // Example: ceiling 120 keeps 100, giving 100000000; ceiling 60
                                // gives 80000000. The product fits an int only for values up to
                                // 2147.
                                Integer targetBitrate = controller.targetBitrate = (round < codecLimit
                                        && CameraController.baseBitrate.intValue() <= codecLimit
                                        ? CameraController.baseBitrate.intValue() : round) * 1000000;
                                // Doubled when output is paired and low latency is on; 100000000
                                // becomes 200000000.
                                if (controller.pairedOutput && controller.lowLatency) {
                                    controller.targetBitrate = targetBitrate.intValue() * 2;
                                }
                            } else {
                                // Fixed path: base Mbps times 1000000, then, for half-rate output,
                                // 90 percent with low latency or a division by scaleFactor
                                // otherwise. Example: base 50 gives 50000000, then 45000000 with
                                // low latency, or 25000000 with scaleFactor 2.
                                controller.targetBitrate = CameraController.baseBitrate.intValue() * 1000000;
                                if (controller.usesHalfRate()) {
                                    controller.targetBitrate = Math.round(controller.lowLatency
                                            ? controller.targetBitrate.intValue() * 0.9F
                                            : controller.targetBitrate.intValue() / controller.scaleFactor.floatValue());
                                }
                            }
                            // The second format is used only as a fallback when createEncoder
                            // returns null for the first.
                            MediaFormat buildFormat = controller.buildFormat(false);
                            MediaFormat buildFormat2 = controller.buildFormat(true);
                            // An existing encoder is reused only when its name can be read, its
                            // codec family agrees with codecName, and reset, setCallback and
                            // configure all succeed; otherwise it is released and a new one is
                            // created below.
                            MediaCodec mediaCodec = controller.encoder;
                            EncoderCallback encoderCallback = new EncoderCallback(controller, flag);
                            Handler handler = controller.encoderHandler;
                            if (mediaCodec != null) {
                                String name;
                                // If getName throws, the encoder is stopped, released and treated
                                // as absent; the empty name matches none of the families below.
                                try {
                                    name = mediaCodec.getName();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        mediaCodec.stop();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        mediaCodec.release();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    name = "";
                                    mediaCodec = null;
                                }
                                // The existing encoder is dropped when it was made for another codec
                                boolean released = false;
                                // The family is read from substrings of the component name, and
                                // each branch releases the encoder when codecName names a
                                // different family. A name containing none of the listed
                                // substrings is kept whatever codecName is.
                                if (name.contains(".dolby")) {
                                    if (CameraController.codecName.equals("avc") || CameraController.codecName.equals("hevc") || CameraController.codecName.equals("vp8") || CameraController.codecName.equals("vp9") || CameraController.codecName.equals("av1")) {
                                        try {
                                            mediaCodec.stop();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            mediaCodec.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        released = true;
                                    }
                                } else if (name.contains(".vp8")) {
                                    if (CameraController.codecName.equals("avc") || CameraController.codecName.equals("hevc") || CameraController.codecName.equals("vp9") || CameraController.codecName.equals("av1") || CameraController.codecName.equals("dolby")) {
                                        try {
                                            mediaCodec.stop();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            mediaCodec.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        released = true;
                                    }
                                } else if (name.contains(".vp9")) {
                                    if (CameraController.codecName.equals("avc") || CameraController.codecName.equals("hevc") || CameraController.codecName.equals("vp8") || CameraController.codecName.equals("av1") || CameraController.codecName.equals("dolby")) {
                                        try {
                                            mediaCodec.stop();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            mediaCodec.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        released = true;
                                    }
                                } else if (name.contains(".h266")) {
                                    // H.266 is none of the codecs the setting names, so its
                                    // encoder is always dropped.
                                    try {
                                        mediaCodec.release();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    released = true;
                                } else if (!name.contains(".av1")) {
                                    if (name.contains(".hevc") || name.contains(".h265")) {
                                        if (CameraController.codecName.equals("avc") || CameraController.codecName.equals("vp8") || CameraController.codecName.equals("vp9") || CameraController.codecName.equals("av1") || CameraController.codecName.equals("dolby")) {
                                            try {
                                                mediaCodec.stop();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                mediaCodec.release();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            released = true;
                                        }
                                    } else if ((name.contains(".avc") || name.contains(".h264")) && (CameraController.codecName.equals("hevc") || CameraController.codecName.equals("vp8") || CameraController.codecName.equals("vp9") || CameraController.codecName.equals("av1") || CameraController.codecName.equals("dolby"))) {
                                        try {
                                            mediaCodec.stop();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            mediaCodec.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        released = true;
                                    }
                                } else if (CameraController.codecName.equals("avc") || CameraController.codecName.equals("hevc") || CameraController.codecName.equals("vp8") || CameraController.codecName.equals("vp9") || CameraController.codecName.equals("dolby")) {
                                    try {
                                        mediaCodec.stop();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        mediaCodec.release();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    released = true;
                                }
                                if (released) {
                                    mediaCodec = null;
                                }
                                if (mediaCodec != null) {
                                    boolean ready;
                                    // reset returns the codec to its uninitialized state, where
                                    // setCallback has to come before configure for asynchronous
                                    // use; any failure marks the codec not ready.
                                    try {
                                        mediaCodec.reset();
                                        ready = true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ready = false;
                                    }
                                    try {
                                        mediaCodec.setCallback(encoderCallback, handler);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ready = false;
                                    }
                                    // configure is skipped once reset or setCallback failed; the
                                    // flag value 1 is MediaCodec.CONFIGURE_FLAG_ENCODE.
                                    if (ready) {
                                        try {
                                            mediaCodec.configure(buildFormat, null, null, 1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ready = false;
                                        }
                                    }
                                    // A codec that failed any step is released and dropped, so a
                                    // new one is created below.
                                    if (!ready) {
                                        try {
                                            mediaCodec.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        mediaCodec = null;
                                    }
                                }
                            }
                            if (mediaCodec == null) {
                                String mimeType;
                                // The MIME type falls back to video/avc when isCodecSupported
                                // rejects the selected codec; it is used only by the last creation
                                // attempt.
                                switch (CameraController.codecName) {
                                    case "av1":
                                        mimeType = "video/av01";
                                        if (controller.isCodecSupported("video/av01", true)) {
                                            break;
                                        }
                                        mimeType = "video/avc";
                                        break;
                                    case "vp8":
                                        mimeType = "video/x-vnd.on2.vp8";
                                        if (controller.isCodecSupported("video/x-vnd.on2.vp8", true)) {
                                            break;
                                        }
                                        mimeType = "video/avc";
                                        break;
                                    case "vp9":
                                        mimeType = "video/x-vnd.on2.vp9";
                                        if (controller.isCodecSupported("video/x-vnd.on2.vp9", true)) {
                                            break;
                                        }
                                        mimeType = "video/avc";
                                        break;
                                    case "hevc":
                                        mimeType = "video/hevc";
                                        if (controller.isCodecSupported("video/hevc", true)) {
                                            break;
                                        }
                                        mimeType = "video/avc";
                                        break;
                                    case "dolby":
                                        mimeType = "video/dolby-vision";
                                        if (controller.isCodecSupported("video/dolby-vision", true)) {
                                            break;
                                        }
                                        mimeType = "video/avc";
                                        break;
                                    default:
                                        mimeType = "video/avc";
                                        break;
                                }
                                // Three attempts in order: createEncoder with the first format,
                                // then with the second, then createEncoderByType with the MIME
                                // type, configured with the first format.
                                mediaCodec = controller.createEncoder(buildFormat, encoderCallback, handler, true);
                                if (mediaCodec == null) {
                                    mediaCodec = controller.createEncoder(buildFormat2, encoderCallback, handler, true);
                                    if (mediaCodec == null) {
                                        boolean created;
                                        try {
                                            mediaCodec = MediaCodec.createEncoderByType(mimeType);
                                            created = true;
                                        } catch (Exception e) {
                                            if (mediaCodec != null) {
                                                try {
                                                    mediaCodec.stop();
                                                    mediaCodec.release();
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                            created = false;
                                        }
                                        // setCallback comes before configure, as asynchronous
                                        // MediaCodec use requires.
                                        if (created) {
                                            mediaCodec.setCallback(encoderCallback, handler);
                                            try {
                                                mediaCodec.configure(buildFormat, null, null, 1);
                                            } catch (Exception e) {
                                                try {
                                                    mediaCodec.stop();
                                                    mediaCodec.release();
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                                e.printStackTrace();
                                                created = false;
                                            }
                                        }
                                        if (!created) {
                                            mediaCodec = null;
                                        }
                                    }
                                }
                            }
                            // The result, possibly null, is stored on the controller before the
                            // null check.
                            controller.encoder = mediaCodec;
                            // With no encoder the error text with suffix " (1)" is shown and setup
                            // ends with lists null, so busy is cleared.
                            if (mediaCodec == null) {
                                StringBuilder builder = new StringBuilder();
                                controller.showError(AppEvents.formatWithSuffix(controller.context, R.string.dcd240905_152558er_errornoe, builder, " (1)"), 1);
                                lists = null;
                                break build;
                            }
                        }
                        // Collects the camera targets for the selected source path; leaving this
                        // block early with break surfaces ends with lists null.
                        surfaces: {
                            boolean noSurface = false;
                            // expMode 1 path: the camera feeds the session's SurfaceTexture at
                            // preview size, while configureSurfaces links the record surface, the
                            // encoder input and, after a mode switch, the window surface.
                            // startedSource being false here means surfaceSource is non-null when
                            // recordSurface has to be fetched.
                            if (CameraController.expMode.equals(1)) {
                                controller.sourceMode = 2;
                                // sourceMode 2 marks the SurfaceTexture path; outputSize is
                                // computed from crop and preview sizes with flag and handed to the
                                // UI thread through SurfaceUpdateTask.
                                Size outputSize = controller.outputSize = controller.computeOutputSize(flag, CameraController.cropWidth, CameraController.cropHeight, CameraController.previewSize, true);
                                controller.activity.runOnUiThread(new SurfaceUpdateTask(1, outputSize, controller));
                                if (controller.recordSurface == null) {
                                    controller.recordSurface = controller.surfaceSource.getSurface();
                                }
                                Surface recordSurface = controller.recordSurface;
                                // An invalid record surface resets the surfaces and ends setup
                                // with lists null.
                                if (recordSurface == null || !recordSurface.isValid()) {
                                    controller.resetSurfaces();
                                    lists = null;
                                    break build;
                                }
                                boolean withoutDisplay;
                                // After a mode switch the window surface is passed as the display
                                // output, sized to the preview for mode 2 or to the capture size
                                // otherwise; mode 2 passes no encoder input surface. A null window
                                // surface sets noSurface, and an invalid one falls back to
                                // configuring without display.
                                if (modeChanged) {
                                    Size displaySize = CameraController.displayMode == 2 ? previewSize : captureSize;
                                    Surface surface = controller.window.getPreviewSurface();
                                    if (surface == null) {
                                        withoutDisplay = true;
                                        noSurface = true;
                                    } else {
                                        if (surface.isValid()) {
                                            controller.configureSurfaces(controller.recordSurface, controller.outputSize, CameraController.displayMode == 2 ? null : controller.encoder.createInputSurface(),
                                                    previewSize, surface, displaySize);
                                            withoutDisplay = false;
                                        } else {
                                            withoutDisplay = true;
                                        }
                                        noSurface = false;
                                    }
                                } else {
                                    withoutDisplay = true;
                                    noSurface = false;
                                }
                                // Without display, an encoder input surface is still passed unless
                                // this is a switch into mode 2.
                                if (withoutDisplay) {
                                    controller.configureSurfaces(controller.recordSurface, controller.outputSize, modeChanged && CameraController.displayMode == 2 ? null : controller.encoder.createInputSurface(), previewSize, null, null);
                                }
                                // The session's texture is sized to the preview and wrapped in a
                                // new Surface, which, when valid, is the only camera target on
                                // this path.
                                SurfaceTexture surfaceTexture = controller.session.surfaceTexture;
                                surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                                if ((controller.encoderSurface = new Surface(surfaceTexture)).isValid()) {
                                    targets.addSurface(previewSize, controller.encoderSurface);
                                }
                            } else {
                                // A positive expType without flag also uses the SurfaceTexture
                                // path, but at capture size and with outputSize computed for
                                // false; expType 2 first calls prepareRecording.
                                if (CameraController.expType.intValue() > 0 && !flag) {
                                    if (CameraController.expType.equals(2)) {
                                        controller.prepareRecording();
                                    }
                                    controller.sourceMode = 2;
                                    Size outputSize = controller.outputSize = controller.computeOutputSize(false, CameraController.cropWidth, CameraController.cropHeight, CameraController.previewSize, true);
                                    controller.activity.runOnUiThread(new SurfaceUpdateTask(1, outputSize, controller));
                                    if (controller.recordSurface == null) {
                                        controller.recordSurface = controller.surfaceSource.getSurface();
                                    }
                                    Surface recordSurface = controller.recordSurface;
                                    // Leaving surfaces here adds no target, so lists ends null.
                                    if (recordSurface == null || !recordSurface.isValid()) {
                                        controller.resetSurfaces();
                                        break surfaces;
                                    }
                                    boolean withoutDisplay;
                                    // Only a switch into mode 1 passes the window surface to
                                    // configureSurfaces, at capture size; this path never passes
                                    // an encoder input surface.
                                    if (modeChanged && CameraController.displayMode == 1) {
                                        Surface surface = controller.window.getPreviewSurface();
                                        if (surface == null) {
                                            withoutDisplay = true;
                                            noSurface = true;
                                        } else {
                                            if (surface.isValid()) {
                                                controller.configureSurfaces(controller.recordSurface, controller.outputSize, null, previewSize, surface, captureSize);
                                                withoutDisplay = false;
                                            } else {
                                                withoutDisplay = true;
                                            }
                                            noSurface = false;
                                        }
                                    } else {
                                        withoutDisplay = true;
                                        noSurface = false;
                                    }
                                    if (withoutDisplay) {
                                        controller.configureSurfaces(controller.recordSurface, controller.outputSize, null, previewSize, null, null);
                                    }
                                    // Unlike the expMode 1 path, a null texture here just adds no
                                    // target.
                                    SurfaceTexture surfaceTexture = controller.session.surfaceTexture;
                                    if (surfaceTexture != null) {
                                        surfaceTexture.setDefaultBufferSize(captureSize.getWidth(), captureSize.getHeight());
                                        if ((controller.encoderSurface = new Surface(surfaceTexture)).isValid()) {
                                            targets.addSurface(captureSize, controller.encoderSurface);
                                        }
                                    }
                                } else {
                                    // Direct path, when expType is not positive or flag is set:
                                    // the TextureView's surface at capture size is a camera
                                    // target, and after a switch into mode 1 the window surface is
                                    // added as another target of the same size.
                                    controller.sourceMode = 1;
                                    SurfaceTexture surfaceTexture = controller.textureView.getSurfaceTexture();
                                    if (surfaceTexture == null) {
                                        break surfaces;
                                    }
                                    surfaceTexture.setDefaultBufferSize(captureSize.getWidth(), captureSize.getHeight());
                                    if ((controller.textureSurface = new Surface(surfaceTexture)).isValid()) {
                                        targets.addSurface(captureSize, controller.textureSurface);
                                    }
                                    // noSurface records a missing window surface; an invalid one
                                    // is skipped without setting it.
                                    if (modeChanged && CameraController.displayMode == 1) {
                                        Surface surface = controller.window.getPreviewSurface();
                                        controller.displaySurface = surface;
                                        if (surface == null) {
                                            noSurface = true;
                                        } else {
                                            if (surface.isValid()) {
                                                targets.addSurface(captureSize, controller.displaySurface);
                                            }
                                            noSurface = false;
                                        }
                                    } else {
                                        noSurface = false;
                                    }
                                }
                                // Both non-expMode-1 paths add one more target: after a switch
                                // into mode 2 the window surface at preview size, otherwise a new
                                // encoder input surface at preview size. Failing to create the
                                // input surface shows the error with suffix " (2)" and leaves
                                // lists null.
                                if (modeChanged && CameraController.displayMode == 2) {
                                    Surface surface = controller.window.getPreviewSurface();
                                    controller.displaySurface = surface;
                                    if (surface == null) {
                                        noSurface = true;
                                    } else if (surface.isValid()) {
                                        targets.addSurface(previewSize, controller.displaySurface);
                                    }
                                } else {
                                    Surface surface;
                                    try {
                                        surface = controller.encoder.createInputSurface();
                                        controller.inputSurface = surface;
                                    } catch (Exception e) {
                                        StringBuilder builder = new StringBuilder();
                                        controller.showError(AppEvents.formatWithSuffix(controller.context, R.string.dcd240905_152558er_errornoe, builder, " (2)"), 1);
                                        e.printStackTrace();
                                        break surfaces;
                                    }
                                    // A null or invalid input surface is still stored in
                                    // inputSurface but is not added as a target.
                                    if (surface != null && surface.isValid()) {
                                        targets.addSurface(previewSize, controller.inputSurface);
                                    }
                                }
                            }
                            // lists gets one entry per added target, taken from the ItemList items
                            // recorded by addSurface.
                            int count = ((ArrayList) targets.value).size();
                            lists = new ArrayList[count];
                            for (int i = 0; i < ((ArrayList) targets.value).size(); i++) {
                                lists[i] = ((ItemList) ((ArrayList) targets.extra).get(i)).items;
                            }
                            // With at least one target the window status is updated and build
                            // exits with lists filled; with none, lists becomes null below. A
                            // missing window surface also resets the surfaces and posts
                            // HdmiOverlayRunnable with the window title and code 1.
                            if (count != 0) {
                                if (noSurface) {
                                    if (CameraController.displayMode > 0) {
                                        Dialog shownDialog = controller.window;
                                        if (shownDialog != null && shownDialog.isShowing()) {
                                            controller.resetSurfaces();
                                            PresentationWindow window = controller.window;
                                            Activity owner = window.owner;
                                            if (owner != null) {
                                                owner.runOnUiThread(new DialogTextRemoveTask(window, 1));
                                            }
                                            Activity owner2 = window.owner;
                                            if (owner2 != null) {
                                                owner2.runOnUiThread(new HdmiOverlayRunnable(window, window, window.title, 1));
                                            }
                                        }
                                    }
                                } else if (CameraController.displayMode > 0) {
                                    Dialog shownDialog = controller.window;
                                    if (shownDialog != null && shownDialog.isShowing()) {
                                        PresentationWindow window = controller.window;
                                        Activity owner = window.owner;
                                        if (owner != null) {
                                            owner.runOnUiThread(new DialogTextRemoveTask(window, 1));
                                        }
                                    }
                                }
                                break build;
                            }
                        }
                        // Reached when surfaces was left early or no target was added.
                        lists = null;
                    } else {
                        lists = null;
                    }
                }
                // Non-empty lists go to a SessionCreator posted on the controller's handler; if
                // that handler is null nothing is posted and busy keeps its value. Every empty
                // result clears busy here.
                if (lists != null && lists.length != 0) {
                    Handler uiHandler = controller.handler;
                    if (uiHandler != null) {
                        uiHandler.post(new SessionCreator(this, lists));
                    }
                } else {
                    controller.busy = false;
                }
                return;
            }
        }
    }
}
