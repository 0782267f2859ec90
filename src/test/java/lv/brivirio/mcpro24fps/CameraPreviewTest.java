/*
 * Checks that MainActivity opens the back camera that BackCamera registers, starts a preview
 * session and builds its repeating request from the stored settings. Those settings come from the
 * default preferences and the presets file. Each test writes its settings first, then startPreview
 * sets up the activity, settles its camera controller and gives the preview a surface. Capture
 * results built with TotalCaptureResultBuilder are handed to the controller's capture callback by
 * hand, and their effect is read from the focus indicator and info overlay fields. Lifecycle tests
 * drive the ActivityController through pause, resume and destroy and check that the device and
 * session are released.
 */
package lv.brivirio.mcpro24fps;

import static lv.brivirio.mcpro24fps.BackCamera.settle;
import static lv.brivirio.mcpro24fps.BackCamera.showPreview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.preference.PreferenceManager;
import android.util.Range;
import android.view.View;

import app.camera.CameraController;
import app.camera.CameraTask2;

import lv.brivirio.mcpro24fps.red.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.TotalCaptureResultBuilder;

/**
 * The camera screen opens the registered back camera, runs a preview session and sends the stored
 * capture settings. The GPU preview view gets its surface from the test, as a display would.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerCamera() {
        BackCamera.register(app);
        // Audio recording is granted too. The permission test withdraws only the camera
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Starts the screen and gives its GPU preview view a surface; the session comes up. */
    private static CameraController startPreview(ActivityController<MainActivity> controller) throws Exception {
        // setup runs create, start and resume. The caller keeps the controller so it can drive
        // later lifecycle steps.
        CameraController camera = controller.setup().get().fragment;
        settle(camera);
        showPreview(camera);
        return camera;
    }

    @Test
    public void startOpensTheCameraAndTheRequestCarriesTheStoredSettings() throws Exception {
        // A curve preset kept from an earlier session (gamma 1.5).
        app.getSharedPreferences("presets", 0).edit()
                .putString("preset_100", "100|Flat|0.4|1.0|1.5|0|0.0|0.0|0.0|0.9|0.0|1.0|1.0|1.0|0.5|0.0").commit();
        // Settings are keyed per camera with a _0 suffix, and preset_0 names entry preset_100 of
        // the presets file. 10,000,000 ns is a 10 ms exposure.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("preset_0", 100).putInt("exposure_type_0", 1)
                .putInt("iso_0", 400).putLong("exposure_time_0", 10000000L).putString("focusType_0", "manual")
                .putInt("nifps_0", 25)
                .putInt("stabilization_0", 2).commit();
        CameraController camera = startPreview(Robolectric.buildActivity(MainActivity.class));

        assertEquals("0", camera.cameraDevice.getId());
        assertNotNull(camera.captureSession);
        CaptureRequest request = camera.repeatingRequest;
        // Exposure type 1 turns auto-exposure off, so the stored ISO and exposure time go into the
        // request unchanged.
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) request.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(400, (int) request.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(10000000L, (long) request.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        // The manual focus type turns auto-focus off.
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) request.get(CaptureRequest.CONTROL_AF_MODE));
        // With nifps_0 set to 25, the request carries 15 to 30 as its target fps range.
        assertEquals(new Range<>(15, 30), request.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
        assertEquals(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON,
                (int) request.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE));
        // Gamma mode with 1.5 comes from the stored preset, not from a direct setting.
        assertEquals(CaptureRequest.TONEMAP_MODE_GAMMA_VALUE, (int) request.get(CaptureRequest.TONEMAP_MODE));
        assertEquals(1.5f, request.get(CaptureRequest.TONEMAP_GAMMA), 1e-6f);
    }

    @Test
    public void aFocusStateOfTheResultReachesTheFocusIndicator() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("focusType_0", "touch").commit();
        CameraController camera = startPreview(Robolectric.buildActivity(MainActivity.class));
        // A tap to focus: the scan is triggered and the request tagged "touch".
        camera.backgroundHandler.post(new CameraTask2(camera, 4));
        // Settled so the posted task has run on the background handler before the result is
        // delivered.
        settle(camera);

        // The result goes to the controller's own callback, with the session and request it is
        // using. Only the AF state matters here.
        camera.captureCallback.onCaptureCompleted(camera.captureSession, camera.repeatingRequest,
                TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, 40000000L)
                        .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build());
        settle(camera);

        // FOCUSED_LOCKED is shown as green on the focus indicator.
        assertEquals(R.color.green, camera.focusIndicator.color);
    }

    @Test
    public void theInfoOverlayShowsTheResultsIsoAndFrameIntervalAndTheIsoSettingStays() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("exposure_type_0", 1).putInt("iso_0", 400).commit();
        CameraController camera = startPreview(Robolectric.buildActivity(MainActivity.class));

        // 30 frames 40 ms apart at ISO 800; the info is updated every 15th frame.
        for (int n = 1; n <= 30; n++) {
            // Frame n has timestamp n × 40,000,000 ns, so consecutive frames are 40 ms apart, the
            // "40.00 ms" the overlay prints. Each result reports ISO 800 and a 20 ms exposure.
            camera.captureCallback.onCaptureCompleted(camera.captureSession, camera.repeatingRequest,
                    TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, n * 40000000L)
                            .set(CaptureResult.SENSOR_SENSITIVITY, 800).set(CaptureResult.SENSOR_EXPOSURE_TIME, 20000000L).build());
        }
        settle(camera);

        assertEquals("ISO 800", camera.infoOverlay.isoText);
        assertEquals("40.00 ms", camera.infoOverlay.fpsText);
        // The stored ISO and the request both stay at 400. The ISO read from results only reaches
        // the overlay.
        assertEquals(400, (int) CameraController.iso);
        assertEquals(400, (int) camera.repeatingRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
    }

    @Test
    public void pauseClosesTheCameraAndTheScreenComesBackOpen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        CameraController camera = startPreview(controller);

        // Pausing alone releases the device; settle lets the close finish.
        controller.pause();
        settle(camera);
        assertNull(camera.cameraDevice);
        assertFalse(camera.isOpen);

        // MainActivity comes back as a new instance: the old one finishes without the camera.
        controller.resume();
        settle(camera);
        // The resumed activity finishes instead of reopening the camera, and it leaves a relaunch
        // intent as the next started activity.
        assertTrue(controller.get().isFinishing());
        assertNull(camera.cameraDevice);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        // The new instance, built from that intent, opens the camera and has a repeating request.
        CameraController reopened = startPreview(Robolectric.buildActivity(MainActivity.class, relaunch));
        assertTrue(reopened.isOpen);
        assertNotNull(reopened.repeatingRequest);
    }

    @Test
    public void withoutThePermissionTheNotesOkAsksAndTheCameraOpensOnceItIsGranted() throws Exception {
        // Only the camera permission is withdrawn. The panel appears and no device is opened.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraController camera = activity.fragment;
        settle(camera);
        assertNull(camera.cameraDevice);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permissions_panel).getVisibility());
        activity.findViewById(R.id.permissions_ok).performClick();
        // The OK button asks through the system permission request, which is seen here as an
        // activity started for result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Called directly with request code 1 and result 0, which is
        // PackageManager.PERMISSION_GRANTED. The grant above makes later permission checks pass as
        // well.
        camera.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        settle(camera);
        assertTrue(camera.isOpen);
    }

    @Test
    public void manualExposureKeepsTheStoredValuesInsideTheCameraRanges() throws Exception {
        // Both values lie outside the registered camera's ranges. ISO 12800 comes back as 3200,
        // and a 10 ns exposure as 100,000 ns (0.1 ms).
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("exposure_type_0", 1)
                .putInt("iso_0", 12800).putLong("exposure_time_0", 10L).commit();
        CaptureRequest request = startPreview(Robolectric.buildActivity(MainActivity.class)).repeatingRequest;

        assertEquals(3200, (int) request.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(100000L, (long) request.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
    }

    @Test
    public void closingTheActivityClosesTheCamera() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        CameraController camera = startPreview(controller);
        assertTrue(camera.isOpen);

        // The full teardown runs to destroy. After it, the device, the session and the open flag
        // are all cleared.
        controller.pause().stop().destroy();
        settle(camera);

        assertNull(camera.cameraDevice);
        assertNull(camera.captureSession);
        assertFalse(camera.isOpen);
    }
}
