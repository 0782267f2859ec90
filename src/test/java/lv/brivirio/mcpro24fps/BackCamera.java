package lv.brivirio.mcpro24fps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The device the host lacks: registers a back camera "0" with ShadowCameraManager. */
public final class BackCamera {

    private BackCamera() {
    }

    public static CameraCharacteristics register(Context context) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        return characteristics;
    }
}
