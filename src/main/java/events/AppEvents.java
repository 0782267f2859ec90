package events;

import android.content.SharedPreferences;
import android.util.Size;

import app.camera.ResolutionConfig;
import h.SizeTable;

/**
 * Static helpers shared by the camera screen's classes: reading settings, building keys,
 * posting work and dispatching actions.
 */
public final class AppEvents {

    private AppEvents() {
    }

    /** Reads an int setting, or defaultValue when it is not stored. */
    public static int getInt(int defaultValue, SharedPreferences prefs, String key) {
        return prefs.getInt(key, defaultValue);
    }

    /** Replaces the primary sizes of id with this one size. */
    public static void setSize(int width, int height, SizeTable table, String id) {
        table.putSizes(id, new Size[]{new Size(width, height)});
    }

    /** Replaces the primary sizes of id with this one size. */
    public static void setupSize(int width, int height, SizeTable table, String id) {
        table.putSizes(id, new Size[]{new Size(width, height)});
    }

    public static void addSize(int width, int height, SizeTable table, String id) {
        table.addSize(id, new Size(width, height));
    }

    public static void appendSize(int width, int height, SizeTable table, String id) {
        table.addSize(id, new Size(width, height));
    }

    public static void registerSize(int width, int height, SizeTable table, String id) {
        table.addSize(id, new Size(width, height));
    }

    /** Adds the size to the secondary, high-resolution sizes of id. */
    public static void registerAuxSize(int width, int height, SizeTable table, String id) {
        table.addSecondarySize(id, new Size(width, height));
    }

    public static void insertSize(int width, int height, SizeTable table, String id) {
        table.insertSize(id, new Size(width, height));
    }

    public static void removeSize(int width, int height, SizeTable table, String id) {
        table.removeSize(id, new Size(width, height));
    }

    /** Drops the sizes of id that are wider or taller than width by height. */
    public static void limitSize(int width, int height, SizeTable table, String id) {
        table.limitSize(id, new Size(width, height));
    }

    /** Registers the size at fps in the presets' frame-rate tier lists. */
    public static void putFrameRate(int width, int height, ResolutionConfig presets, int fps) {
        presets.putFrameRate(fps, new Size(width, height));
    }

    /** Sets every preset tier to fps at this size. */
    public static void configureResolution(int width, int height, ResolutionConfig presets,
                                           int fps) {
        presets.resetPrimary(fps, new Size(width, height));
    }
}
