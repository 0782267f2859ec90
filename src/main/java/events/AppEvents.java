/*
 * Thin static wrappers that other classes call in place of the underlying APIs: SharedPreferences
 * reads, SizeTable and ResolutionConfig updates from a width and height, setting keys, number
 * formatting, and posting tasks to the UI thread. Several methods are exact duplicates under
 * different names, so changing one does not change its twin. The posting helpers all go through
 * Activity.runOnUiThread, which runs the task at once when called on the UI thread and queues it
 * otherwise.
 */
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
        // The arguments reach getInt in the other order: key first, then defaultValue.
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

    /**
     * addSize, appendSize and registerSize all add the size to the end of id's primary list,
     * creating the list if id has none.
     */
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
        // Goes to the secondary list; the primary list of id is left as it is.
        table.addSecondarySize(id, new Size(width, height));
    }

    public static void insertSize(int width, int height, SizeTable table, String id) {
        // Unlike addSize, this puts the size at the head of the primary list, ahead of the sizes
        // already there.
        table.insertSize(id, new Size(width, height));
    }

    public static void removeSize(int width, int height, SizeTable table, String id) {
        // Every equal size is removed from both the primary and the secondary list of id, not only
        // the first match.
        table.removeSize(id, new Size(width, height));
    }

    /** Drops the sizes of id that are wider or taller than width by height. */
    public static void limitSize(int width, int height, SizeTable table, String id) {
        // A size is dropped when either side is too big; e.g. with 1920 by 1080, a 3840 by 2160
        // size goes. Passing "all" as id applies the limit to every id.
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

    // ---- Settings keys and UI posts of the settings screen, presets and remote ----

    /** Starts a setting key with prefix; the caller appends the rest (storage only names the store). */
    public static StringBuilder keyBuilder(app.store.AppStorage storage, String prefix) {
        // Each call returns a new builder, so keys built by different callers never share text.
        return new StringBuilder(prefix);
    }

    /** The same key start as keyBuilder. */
    public static StringBuilder builderFor(app.store.AppStorage storage, String prefix) {
        return keyBuilder(storage, prefix);
    }

    /** The same key start as keyBuilder. */
    public static StringBuilder prefixKey(app.store.AppStorage storage, String prefix) {
        return keyBuilder(storage, prefix);
    }

    /** Stores value under key and returns the next key, nextPrefix + cameraId. */
    public static String pickKey(int value, SharedPreferences.Editor editor, String key, String nextPrefix, String cameraId) {
        // The value is only put in the editor, and nothing is saved until the caller applies or
        // commits it; e.g. nextPrefix "fps_" and cameraId "0" return "fps_0".
        editor.putInt(key, value);
        return nextPrefix + cameraId;
    }

    /** A slider position for value on a slider of the given scale, e.g. (0.75, 1000) gives 750. */
    public static int toProgress(float value, int scale) {
        // Math.round on a float rounds halves up and returns an int; e.g. (0.25, 10) gives 3. Very
        // large products clamp to Integer.MAX_VALUE.
        return Math.round(value * scale);
    }

    /** Runs the ViewStateTask of this action on the UI thread. */
    public static void send(app.camera.CameraController controller, int action, android.app.Activity activity) {
        // The controller and action go to a new ViewStateTask, and what the action does is decided
        // inside that task.
        activity.runOnUiThread(new app.camera.ViewStateTask(controller, action));
    }

    /** Runs the ControlTask of this id on the UI thread. */
    public static void update(app.camera.CameraController controller, int id, android.app.Activity activity) {
        activity.runOnUiThread(new app.camera.ControlTask(controller, id));
    }

    /**
     * A key of the remote's active pair (16-21): on the UI thread the key indicators light
     * (ViewUpdateTask2) and the key's action runs (CameraController.pressRemoteKey).
     */
    public static void trigger(app.camera.CameraController controller, int action, android.app.Activity activity) {
        // The two tasks are handed over in order, so the indicators update before pressRemoteKey
        // runs, whether or not the caller is on the UI thread.
        activity.runOnUiThread(new app.camera.ViewUpdateTask2(controller, action));
        activity.runOnUiThread(() -> controller.pressRemoteKey(action));
    }

    // ---- Recording messages and the record timer ----

    /** Appends value / scale and the suffix, e.g. (15, 10, builder, "K,") appends "1.5K,". */
    public static void appendValue(int value, float scale, StringBuilder builder, String suffix) {
        // The division is done in float, so whole results keep a decimal; e.g. (20, 10) appends
        // "2.0" and then the suffix.
        builder.append(value / scale).append(suffix);
    }

    /** appendValue under the name the audio buffer messages use. */
    public static void appendScaled(int value, float scale, StringBuilder builder, String suffix) {
        appendValue(value, scale, builder, suffix);
    }

    /**
     * value / divisor / divisor2 * scale, rounded; e.g. a byte count with (1024, 1024, 10) gives
     * tenths of a megabyte.
     */
    public static int scaleDown(long value, float divisor, float divisor2, float scale) {
        // The math runs in float after value is widened, so very large counts lose low digits.
        // E.g. 5242880 bytes with (1024, 1024, 10) gives 50, which reads as 5.0 MB.
        return Math.round(value / divisor / divisor2 * scale);
    }

    /** scaleDown under the name the PCM buffer messages use. */
    public static int roundScaled(long value, float divisor, float divisor2, float scale) {
        return scaleDown(value, divisor, divisor2, scale);
    }

    /** scaleDown under the name the audio buffer messages use. */
    public static int scaleRound(long value, float divisor, float divisor2, float scale) {
        return scaleDown(value, divisor, divisor2, scale);
    }

    /** The builder's text followed by the string resource, e.g. "0.0" and "m" give "0.0m". */
    public static String appendString(android.content.Context context, int resId, StringBuilder builder) {
        // getString resolves resId for the context's current configuration, and the builder itself
        // is changed, not copied.
        return builder.append(context.getString(resId)).toString();
    }

    /** Runs the CameraUiTask of this id on the UI thread. */
    public static void runUiTask(app.camera.CameraController controller, int id, android.app.Activity activity) {
        // runUiTask and postUiTask are the same call under two names; both hand the id to a new
        // CameraUiTask.
        activity.runOnUiThread(new app.camera.CameraUiTask(controller, id));
    }

    /** Runs the CameraUiTask of this id on the UI thread (23: the zoom indicators after an open). */
    public static void postUiTask(app.camera.CameraController controller, int id, android.app.Activity activity) {
        activity.runOnUiThread(new app.camera.CameraUiTask(controller, id));
    }

    /** Runs the ControlTask of this id on the UI thread (5/6: the lock button's state). */
    public static void post(app.camera.CameraController controller, int id, android.app.Activity activity) {
        // post, dispatch and update all post a new ControlTask; only the id differs.
        activity.runOnUiThread(new app.camera.ControlTask(controller, id));
    }

    /** Runs the ControlTask of this id on the UI thread (14: hides the progress view). */
    public static void dispatch(app.camera.CameraController controller, int id, android.app.Activity activity) {
        activity.runOnUiThread(new app.camera.ControlTask(controller, id));
    }

    /** Appends the string resource and the suffix to builder and returns the whole text. */
    public static String formatWithSuffix(android.content.Context context, int resId, StringBuilder builder, String suffix) {
        // Changes builder in place; the returned string is the builder's whole content, including
        // whatever it already held.
        return builder.append(context.getString(resId)).append(suffix).toString();
    }

    /** Appends the string resource and then separator to builder. */
    public static StringBuilder appendResourceString(android.content.Context context, int resId, StringBuilder builder, String separator) {
        // Returns the same builder, now ending with separator, so the next append follows it.
        return builder.append(context.getString(resId)).append(separator);
    }
}
