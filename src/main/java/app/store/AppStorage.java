/*
 * Bundles several unrelated helpers into one class, where the int kind decides what the two
 * untyped fields value and extra hold and which methods fit. In the preferences role, value is a
 * SharedPreferences. The save methods copy static CameraController settings into keys, most of
 * them suffixed with the current camera id, and the get and put helpers wrap single reads and
 * writes. Other roles hold a marker directory and file name, a report result callback, an MP4 box
 * factory delegate, a number format, parallel size and surface lists, a cross-process file lock,
 * or the persisted installation file. Each method casts the fields for its own role, so calling it
 * on an object built for another role fails at run time.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.async.AsyncResult;
import app.async.ResultHandler;
import app.camera.CameraController;
import app.camera.Constants;
import app.camera.ItemList;
import app.camera.NameResolver;
import app.camera.SurfaceHolder2;
import app.core.AppInstance;
import app.files.FileRecord;
import app.install.CacheRecord;
import app.install.RegistrationStatus;
import app.media.BoxFactory;
import app.results.Results;
import app.tasks.DispatchTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.UdtaMetaBox;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStorage implements ResultHandler, NameResolver, BoxFactory {

    /**
     * Selects the role and is fixed at construction; the one-argument constructor and onResult
     * read it, and onResult treats 0 differently from every other kind.
     */
    public final int kind;

    /**
     * Depends on the role: a SharedPreferences, a marker file name, a result Executor, a delegate
     * box factory, a format string, a list of sizes, a FileChannel, or the lazily built
     * installation File.
     */
    public Object value;
    /**
     * The partner of value in each role: a marker FileRecord, a CrashController, a DispatchTask, a
     * CameraController, a list of ItemList groups, a FileLock or an AppInstance.
     */
    public Object extra;

    /**
     * Kind 10 starts with two empty lists for addSurface, kind 4 leaves both fields null, and
     * every other kind starts with two zeroed AtomicInteger counters.
     */
    public AppStorage(int kind) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 10) {
                this.value = new AtomicInteger();
                this.extra = new AtomicInteger();
                return;
            }
            this.value = new ArrayList();
            this.extra = new ArrayList();
        }
    }

    /**
     * The same as the other three-argument constructor except for parameter order; value comes
     * first here.
     */
    public AppStorage(Object value, Object extra, int kind) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Takes extra first and value last, the reverse of the constructor above.
     */
    public AppStorage(Object extra, int kind, Object value) {
        this.kind = kind;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Installation role, kind 7: value stays null until getInstallationFile builds the file path
     * from this AppInstance.
     */
    public AppStorage(AppInstance firebaseInstallations) {
        kind = 7;
        extra = firebaseInstallations;
    }

    /**
     * Removes every stored key one by one, then clears the editor and commits. Unlike the apply
     * above, commit writes synchronously. On an empty store the loop does nothing and the commit
     * still runs.
     */
    public static void clearPreferences(SharedPreferences preferences) {
        SharedPreferences.Editor edit = preferences.edit();
        Iterator<String> it = preferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            edit.remove(it.next());
        }
        edit.apply();
        edit.clear();
        edit.commit();
    }

    /**
     * Layer positions are stored without a camera id suffix, so all cameras share them.
     */
    public final void saveControlLayers() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        edit.putInt("control_layer_left", CameraController.controlLayerLeft);
        edit.putInt("control_layer_right", CameraController.controlLayerRight);
        edit.apply();
    }

    /**
     * Creates an empty file named by value inside the directory held in the FileRecord's payload.
     * If the file already exists, createNewFile returns false and the method returns silently;
     * only an IOException is logged.
     */
    public final void createMarkerFile() {
        try {
            FileRecord store = (FileRecord) extra;
            String name = (String) value;
            if (new File((File) store.payload, name).createNewFile()) return;
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) value), e);
        }
    }

    public final void saveNiExpo() {
        // Keys are the prefix plus the camera id, so camera id 1 gives niexpo_1 and each camera
        // keeps its own value; the single-value savers below follow this pattern.
        putInt("niexpo_" + CameraController.cameraId, CameraController.niexpo);
    }

    public final void saveExposureType() {
        putInt("exposure_type_" + CameraController.cameraId, CameraController.exposureType);
    }

    public final void saveFocalLength() {
        putFloat("focal_length_" + CameraController.cameraId, CameraController.focalLength);
    }

    /**
     * Touch coordinates are written only when both are non-null, and then together in one edit.
     * They are not per camera.
     */
    public final void saveTouchPoint() {
        if (CameraController.touchX != null) {
            if (CameraController.touchY == null) {
                return;
            }
            SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
            edit.putInt("touchX", CameraController.touchX);
            edit.putInt("touchY", CameraController.touchY);
            edit.apply();
        }
    }

    /**
     * Both limits go through one editor, so a single apply stores them together.
     */
    public final void saveFocusLimits() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        edit.putLong("max_focus_limit_long_" + CameraController.cameraId, CameraController.focusUpperLimit);
        edit.putLong("min_focus_limit_long_" + CameraController.cameraId, CameraController.focusLowerLimit);
        edit.apply();
    }

    /**
     * Kind 0 treats result as app settings and, when they are present, sends cached reports. Any
     * other kind wraps the Boolean result in a mode-3 DispatchTask, submits it to the
     * CrashController's worker and returns what the submit yields.
     */
    @Override
    public final AsyncResult onResult(Object result) {
        if (kind != 0) {
            Boolean bool = (Boolean) result;
            return ((CrashController) this.extra).worker.submit(new DispatchTask(this, 3, bool));
        }
        // With null settings nothing is sent and reportsHandled is not completed on this path, but
        // the returned result is still completed with null.
        if (result == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        }
        else {
            // extra is a DispatchTask whose owner is another AppStorage that holds the
            // CrashController. Reports are prepared first, then sent on the Executor in value, and
            // only after that is reportsHandled completed.
            CrashController.prepareReports((CrashController) (((AppStorage) ((DispatchTask) this.extra).owner).extra));
            ((CrashController) (((AppStorage) ((DispatchTask) this.extra).owner).extra)).reportManager.sendReports(null, (Executor) value);
            ((CrashController) (((AppStorage) ((DispatchTask) this.extra).owner).extra)).reportsHandled.complete(null);
        }
        return Results.completed(null);
    }

    public final void saveLensPro() {
        putLong("lenspro_long_" + CameraController.cameraId, CameraController.focusPosition);
    }

    public final void saveFocusAndZoomType() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        edit.putString("focusType_" + CameraController.cameraId, CameraController.focusType);
        edit.putInt("zoomType_" + CameraController.cameraId, CameraController.zoomType);
        edit.apply();
    }

    /**
     * defaultValue is unboxed, so a null default throws NullPointerException; the same holds for
     * the other get and put helpers.
     */
    public final Boolean getBoolean(String key, Boolean defaultValue) {
        return ((SharedPreferences) value).getBoolean(key, defaultValue);
    }

    public final void saveWhiteBalanceOffsets() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        // each helper call yields a builder for the next per-camera key
        String offsetKey = "wb_offset_" + CameraController.cameraId;
        // Each helper call gets the value paired with the key built one step earlier, plus the
        // prefix of the next key: wbOffset goes with wb_offset_<id>, then wbOffsetRed with
        // wb_offset_red_<id>. Values and prefixes must stay in this order, or values land under
        // the wrong keys.
        String offsetRedKey = androidx.activity.e_2.putIntThenKey(CameraController.wbOffset, edit, offsetKey, "wb_offset_red_").append(CameraController.cameraId).toString();
        String offsetGreenKey = androidx.activity.e_2.putIntThenKey(CameraController.wbOffsetRed, edit, offsetRedKey, "wb_offset_green_").append(CameraController.cameraId).toString();
        String offsetBlueKey = androidx.activity.e_2.putIntThenKey(CameraController.wbOffsetGreen, edit, offsetGreenKey, "wb_offset_blue_").append(CameraController.cameraId).toString();
        String saturationKey = androidx.activity.e_2.putIntThenKey(CameraController.wbOffsetBlue, edit, offsetBlueKey, "wb_saturation_").append(CameraController.cameraId).toString();
        String saturationRedKey = androidx.activity.e_2.putIntThenKey(CameraController.wbSaturation, edit, saturationKey, "wb_saturation_red_").append(CameraController.cameraId).toString();
        String saturationGreenKey = androidx.activity.e_2.putIntThenKey(CameraController.wbSaturationRed, edit, saturationRedKey, "wb_saturation_green_").append(CameraController.cameraId).toString();
        String saturationBlueKey = androidx.activity.e_2.putIntThenKey(CameraController.wbSaturationGreen, edit, saturationGreenKey, "wb_saturation_blue_").append(CameraController.cameraId).toString();
        String hueKey = androidx.activity.e_2.putIntThenKey(CameraController.wbSaturationBlue, edit, saturationBlueKey, "wb_hue_").append(CameraController.cameraId).toString();
        String hueRedKey = androidx.activity.e_2.putIntThenKey(CameraController.wbHue, edit, hueKey, "wb_hue_red_").append(CameraController.cameraId).toString();
        String hueGreenKey = androidx.activity.e_2.putIntThenKey(CameraController.wbHueRed, edit, hueRedKey, "wb_hue_green_").append(CameraController.cameraId).toString();
        // The last pair, wbHueBlue under wb_hue_blue_<id>, is put directly, and apply runs once
        // after the whole chain.
        edit.putInt(androidx.activity.e_2.putIntThenKey(CameraController.wbHueGreen, edit, hueGreenKey, "wb_hue_blue_").append(CameraController.cameraId).toString(), CameraController.wbHueBlue);
        edit.apply();
    }
    public final void saveHdmiSettings() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        edit.putInt("hdmi_value", CameraController.hdmiValue);
        edit.putInt("video_hdmi", CameraController.videoHdmi);
        edit.putInt("preview_hdmi", CameraController.previewHdmi);
        edit.apply();
    }
    public final void saveHdr() {
        // Saves the HDR mode only when a capability flag, a listed device code or the manufacturer
        // check holds and the CameraController in extra also reports support; otherwise nothing is
        // written.
        if ((CameraController.hdrSupported || CameraController.deviceCode.equalsIgnoreCase("d057") || CameraController.deviceCode.equalsIgnoreCase("d056") || CameraController.hdrVideoSupported || CameraController.hdrPreviewSupported || CameraController.hdrLegacySupported || ((CameraController.manufacturer.equalsIgnoreCase("xiaomi") && Constants.xiaomiHdrEnabled) || CameraController.deviceCode.equalsIgnoreCase("d128"))) && ((CameraController) extra).supportsHdr()) {
            putInt("hdr_" + CameraController.cameraId, CameraController.hdrMode);
        }
    }
    public final void saveIso() {
        putInt("iso_" + CameraController.cameraId, CameraController.iso);
    }

    public final void saveSelectedKelvins() {
        putInt("selected_kelvins_" + CameraController.cameraId, CameraController.selectedKelvins);
    }

    public final void savePreset() {
        putInt("preset_" + CameraController.cameraId, CameraController.preset);
    }
    public final void saveSizeSetting(boolean isPreview) {
        // isPreview chooses both the key and the source field, so preview and recording sizes
        // never overwrite each other; neither key is per camera.
        putInt(isPreview ? "size_on_preview" : "size_on_recording", isPreview ? CameraController.sizeOnPreview : CameraController.sizeOnRecording);
    }

    public final void saveResolution() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        // Width and height are saved as separate ints read from the current resolution, which must
        // be non-null.
        edit.putInt("width_" + CameraController.cameraId, CameraController.resolution.getWidth());
        edit.putInt("height_" + CameraController.cameraId, CameraController.resolution.getHeight());
        edit.apply();
    }

    public final void saveSaturationControl() {
        putInt("saturation_control_" + CameraController.cameraId, CameraController.saturationControl);
    }
    public final void saveStorage() {
        putString("storage", CameraController.selectedUuid);
    }
    public final void saveVideoGpu() {
        putInt("video_gpu_" + CameraController.cameraId, CameraController.videoGpu);
    }
    public final void saveWbPresets() {
        // The two values go through two separate edits and applies, unlike the savers that use a
        // single editor.
        putInt("wb_preset_" + CameraController.cameraId, CameraController.wbPresetId);
        putInt("wb_custom_preset_" + CameraController.cameraId, CameraController.wbCustomPreset);
    }
    public final void saveWbBlueGreen() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        String blueKey = "wb_blue_" + CameraController.cameraId;
        // wbBlue is handed to the helper with its key and the wb_green_ prefix, and wbGreen is
        // then put under the returned key, for example wb_green_2 for camera id 2.
        edit.putInt(androidx.activity.e_2.putIntThenKey(CameraController.wbBlue, edit, blueKey, "wb_green_").append(CameraController.cameraId).toString(), CameraController.wbGreen);
        edit.apply();
    }
    public final void saveZoomLimits() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        edit.putLong("max_zoom_limit_long_" + CameraController.cameraId, CameraController.zoomUpperLimit);
        edit.putLong("min_zoom_limit_long_" + CameraController.cameraId, CameraController.zoomLowerLimit);
        edit.apply();
    }
    public final void saveZoom() {
        putLong("zoom_long_" + CameraController.cameraId, CameraController.zoomPosition);
    }
    public final void saveZoomTypeAndStyle() {
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        String zoomTypeKey = "zoomType_" + CameraController.cameraId;
        // zoomType is paired with zoomType_<id> in the helper, and zoomStyle is then stored as a
        // float under zoom_style_<id>.
        edit.putFloat(androidx.activity.e_2.putIntThenKey(CameraController.zoomType, edit, zoomTypeKey, "zoom_style_").append(CameraController.cameraId).toString(), CameraController.zoomStyle);
        edit.apply();
    }

    @Override
    public final Box parseBox(Header header) {
        Box box;
        if (header.getFourcc().equals("meta")) {
            UdtaMetaBox udtaMetaBox = new UdtaMetaBox(header);
            udtaMetaBox.setFactory((BoxFactory) value);
            box = udtaMetaBox;
        } else box = ((BoxFactory) value).parseBox(header);
        return box;
    }

    @Override
    public final String nameFor(int n) {
        // value is a format string with one integer placeholder. A pattern ending in %d with n = 3
        // ends in 3, with the digits chosen by the default locale.
        return String.format(Locale.getDefault(), (String) value, Integer.valueOf(n));
    }

    public final void addSurface(Size size, Surface surface) {
        // value holds distinct sizes and extra holds the ItemList for each size at the same index.
        // A known size gets one more surface holder in its group. Adding 1920x1080 twice gives one
        // size and one group of two holders. This needs the lists made by the kind 10 constructor.
        int indexOf = ((ArrayList) value).indexOf(size);
        if (indexOf > -1) {
            ((ItemList)((ArrayList) extra).get(indexOf)).items.add(new SurfaceHolder2(surface));
            return;
        }
        // A new size and its new group are both added at the old list length, which keeps the two
        // lists index-aligned.
        int size2 = ((ArrayList) value).size();
        ((ArrayList) value).add(size2, size);
        ItemList group = new ItemList(this);
        group.items.add(new SurfaceHolder2(surface));
        ((ArrayList) extra).add(size2, group);
    }

    public final void saveCameraState() {
        // Writes the main camera settings through one editor and a single apply. The helper calls
        // pair exposureType, niexpo and showIso with their keys and name the next key.
        SharedPreferences.Editor edit = ((SharedPreferences) value).edit();
        String exposureTypeKey = "exposure_type_" + CameraController.cameraId;
        String niexpoKey = androidx.activity.e_2.putIntThenKey(CameraController.exposureType, edit, exposureTypeKey, "niexpo_").append(CameraController.cameraId).toString();
        edit.putInt(androidx.activity.e_2.putIntThenKey(CameraController.niexpo, edit, niexpoKey, "switch_exposure_").append(CameraController.cameraId).toString(),
                CameraController.switchExposure);
        // The chain restarts here from the fixed key show_iso, which is not per camera, while
        // aperture_<id> is.
        edit.putFloat(androidx.activity.e_2.putIntThenKey(CameraController.showIso, edit, "show_iso", "aperture_").append(CameraController.cameraId).toString(),
                CameraController.aperture);
        edit.putFloat("focal_length_" + CameraController.cameraId, CameraController.focalLength);
        edit.putInt("iso_" + CameraController.cameraId, CameraController.iso);
        // Touch keys are included only when both coordinates exist, as in saveTouchPoint.
        if (CameraController.touchX != null && CameraController.touchY != null) {
            edit.putInt("touchX", CameraController.touchX);
            edit.putInt("touchY", CameraController.touchY);
        }
        edit.putString("focusType_" + CameraController.cameraId, CameraController.focusType);
        edit.putLong("lenspro_long_" + CameraController.cameraId, CameraController.focusPosition);
        edit.putLong("zoom_long_" + CameraController.cameraId, CameraController.zoomPosition);
        edit.apply();
    }

    public final Float getFloat(String key, Float defaultValue) {
        return ((SharedPreferences) value).getFloat(key, defaultValue);
    }

    public final Integer getInt(String key, Integer defaultValue) {
        return ((SharedPreferences) value).getInt(key, defaultValue);
    }

    public final Long getLong(String key, Long defaultValue) {
        return ((SharedPreferences) value).getLong(key, defaultValue);
    }

    public final void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.value).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public final void putFloat(String key, Float value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.value).edit();
        edit.putFloat(key, value);
        edit.apply();
    }
    public final void putInt(String key, Integer value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.value).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public final void putLong(String key, Long value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.value).edit();
        edit.putLong(key, value);
        edit.apply();
    }
    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.value).edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Blocks until this process holds an exclusive lock on generatefid.lock in the files
     * directory. Returns a kind-6 object with the channel in value and the lock in extra, ready
     * for releaseLock. Any failure, including an Error or an overlapping lock inside this JVM, is
     * logged, whatever was opened is released, and null is returned, which callers must handle.
     */
    public static AppStorage acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new AppStorage(channel, lock, 6);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Release and close are tried separately, so a failure in one still lets the other
            // run.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            return null;
        }
    }

    /**
     * Built lazily: the second null check inside synchronized stops two threads from both building
     * the path. The name embeds the AppInstance's persistence key, so each instance gets its own
     * file.
     */
    public final File getInstallationFile() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    AppInstance app = (AppInstance) extra;
                    app.checkActive();
                    File filesDir = app.context.getFilesDir();
                    String s = "PersistedInstallation." + ((AppInstance) extra).persistenceKey() + ".json";
                    value = new File(filesDir, s);
                }
            }
        }

        return (File) value;
    }

    /**
     * Turns the record into JSON, writes it to a fresh temp file in the files directory, then
     * renames that file over the installation file, so the saved file is replaced whole rather
     * than rewritten in place. Status is stored as the enum ordinal. A JSON or IO failure,
     * including a failed rename, is swallowed and leaves the old file as it was.
     */
    public final void writeInstallation(CacheRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put("Fid", record.fid);
            json.put("Status", record.status.ordinal());
            json.put("AuthToken", record.authToken);
            json.put("RefreshToken", record.refreshToken);
            json.put("TokenCreationEpochInSecs", record.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", record.expiresInSecs);
            json.put("FisError", record.fisError);
            AppInstance app = (AppInstance) extra;
            app.checkActive();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(json.toString().getBytes("UTF-8"));
            fileOutputStream.close();
            if (tempFile.renameTo(getInstallationFile())) {
                return;
            }
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
        } catch (JSONException | IOException ignored) {
        }
    }

    public final String getString(String key, String defaultValue) {
        return ((SharedPreferences) value).getString(key, defaultValue);
    }

    /**
     * Reads the whole file in 16384-byte chunks and parses it. A missing, unreadable or malformed
     * file yields an empty JSON object, so every field falls back to its default: null strings,
     * zero times and status ordinal 0.
     */
    public final CacheRecord readInstallation() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream input = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(output.toString());
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long creationTime = json.optLong("TokenCreationEpochInSecs", 0);
        long expiresIn = json.optLong("ExpiresInSecs", 0);
        String fisError = json.optString("FisError", null);
        int defaultCode = CacheRecord.DEFAULT_CODE;
        FileRecord builder = new FileRecord();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        // Status is looked up by ordinal, so the order of the RegistrationStatus constants must
        // match what writeInstallation saved.
        builder.setStatus(RegistrationStatus.values()[status]);
        // The auth token goes into the builder's payload field.
        builder.payload = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = creationTime;
        builder.expiresInSecs = expiresIn;
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Counterpart of acquireLock: it releases the lock before closing its channel, and an
     * IOException is logged rather than rethrown.
     */
    public final void releaseLock() {
        try {
            ((FileLock) extra).release();
            ((FileChannel) value).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
    public final void saveExposureCompensation() {
        putInt("exposure_compensation_" + CameraController.cameraId, CameraController.exposureCompensation);
    }

    public final void saveCameras(String cameras) {
        putString("cameras", cameras);
    }

    public final void saveCamerasLastUpdate() {
        putString("cameras_last_update", CameraController.camerasLastUpdate);
    }

    public final void saveColorTabs() {
        // Three separate edits, each with its own apply.
        putInt("color_tab_" + CameraController.cameraId, CameraController.colorTab);
        putInt("color_sub_tab_" + CameraController.cameraId, CameraController.colorSubTab);
        putInt("gamut_presets_tab_" + CameraController.cameraId, CameraController.gamutPresetsTab);
    }

    /** The preset the option list selected (OptionClickListener), shared by all cameras. */
    public final void saveSelectedPreset() {
        putString("selected_preset", CameraController.selectedPresetName);
    }

    /**
     * Writes the screen's settings set: the camera state, the white balance preset and gains, the
     * colour tabs, the layers and the limits (the white balance wheels keep their own offsets).
     */
    public final void saveAll() {
        saveCameraState();
        saveWbPresets();
        saveWbBlueGreen();
        saveColorTabs();
        saveControlLayers();
        saveHdmiSettings();
        saveZoomLimits();
        saveFocusLimits();
        // The colour button choice is stored under a fixed key that all cameras share.
        putInt("wb_color_button", CameraController.wbColorButton);
    }
}
