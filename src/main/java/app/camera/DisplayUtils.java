package app.camera;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Small shared helpers: screen units, clamping, buffers, file keys and descriptors, and the LUT
 * tables.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp to whole pixels at the screen's density, rounded. */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(float dp) {
        return dp(dp);
    }

    /** Scaled pixels (text sizes) to pixels. */
    public static float toPixels(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Stops of a level relative to its reference: log2 of the ratio, e.g. 2 gives +1 and 0.5 gives
     * -1 (ExposureOverlayView.setExposure passes the mean level over middle gray).
     */
    public static float normalize(float value) {
        return (float) (Math.log(value) / Math.log(2.0));
    }

    /** A heap copy of the buffer's remaining bytes, or null for no buffer. */
    public static ByteBuffer copyBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer copy = ByteBuffer.allocate(buffer.remaining()).order(buffer.order());
        copy.put(buffer.duplicate()).flip();
        return copy;
    }

    /** A 32-bit float sample in little-endian order, as WAV stores it. */
    public static byte[] floatToBytes(float value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    /** The thumbnail cache's key for a file path. */
    public static String pathKey(String path) {
        return String.valueOf(path);
    }

    public static String thumbnailKey(String path) {
        return pathKey(path);
    }

    public static FileDescriptor openDescriptor(Context context, Uri uri, String mode) throws FileNotFoundException {
        return context.getContentResolver().openFileDescriptor(uri, mode).getFileDescriptor();
    }

    /**
     * The LUT curves of a colour preset: the input curve (pointsIn values), the output curve
     * (pointsOut values), then the nine values of the gamut matrix.
     */
    public static float[] lutPreset(Integer gpu, Integer gpuPreset, Integer bottomLimit, Integer topLimit,
            Integer colorStandard, int lutFrom, int pointsIn, int pointsOut, Integer lutTo, Integer toGamut,
            Integer previewLutType, Integer whiteBalance, Integer fromGamut, Integer whiteBalanceOffset,
            Integer brightnessRecover, Integer brightnessRecoverLevel, Integer shadowsRecover,
            Integer shadowsRecoverLevel, float presetHeight, float presetBlack, float presetBrightness,
            int presetStops, int presetWidth, int presetLevel, int lutAllowed, boolean preview) {
        throw new UnsupportedOperationException("The recording job: MCJobService finishes a recorded file (metadata, moov rewrite, LUT, publish)");
    }

    /** One LUT entry's output colour from the curve-mapped red, green and blue. */
    public static float[] toRgb(float red, float green, float blue) {
        throw new UnsupportedOperationException("The recording job: MCJobService finishes a recorded file (metadata, moov rewrite, LUT, publish)");
    }

    /**
     * The table a LUT export reads (androidx.activity.f_2 type 15): the first curve over
     * gridSize entries, the second curve over the next gridSize, then the nine matrix values.
     */
    public static float[] buildLutTable(Integer minR, Integer maxR, Integer minG, Integer maxG, Integer minB,
            int startValue, int gridSize, int gridSize2, int endX, int endY, float curveA, float curveB,
            int startY, float curveC, float mapA, float mapB, float mapC, float mapD, float lutA, float lutB,
            float lutC, float lutD, float lutE, float lutF, float[] curveSamples, boolean preview) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }

    /** One exported LUT entry's output colour from the curve-mapped red, green and blue. */
    public static float[] applyCurve(float red, float green, float blue) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }
}
