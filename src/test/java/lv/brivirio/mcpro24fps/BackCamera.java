package lv.brivirio.mcpro24fps;

import static android.hardware.camera2.CameraCharacteristics.*;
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
import android.util.Range;
import android.view.Surface;

import app.camera.CameraController;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device the host lacks: registers a back camera "0" with ShadowCameraManager, with the
 * characteristics the app reads when it opens the camera (a FULL camera with manual exposure and
 * 4× digital zoom, 1920×1080 and 3840×2160 at 30 fps). It also lets the tests run the opened
 * camera: settle and showPreview.
 */
public final class BackCamera {

    private BackCamera() {
    }

    public static CameraCharacteristics register(Context context) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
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
        properties.set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        properties.set(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4.0f);
        properties.set(SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        properties.set(SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100000L, 200000000L));
        properties.set(CONTROL_AVAILABLE_MODES, new int[]{CONTROL_MODE_OFF, CONTROL_MODE_AUTO});
        properties.set(CONTROL_AE_AVAILABLE_MODES, new int[]{CONTROL_AE_MODE_OFF, CONTROL_AE_MODE_ON});
        properties.set(CONTROL_AF_AVAILABLE_MODES, new int[]{CONTROL_AF_MODE_OFF, CONTROL_AF_MODE_AUTO,
                CONTROL_AF_MODE_CONTINUOUS_VIDEO});
        properties.set(CONTROL_AWB_AVAILABLE_MODES, new int[]{CONTROL_AWB_MODE_AUTO, CONTROL_AWB_MODE_DAYLIGHT});
        properties.set(CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, new int[]{CONTROL_AE_ANTIBANDING_MODE_AUTO});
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
            configurations[i] = new StreamConfiguration(34, sizes[i][0], sizes[i][1], false);
            durations[i] = new StreamConfigurationDuration(34, sizes[i][0], sizes[i][1], 33333333L);
        }
        properties.set(SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(configurations, durations,
                new StreamConfigurationDuration[0], null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, true, true));
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        return characteristics;
    }

    /** Runs what the UI thread, the camera thread and the executor have queued, a few rounds. */
    public static void settle(CameraController camera) throws Exception {
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
            if (camera.backgroundHandler != null) {
                shadowOf(camera.backgroundHandler.getLooper()).idle();
            }
            CameraController.executor.submit(() -> { }).get();
        }
    }

    /** Gives the GPU preview view a surface, as a display would, and settles: the session comes up. */
    public static void showPreview(CameraController camera) throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        CameraController.previewView.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        });
        settle(camera);
    }
}
