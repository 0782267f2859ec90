/*
 * Opens a camera capture session for the output surfaces held in groups. It chooses among the
 * surface-list createCaptureSession call, a controller helper that takes output configurations, a
 * SessionConfiguration on the shared executor, and a constrained high-speed session. Before any
 * session call, it runs the controller's setup calls on host and adds every surface as a target of
 * the controller's request builder. A PreviewSessionCallback built with this task receives the
 * outcome. Afterwards, frame periods derived from targetFps go to scheduleRetry and
 * scheduleRetry2, unless a camera access or argument error ends the run early.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compat.CameraTrace;
import compat.OutputConfigHelper;

/**
 * Task that creates the capture session for the given groups of output surfaces.
 */
public final class SessionCreator implements Runnable {

    /**
     * Supplies host, which every static CameraController call below receives.
     */
    public final VideoSetupTask holder;
    /**
     * Each element is a list of SurfaceHolder2 values; all groups are flattened into one set of
     * outputs.
     */
    public final List[] outputGroups;

    public SessionCreator(VideoSetupTask holder, List[] outputGroups) {
        this.holder = holder;
        this.outputGroups = outputGroups;
    }

    @Override
    public final void run() {
        // Several loops below share this variable, and each one reassigns it before use.
        Iterator<SurfaceHolder2> photoIterator;

        List[] lists = outputGroups;
        VideoSetupTask holder = this.holder;
        // These calls run before any session is requested, so their effects on host are in place
        // even if session creation fails.
        CameraController.resetCaptureState(holder.host);
        CameraController.applyAfMode(holder.host);
        CameraController.applyAeMode(holder.host);
        CameraController.applyAwbMode(holder.host);
        CameraController.applyFlashMode(holder.host);
        CameraController.applyZoom(holder.host);
        CameraController.applyStabilization(holder.host);
        CameraController.applyColorEffect(holder.host);
        // Computed once and passed to both the callback and the branch choice, so the two agree on
        // whether a high-speed session applies.
        boolean canUseConstrained = CameraController.canUseConstrained(
                CameraController.targetFps, CameraController.fpsRange, holder.host);
        PreviewSessionCallback sessionCallback = new PreviewSessionCallback(
                0, this, canUseConstrained);
        try {
            try {
                // This local mode is separate from the static CameraController.sessionMode that
                // the useSessionConfig branch reads.
                int sessionMode = CameraController.getSessionType(holder.host);
                // The nested ternary gives false for mode 0 or below. Below API 28, any positive
                // mode gives true. On API 28 and above, mode 1 gives false when useSessionConfig
                // is off and true otherwise, and modes above 1 give true. Example: mode 1, API 30,
                // useSessionConfig off gives false.
                boolean setSessionFlag = sessionMode > 0 ? Build.VERSION.SDK_INT < 28 ? true : (sessionMode == 0 || sessionMode == 1) && !CameraController.useSessionConfig ? false : true : false;
                CameraController.setSessionFlag(holder.host, setSessionFlag);

                // Every path builds this list and adds the request targets here, though only the
                // configuration-based branches pass the list on.
                List<OutputConfiguration> configs = new ArrayList<>();
                for (List surfaces : lists) {
                    photoIterator = surfaces.iterator();
                    while (photoIterator.hasNext()) {
                        SurfaceHolder2 photoSurface = photoIterator.next();
                        CameraController.getRequestBuilder(holder.host).addTarget(photoSurface.getSurface());
                        OutputConfiguration outputConfiguration = new OutputConfiguration(photoSurface.getSurface());
                        // setPhysicalCameraId needs API 28, and it is applied only when the
                        // controller reports a non-empty physical id.
                        if (Build.VERSION.SDK_INT >= 28 && !CameraController.getPhysicalCameraId(holder.host).isEmpty()) {
                            outputConfiguration.setPhysicalCameraId(CameraController.getPhysicalCameraId(holder.host));
                        }
                        // The quirk applies only on API 33 or newer, when supportsFeature holds
                        // and getFeatureValue equals 10, and only for the listed models. The first
                        // six models also require isVendorQuirk; the rest do not.
                        if ((CameraController.deviceModel.equalsIgnoreCase("d188") && CameraController.isVendorQuirk(holder.host) || CameraController.deviceModel.equalsIgnoreCase("d190") && CameraController.isVendorQuirk(holder.host) || CameraController.deviceModel.equalsIgnoreCase("d189") && CameraController.isVendorQuirk(holder.host) || CameraController.deviceModel.equalsIgnoreCase("d186") && CameraController.isVendorQuirk(holder.host) || CameraController.deviceModel.equalsIgnoreCase("d187") && CameraController.isVendorQuirk(holder.host) || CameraController.deviceModel.equalsIgnoreCase("googlepixel8a") && CameraController.isVendorQuirk(holder.host) || CameraController.deviceModel.equalsIgnoreCase("d046") || CameraController.deviceModel.equalsIgnoreCase("d132") || CameraController.deviceModel.equalsIgnoreCase("d134") || CameraController.deviceModel.equalsIgnoreCase("nubia40spro") || CameraController.deviceModel.equalsIgnoreCase("d135") || CameraController.deviceModel.equalsIgnoreCase("d034")) && (Build.VERSION.SDK_INT >= 33 && CameraController.supportsFeature(holder.host) && CameraController.getFeatureValue(holder.host).equals(10))) {
                            OutputConfigHelper.applyQuirk(outputConfiguration);
                        }
                        configs.add(outputConfiguration);
                    }
                }

                // This branch is taken when useSessionConfig is on and the static sessionMode is
                // zero or more.
                if (CameraController.useSessionConfig && CameraController.sessionMode.intValue() >= 0) {
                    // Below API 28, or with a sessionKind other than 0, the controller's own
                    // creation routes are used; sessionKind 0 on API 28 or newer uses
                    // SessionConfiguration.
                    if (Build.VERSION.SDK_INT < 28 || !CameraController.sessionKind.equals(0)) {
                        // sessionKind 2 stores the static mode on host, then uses the surface-list
                        // call with the controller's handler.
                        if (CameraController.sessionKind.equals(2)) {
                            CameraController.setSessionModeValue(holder.host, CameraController.sessionMode);
                            List<Surface> surfaces = new ArrayList<>();

                            for (List photoSessionSurfaces : lists) {
                                photoIterator = photoSessionSurfaces.iterator();
                                while (photoIterator.hasNext()) {
                                    SurfaceHolder2 photoSurface = photoIterator.next();
                                    CameraController.getRequestBuilder(holder.host).addTarget(photoSurface.getSurface());
                                    surfaces.add(photoSurface.getSurface());
                                }
                            }
                            CameraDevice cd = CameraController.getCameraDevice(holder.host);
                            Handler handler = CameraController.getHandler(holder.host);
                            cd.createCaptureSession(surfaces, sessionCallback, handler);
                        } else {
                            CameraController.createSessionWithOutputs(holder.host,
                                    CameraController.sessionMode, configs, sessionCallback);
                        }
                    } else {
                        // A shut-down executor is turned into a CameraAccessException, so the
                        // catch below resets the camera, notifies failure and skips scheduling.
                        if (CameraController.executor.isShutdown()) {
                            throw new CameraAccessException(CameraAccessException.CAMERA_ERROR);
                        }
                        CameraTrace.begin();
                        // The executor given to SessionConfiguration is the one that delivers the
                        // session callbacks.
                        SessionConfiguration sessionConfiguration = CameraSessionHelper.createSessionConfiguration(CameraController.sessionMode, configs, CameraController.executor, sessionCallback);
                        CameraController.getCameraDevice(holder.host).createCaptureSession(sessionConfiguration);
                    }
                } else if (CameraController.isReprocessing(holder.host) && CameraController.deviceModel.equalsIgnoreCase("d184")) {
                    CameraController.setSessionModeValue(holder.host, sessionMode);
                    List<Surface> surfaces = new ArrayList<>();

                    for (List photoSessionSurfaces : lists) {
                        photoIterator = photoSessionSurfaces.iterator();
                        while (photoIterator.hasNext()) {
                            SurfaceHolder2 photoSurface = photoIterator.next();
                            CameraController.getRequestBuilder(holder.host).addTarget(photoSurface.getSurface());
                            surfaces.add(photoSurface.getSurface());
                        }
                    }
                    CameraDevice cd = CameraController.getCameraDevice(holder.host);
                    Handler handler = CameraController.getHandler(holder.host);
                    cd.createCaptureSession(surfaces, sessionCallback, handler);
                } else if (CameraController.isReprocessing(holder.host) && Build.VERSION.SDK_INT < 28) {
                    CameraController.createSessionWithOutputs(holder.host, sessionMode, configs, sessionCallback);
                } else if (canUseConstrained && !CameraController.isReprocessing(holder.host)) {
                    List<Surface> surfaces = new ArrayList<>();

                    for (List photoSessionSurfaces : lists) {
                        photoIterator = photoSessionSurfaces.iterator();
                        while (photoIterator.hasNext()) {
                            SurfaceHolder2 photoSurface = photoIterator.next();
                            CameraController.getRequestBuilder(holder.host).addTarget(photoSurface.getSurface());
                            surfaces.add(photoSurface.getSurface());
                        }
                    }
                    CameraController.getCameraDevice(holder.host).createConstrainedHighSpeedCaptureSession(surfaces, sessionCallback, CameraController.getHandler(holder.host));
                } else if (Build.VERSION.SDK_INT >= 28) {
                    if (CameraController.executor.isShutdown()) {
                        throw new CameraAccessException(CameraAccessException.CAMERA_ERROR);
                    }
                    CameraTrace.begin();
                    SessionConfiguration sessionConfiguration = CameraSessionHelper.createSessionConfiguration(sessionMode, configs, CameraController.executor, sessionCallback);
                    // An IllegalStateException here is only logged, so run still reaches the
                    // scheduling calls.
                    try {
                        CameraController.getCameraDevice(holder.host).createCaptureSession(sessionConfiguration);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    List<Surface> surfaces = new ArrayList<>();

                    for (List photoSessionSurfaces : lists) {
                        Iterator<SurfaceHolder2> surfaceIterator = photoSessionSurfaces.iterator();
                        while (surfaceIterator.hasNext()) {
                            SurfaceHolder2 photoSurface = surfaceIterator.next();
                            CameraController.getRequestBuilder(holder.host).addTarget(photoSurface.getSurface());
                            surfaces.add(photoSurface.getSurface());
                        }
                    }
                    CameraDevice cd = CameraController.getCameraDevice(holder.host);
                    Handler handler = CameraController.getHandler(holder.host);
                    cd.createCaptureSession(surfaces, sessionCallback, handler);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
                CameraController.resetCamera(holder.host);
                CameraController.notifyFailure(holder.host);
                return;
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
                CameraController.resetCamera(holder.host);
                CameraController.notifyFailure(holder.host);
                return;
            }
        } catch (Exception e3) {
            CameraController.resetCamera(holder.host);
            e3.printStackTrace();
        }
        // This is one frame period in microseconds: 30 fps gives ceil(1e6 / 30) = 33334. A
        // targetFps of 0 divides to Infinity, and the long cast yields Long.MAX_VALUE.
        CameraController.scheduleRetry(holder.host, (long) Math.ceil(1.0E6f / ((float) CameraController.targetFps.intValue())));
        // This is the same period in nanoseconds; 30 fps gives 33333334 because the division is
        // done in float.
        CameraController.scheduleRetry2(holder.host, (long) Math.ceil(1.0E9f / ((float) CameraController.targetFps.intValue())));
    }
}
