package lv.brivirio.mcpro24fps;

import android.hardware.camera2.CameraCharacteristics;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraMetadata;

/**
 * Robolectric's own CameraCharacteristics shadow does not extend its CameraMetadata shadow, so the
 * key lists (getKeys, getAvailableCaptureRequestKeys, getAvailableCaptureResultKeys) fail with a
 * ClassCastException on the host; with this one they work (robolectric.properties names it).
 */
@Implements(CameraCharacteristics.class)
public class CharacteristicsShadow extends ShadowCameraMetadata {
}
