/*
 * Gathers stateless helpers and one per-thread list. The dp and sp conversions read the system
 * display metrics. openDescriptor and closeDescriptors pair up through a ThreadLocal list, so
 * descriptors are closed on the thread that opened them. lutPreset builds a flat table by sampling
 * a decode curve and an encode curve and composing two gamut matrices. decode and encode share the
 * preset's log parameters, packed into a three-element array, and rgbToXyz derives a gamut's
 * matrix from PRIMARIES and D65 through ColorMath2's 3x3 helpers.
 */
package app.camera;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Small shared helpers: screen units, clamping, buffers, file keys and descriptors, and the LUT
 * tables.
 */
public final class DisplayUtils {

    /** Linear light of mid grey. */
    private static final float MID_GREY = 0.18F;

    /** Chromaticities (x and y of red, green, blue) of BT.709, DCI-P3 (D65 white) and BT.2020. */
    private static final float[][] PRIMARIES = {
            {0.64F, 0.33F, 0.30F, 0.60F, 0.15F, 0.06F},
            {0.68F, 0.32F, 0.265F, 0.69F, 0.15F, 0.06F},
            {0.708F, 0.292F, 0.17F, 0.797F, 0.131F, 0.046F}};

    /** The XYZ of the D65 white point. */
    private static final float[] D65 = {0.95047F, 1.0F, 1.08883F};

    /** The ParcelFileDescriptors behind the descriptors openDescriptor gave out on each thread. */
    private static final ThreadLocal<List<ParcelFileDescriptor>> openDescriptors =
            ThreadLocal.withInitial(ArrayList::new);

    private DisplayUtils() {
    }

    /** dp to whole pixels at the screen's density, rounded. */
    public static int dp(float dp) {
        // Uses the system resources rather than an activity's, so no Context is needed; example:
        // 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(float dp) {
        // Gives exactly dp's result.
        return dp(dp);
    }

    /** Scaled pixels (text sizes) to pixels. */
    public static float toPixels(float sp) {
        // Not rounded, unlike dp, so text sizes keep their fractions; scaledDensity includes the
        // user's font scale, so 12 sp at 3.0 gives 36.0.
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static float clamp(float value, float min, float max) {
        // If min exceeds max the result is min, because the outer max runs last.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Stops of a level relative to its reference: log2 of the ratio, e.g. 2 gives +1 and 0.5 gives
     * -1 (ExposureOverlayView.setExposure passes the mean level over middle gray).
     */
    public static float normalize(float value) {
        // Math.log makes zero give negative infinity and a negative value give NaN.
        return (float) (Math.log(value) / Math.log(2.0));
    }

    /** A heap copy of the buffer's remaining bytes, or null for no buffer. */
    public static ByteBuffer copyBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // The copy keeps the source's byte order and holds only the bytes between position and
        // limit.
        ByteBuffer copy = ByteBuffer.allocate(buffer.remaining()).order(buffer.order());
        // duplicate lets the copy read the bytes without moving the source's position; flip makes
        // the copy readable from 0 to its length.
        copy.put(buffer.duplicate()).flip();
        return copy;
    }

    /** A 32-bit float sample in little-endian order, as WAV stores it. */
    public static byte[] floatToBytes(float value) {
        // Example: 1.0f has the bits 0x3F800000 and comes out as the bytes 00 00 80 3F.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    /** The thumbnail cache's key for a file path. */
    public static String pathKey(String path) {
        // String.valueOf turns a null path into the text "null", so even a null path yields a key.
        return String.valueOf(path);
    }

    public static String thumbnailKey(String path) {
        // The same key as pathKey, so both lookups name a path alike.
        return pathKey(path);
    }

    /**
     * Opens a content or file URI. A ParcelFileDescriptor closes its file when it is collected, so
     * the one behind the returned descriptor is kept until closeDescriptors runs on this thread.
     */
    public static FileDescriptor openDescriptor(Context context, Uri uri, String mode) throws FileNotFoundException {
        // A file that cannot be opened throws FileNotFoundException before anything is added to
        // the list.
        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, mode);
        // Kept in this thread's list so the ParcelFileDescriptor stays reachable while the raw
        // descriptor returned below is in use.
        openDescriptors.get().add(descriptor);
        return descriptor.getFileDescriptor();
    }

    /** Closes the descriptors openDescriptor opened on this thread (the recording job's end). */
    public static void closeDescriptors() {
        // Only this thread's list is visited; descriptors opened on other threads stay open.
        for (ParcelFileDescriptor descriptor : openDescriptors.get()) {
            try {
                descriptor.close();
            } catch (IOException e) {
                // A failing close is printed and the loop goes on to the remaining descriptors.
                e.printStackTrace();
            }
        }
        // Cleared after the loop so a second call does not close the same descriptors again.
        openDescriptors.get().clear();
    }

    /**
     * The LUT curves of a colour preset: the input curve (pointsIn values), the output curve
     * (pointsOut values), then the nine values of the gamut matrix, row by row. A curve holds the
     * offsets to add to evenly spaced values from 0 to 1.
     * <ul>
     * <li>The input curve decodes the recording's curve (lutFrom, less 1000 when 1000 or more) to
     * linear light. With brightness recovery on, light above 1 - level% is compressed into the
     * rest of the range instead of clipping at 1.</li>
     * <li>The matrix takes linear light from fromGamut's primaries to toGamut's.</li>
     * <li>The output curve encodes linear light with lutTo's curve. With shadows recovery on, the
     * code value v becomes 1 - (1 - v)^(1 + level%), lifting the dark tones.</li>
     * </ul>
     * Curves: 0 the preset's log curve (mid grey 0.18 at presetBrightness, presetStops stops per
     * code range presetBlack..presetHeight, presetBlack and below is black), 1 BT.709, 2 sRGB,
     * 3 linear. Gamuts: 1 BT.709, 2 DCI-P3 (D65), 3 BT.2020, any other the recording's colour
     * standard (colorStandard, MediaFormat's COLOR_STANDARD_*). The GPU, limits, preview LUT,
     * white balance, width, level, allowed and preview arguments do not change the table.
     */
    public static float[] lutPreset(Integer gpu, Integer gpuPreset, Integer bottomLimit, Integer topLimit,
            Integer colorStandard, int lutFrom, int pointsIn, int pointsOut, Integer lutTo, Integer toGamut,
            Integer previewLutType, Integer whiteBalance, Integer fromGamut, Integer whiteBalanceOffset,
            Integer brightnessRecover, Integer brightnessRecoverLevel, Integer shadowsRecover,
            Integer shadowsRecoverLevel, float presetHeight, float presetBlack, float presetBrightness,
            int presetStops, int presetWidth, int presetLevel, int lutAllowed, boolean preview) {
        // Layout: offsets 0 to pointsIn-1 hold the input curve, the next pointsOut the output
        // curve, and the last nine the matrix; example: 33 and 33 points give 75 floats.
        float[] table = new float[pointsIn + pointsOut + 9];
        // Example: lutFrom 1002 and lutFrom 2 both select the sRGB curve.
        int from = lutFrom >= 1000 ? lutFrom - 1000 : lutFrom;
        // The log curve as black level, mid grey's code value and stops per unit of code value.
        float[] log = {presetBlack, presetBrightness,
                Math.max(1, presetStops) / (presetHeight > presetBlack ? presetHeight - presetBlack : 1.0F)};
        // The knee is where compression starts: level 20 gives 0.8, and levels outside 0..100 are
        // clamped so the knee stays in 0..1. The Integer is unboxed here, so a null level throws.
        float knee = clamp(1.0F - brightnessRecoverLevel / 100.0F, 0.0F, 1.0F);
        for (int n = 0; n < pointsIn; n++) {
            // Samples run evenly from 0 to 1 inclusive, so pointsIn must be at least 2 for the
            // first sample to be 0 and the last to be 1.
            float value = n / (float) (pointsIn - 1);
            float linear = decode(from, value, log);
            if (brightnessRecover == 1 && linear > knee) {
                // A soft shoulder: its slope is 1 at the knee, and it approaches 1 without
                // reaching it; example: knee 0.8 and linear 1.0 give 0.8 + 0.2 × (1 - e^-1) ≈
                // 0.926.
                linear = knee + (1.0F - knee) * (1.0F - (float) Math.exp(-(linear - knee) / (1.0F - knee)));
            }
            // Stored as an offset from the identity, so an all-zero curve leaves values unchanged.
            table[n] = linear - value;
        }
        for (int n = 0; n < pointsOut; n++) {
            float value = n / (float) (pointsOut - 1);
            // A lutTo other than 1, 2 or 3 uses the preset's log curve.
            float code = encode(lutTo, value, log);
            if (shadowsRecover == 1) {
                // The code is clamped to 0..1 first so pow never gets a negative base; example:
                // level 50 takes code 0.2 to 1 - 0.8^1.5 ≈ 0.284.
                code = 1.0F - (float) Math.pow(1.0F - clamp(code, 0.0F, 1.0F), 1.0F + shadowsRecoverLevel / 100.0F);
            }
            table[pointsIn + n] = code - value;
        }
        float[] xyzToTarget = new float[9];
        // The target gamut's RGB-to-XYZ matrix is inverted so that the product below maps source
        // RGB to XYZ and then to target RGB.
        ColorMath2.invert3x3(rgbToXyz(toGamut, colorStandard), xyzToTarget);
        // The product is copied row by row into the last nine slots; when the two gamuts are equal
        // it is the identity, up to float error.
        System.arraycopy(ColorMath2.multiplyMatrixCopy(xyzToTarget, rgbToXyz(fromGamut, colorStandard)), 0, table,
                pointsIn + pointsOut, 9);
        return table;
    }

    /** One LUT entry's output colour from the curve-mapped red, green and blue, each kept in 0..1. */
    public static float[] toRgb(float red, float green, float blue) {
        // Each channel is clipped on its own; NaN passes through unchanged because Math.min and
        // Math.max return NaN.
        return new float[]{clamp(red, 0.0F, 1.0F), clamp(green, 0.0F, 1.0F), clamp(blue, 0.0F, 1.0F)};
    }

    /** Linear light of a code value in the given curve (see lutPreset); log is the preset's curve. */
    private static float decode(int curve, float code, float[] log) {
        // Any curve number other than 1, 2 or 3 falls to the preset's log curve.
        switch (curve) {
            case 1:
                // The BT.709 inverse: linear below 0.081, a power of 1/0.45 above it.
                return code < 0.081F ? code / 4.5F : (float) Math.pow((code + 0.099F) / 1.099F, 1.0F / 0.45F);
            case 2:
                // sRGB decoding, with its linear toe ending at 0.04045.
                return code <= 0.04045F ? code / 12.92F : (float) Math.pow((code + 0.055F) / 1.055F, 2.4F);
            case 3:
                return code;
            default:
                // Codes at or below black give 0; otherwise each 1/log[2] of code doubles the
                // light, and code log[1] gives mid grey. Example: black 0.1, brightness 0.4, 10
                // stops over 0.1..0.9 give log[2] = 12.5, so code 0.48 gives 0.18 × 2 = 0.36.
                return code <= log[0] ? 0.0F : MID_GREY * (float) Math.pow(2.0F, (code - log[1]) * log[2]);
        }
    }

    /** The code value of linear light in the given curve; the inverse of decode. */
    private static float encode(int curve, float linear, float[] log) {
        switch (curve) {
            case 1:
                // The 0.018 threshold matches decode's 0.081, which is 4.5 × 0.018.
                return linear < 0.018F ? 4.5F * linear : 1.099F * (float) Math.pow(linear, 0.45F) - 0.099F;
            case 2:
                return linear <= 0.0031308F ? 12.92F * linear : 1.055F * (float) Math.pow(linear, 1.0F / 2.4F) - 0.055F;
            case 3:
                return linear;
            default:
                // Zero or negative light maps to black, and the max keeps very dark light from
                // going below black, mirroring decode's cutoff; with the numbers above, 0.36 gives
                // 0.4 + 1 / 12.5 = 0.48.
                return linear <= 0.0F ? log[0]
                        : Math.max(log[0], log[1] + (float) (Math.log(linear / MID_GREY) / Math.log(2.0)) / log[2]);
        }
    }

    /** The RGB to XYZ matrix of a gamut (see lutPreset), row by row, with D65 white. */
    private static float[] rgbToXyz(int gamut, int colorStandard) {
        // Gamut numbers outside 1..3 use BT.2020 when the recording's standard is BT.2020 and
        // BT.709 for every other standard.
        float[] primaries = PRIMARIES[gamut >= 1 && gamut <= 3 ? gamut - 1
                : colorStandard == MediaFormat.COLOR_STANDARD_BT2020 ? 2 : 0];
        float[] matrix = new float[9];
        for (int n = 0; n < 3; n++) {
            // Column n holds primary n's XYZ with Y set to 1: x/y, 1 and (1 - x - y)/y.
            float x = primaries[2 * n];
            float y = primaries[2 * n + 1];
            matrix[n] = x / y;
            matrix[3 + n] = 1.0F;
            matrix[6 + n] = (1.0F - x - y) / y;
        }
        // Each primary's column is scaled so that equal red, green and blue give the white point.
        float[] inverse = new float[9];
        ColorMath2.invert3x3(matrix, inverse);
        float[] scale = new float[3];
        // scale solves matrix × scale = D65, which gives the luminance each primary needs to make
        // white.
        ColorMath2.multiplyVector(inverse, D65, scale);
        for (int n = 0; n < 9; n++) {
            // n % 3 picks the column, so each primary's column is multiplied by its own scale.
            matrix[n] *= scale[n % 3];
        }
        return matrix;
    }

    /**
     * The table a LUT export reads (androidx.activity.f_2 type 15): the first curve over
     * gridSize entries, the second curve over the next gridSize, then the nine matrix values.
     * It is lutPreset's table, the arguments in the same order under the names the export's
     * fields give them: the GPU, its preset, the limits, the colour standard, the source curve
     * (startValue), the points, the target curve and gamut (endX, endY), the preview LUT type
     * (curveA), the white balance (curveB), the source gamut (startY), the white balance offset
     * (curveC), the recovery switches and levels (mapA to mapD), the preset's height, black and
     * brightness (lutA to lutC) and its stops, width and level (lutD to lutF). The curve samples,
     * like lutPreset's allowed flag, leave the table as it is.
     */
    public static float[] buildLutTable(Integer minR, Integer maxR, Integer minG, Integer maxG, Integer minB,
            int startValue, int gridSize, int gridSize2, int endX, int endY, float curveA, float curveB,
            int startY, float curveC, float mapA, float mapB, float mapC, float mapD, float lutA, float lutB,
            float lutC, float lutD, float lutE, float lutF, float[] curveSamples, boolean preview) {
        // The float settings are rounded to the nearest int for lutPreset's Integer and int slots,
        // while lutA to lutC pass through as floats. The curve samples are not forwarded, and the
        // allowed flag is always 0.
        return lutPreset(minR, maxR, minG, maxG, minB, startValue, gridSize, gridSize2, endX, endY, Math.round(curveA),
                Math.round(curveB), startY, Math.round(curveC), Math.round(mapA), Math.round(mapB), Math.round(mapC),
                Math.round(mapD), lutA, lutB, lutC, Math.round(lutD), Math.round(lutE), Math.round(lutF), 0, preview);
    }
}
