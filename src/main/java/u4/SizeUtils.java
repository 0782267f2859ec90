/*
 * Builds an android.util.Size from separate width and height arguments. It passes the Size, with a
 * camera id, to a SizeTable method, or with a frame rate to ResolutionConfig.putFrameRate. Each
 * call makes a fresh Size, so callers can list sizes as literal pairs.
 */
package u4;

import android.util.Size;

import app.camera.ResolutionConfig;
import h.SizeTable;

/**
 * Static helpers that take a size as width and height and pass it on to a size table or to the
 * frame-rate presets.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static void addSize(int width, int height, SizeTable table, String id) {
        // addSize, addCameraSize and addCameraSizes all end in the same SizeTable.addSize call.
        // putCameraSize, insertSize and removeSize call putSize, insertSize and removeSize.
        table.addSize(id, new Size(width, height));
    }

    public static void addCameraSize(int width, int height, SizeTable table, String id) {
        table.addSize(id, new Size(width, height));
    }

    public static void addCameraSizes(int width, int height, SizeTable table, String id) {
        table.addSize(id, new Size(width, height));
    }

    public static void putCameraSize(int width, int height, SizeTable table, String id) {
        table.putSize(id, new Size(width, height));
    }

    public static void insertSize(int width, int height, SizeTable table, String id) {
        table.insertSize(id, new Size(width, height));
    }

    public static void removeSize(int width, int height, SizeTable table, String id) {
        table.removeSize(id, new Size(width, height));
    }

    /** Registers the size at fps in the presets' frame-rate tier lists. */
    public static void putFrameRate(int width, int height, ResolutionConfig presets, int fps) {
        // The argument order flips here: fps goes first to putFrameRate, so (3840, 2160, presets,
        // 60) calls putFrameRate(60, 3840x2160).
        presets.putFrameRate(fps, new Size(width, height));
    }

    public static void addFpsSize(int width, int height, ResolutionConfig presets, int fps) {
        presets.putFrameRate(fps, new Size(width, height));
    }
}
