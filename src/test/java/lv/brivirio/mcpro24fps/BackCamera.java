/*
 * Builds a fake back camera for Robolectric tests and gives ways to wait for the app's background
 * work. register writes the needed characteristics straight into the metadata behind a shadow
 * CameraCharacteristics and adds the camera to the shadow CameraManager; tests call it before
 * building the activity. settle and showPreview then run the main looper, the camera thread's
 * looper and CameraController.executor until the app reaches a given state. waitFor and awaitEnd
 * poll or join under the shared PATIENCE_MS limit, so a stuck wait fails instead of hanging.
 */
package lv.brivirio.mcpro24fps;

import static android.hardware.camera2.CameraCharacteristics.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.camera.CameraController;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device the host lacks: registers a back camera "0" with ShadowCameraManager, with the
 * characteristics the app reads when it opens the camera (a FULL camera with manual exposure and
 * 4× digital zoom, 1920×1080 and 3840×2160 at 30 fps). It also lets the tests run the opened
 * camera and wait for what the app's threads do: settle, showPreview, waitFor and awaitEnd.
 */
public final class BackCamera {

    private BackCamera() {
    }

    public static CameraCharacteristics register(Context context) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // CameraCharacteristics has no public setters, so the keys are set on its backing
        // CameraMetadataNative, reached through reflection.
        CameraMetadataNative properties = ReflectionHelpers.getField(characteristics, "mProperties");
        properties.set(LENS_FACING, LENS_FACING_BACK);
        properties.set(SENSOR_ORIENTATION, 90);
        properties.set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        properties.set(REQUEST_AVAILABLE_CAPABILITIES, new int[]{REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE,
                REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR});
        // Tag 0 is every key's tag on the host, so these lists hold all keys.
        properties.set(REQUEST_AVAILABLE_CHARACTERISTICS_KEYS, new int[]{0});
        properties.set(REQUEST_AVAILABLE_REQUEST_KEYS, new int[]{0});
        properties.set(REQUEST_AVAILABLE_RESULT_KEYS, new int[]{0});
        properties.set(FLASH_INFO_AVAILABLE, false);
        // A 4000 x 3000 active array is a 4:3 sensor, taller in shape than the 16:9 stream sizes
        // below.
        properties.set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        properties.set(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4.0f);
        properties.set(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        // 100000 ns to 200000000 ns is 0.1 ms to 200 ms of exposure.
        properties.set(SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100000L, 200000000L));
        properties.set(CONTROL_AVAILABLE_MODES, new int[]{CONTROL_MODE_OFF, CONTROL_MODE_AUTO});
        properties.set(CONTROL_AE_AVAILABLE_MODES, new int[]{CONTROL_AE_MODE_OFF, CONTROL_AE_MODE_ON});
        properties.set(CONTROL_AF_AVAILABLE_MODES, new int[]{CONTROL_AF_MODE_OFF, CONTROL_AF_MODE_AUTO,
                CONTROL_AF_MODE_CONTINUOUS_VIDEO});
        properties.set(CONTROL_AWB_AVAILABLE_MODES, new int[]{CONTROL_AWB_MODE_AUTO, CONTROL_AWB_MODE_DAYLIGHT});
        properties.set(CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, new int[]{CONTROL_AE_ANTIBANDING_MODE_AUTO});
        // The array is a raw Range[] because Java cannot create generic arrays.
        properties.set(CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30), new Range<>(30, 30)});
        properties.set(CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[]{CONTROL_VIDEO_STABILIZATION_MODE_OFF,
                CONTROL_VIDEO_STABILIZATION_MODE_ON});
        properties.set(CONTROL_MAX_REGIONS_AF, 1);
        properties.set(LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10.0f);
        properties.set(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.2f});
        // 34 is the implementation-defined format the preview and the encoder take.
        int[][] sizes = {{1920, 1080}, {3840, 2160}};
        StreamConfiguration[] configurations = new StreamConfiguration[sizes.length];
        StreamConfigurationDuration[] durations = new StreamConfigurationDuration[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            // false marks each configuration as an output stream, not an input.
            configurations[i] = new StreamConfiguration(34, sizes[i][0], sizes[i][1], false);
            // 33333333 ns per frame is 1/30 s, so both sizes allow 30 fps.
            durations[i] = new StreamConfigurationDuration(34, sizes[i][0], sizes[i][1], 33333333L);
        }
        properties.set(SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(configurations, durations,
                new StreamConfigurationDuration[0], null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, true, true));
        // Registered as id "0"; the returned characteristics let a test read back what the app
        // will see.
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        return characteristics;
    }

    /** How long a wait gives the app's threads, on a busy machine, before it fails. */
    public static final long PATIENCE_MS = 120_000L;

    /** Waits until done holds, which another thread brings about; fails, saying what did not come. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(PATIENCE_MS);
        // done is checked before the first sleep, so a condition that is already true returns at
        // once; each retry sleeps 1 ms.
        while (!done.getAsBoolean()) {
            assertTrue(what + " did not come", System.nanoTime() < end);
            Thread.sleep(1);
        }
    }

    /** Waits until the thread has ended, as a cancelled timer's does after its last step. */
    public static void awaitEnd(Thread thread) throws InterruptedException {
        // join returns as soon as the thread ends, or at once if it already has; the assert then
        // catches a timeout.
        thread.join(PATIENCE_MS);
        assertFalse(thread.getName() + " did not end", thread.isAlive());
    }

    /** Waits until every thread of that name has ended. */
    public static void awaitEnd(String name) throws InterruptedException {
        // getAllStackTraces gives a snapshot of live threads, so threads started later are not
        // waited for, and no match returns at once. Each match gets the full patience.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals(name)) {
                awaitEnd(thread);
            }
        }
    }

    /** Runs what the UI thread, the camera thread and the executor have queued, once. */
    private static void runQueues(CameraController camera) {
        // The three are run in turn; work that one posts to another is picked up on the next call.
        ShadowLooper.idleMainLooper();
        Handler handler = camera.backgroundHandler;
        // The camera thread's handler is null until the app creates it, and until then it is
        // skipped.
        if (handler != null) {
            shadowOf(handler.getLooper()).idle();
        }
        try {
            // get on an empty task waits until the executor reaches it. Checked exceptions become
            // an AssertionError so that runQueues can be called from the BooleanSupplier in
            // settle.
            CameraController.executor.submit(() -> { }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the executor, the camera thread and the UI thread have nothing queued or running. */
    private static boolean quiet(CameraController camera) {
        // Executors wraps the pool that CameraController.executor is in a delegate ("e").
        ThreadPoolExecutor pool = ReflectionHelpers.getField(CameraController.executor, "e");
        Handler handler = camera.backgroundHandler;
        // A null handler counts as idle, so quiet can hold before the camera thread exists.
        return pool.getQueue().isEmpty() && pool.getActiveCount() == 0
                && (handler == null || shadowOf(handler.getLooper()).isIdle())
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the UI thread, the camera thread and the executor until done holds (see waitFor). */
    public static void settle(CameraController camera, String what, BooleanSupplier done) throws InterruptedException {
        waitFor(what, () -> {
            // Each poll runs all three queues once before testing done, so the wait itself moves
            // the work forward.
            runQueues(camera);
            return done.getAsBoolean();
        });
    }

    /**
     * Runs the UI thread, the camera thread and the executor until none of them has work left: each
     * may hand work to the others, so they are seen quiet twice, with a run of all three between.
     */
    public static void settle(CameraController camera) throws InterruptedException {
        // A one-element array is used because the lambda cannot assign a captured local; any poll
        // that is not quiet resets it to 0.
        int[] quietRuns = {0};
        settle(camera, "rest on the UI thread, the camera thread and the executor",
                () -> (quietRuns[0] = quiet(camera) ? quietRuns[0] + 1 : 0) == 2);
    }

    /**
     * Gives the GPU preview view a surface, as a display would, once the camera thread has made it,
     * and waits until the session's request is in place and the threads rest.
     */
    public static void showPreview(CameraController camera) throws InterruptedException {
        // Waits for the camera thread to create previewView and put it in previewContainer before
        // a surface is given.
        settle(camera, "the preview view", () -> CameraController.previewView != null
                && CameraController.previewView.getParent() == camera.previewContainer);
        Surface surface = new Surface(new SurfaceTexture(0));
        // getSurface is overridden to return that Surface in place of the fake holder's own.
        CameraController.previewView.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        });
        // Once the surface is in, the wait is for the session's repeating request, and then a full
        // settle lets any follow-up work finish.
        settle(camera, "the session's request", () -> camera.repeatingRequest != null);
        settle(camera);
    }
}
