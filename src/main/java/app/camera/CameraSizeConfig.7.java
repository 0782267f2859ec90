package app.camera;

import android.os.Build;
import android.util.Size;

import java.util.ArrayList;

import config.CameraConfig;
import sizing.CameraSizeTable;
import util.SizeHelpers;

/**
 * Per-device camera size tables and frame-rate presets.
 */
public abstract class CameraSizeConfig {

    /**
     * These tables are shared process-wide. The apply methods change them in place, and nothing in
     * this class resets them. Any table a matching branch touches must already be assigned, or the
     * call throws NullPointerException.
     */
    public static CameraSizeTable fallbackSizes;
    public static CameraSizeTable auxCameraA;
    public static CameraSizeTable auxCameraB;
    public static CameraSizeTable captureSizes;
    public static CameraSizeTable altSizes;
    public static CameraSizeTable defaultConfig;
    public static CameraSizeTable secondarySizes;
    public static CameraSizeTable tertiarySizes;
    public static CameraSizeTable extraSizes;
    public static CameraSizeTable highSpeedSizes;
    public static CameraSizeTable reserveSizes;

    /** Frame-rate presets with their sizes. */
    public static final ResolutionConfig cameraPresets =
            new ResolutionConfig(30, new Size(4096, 3072));

    public static boolean forceLegacy = false;

    public static boolean binningEnabled = false;

    public static boolean hdrEnabled = false;

    public static CameraConfig sessionConfig;

    /**
     * Applies the size overrides for the given model code.
     */
    public static void applyModelSizes(String model) {
        // A null model throws NullPointerException here. Codes are compared case-insensitively,
        // and the first matching branch is the only one applied. A code that matches no branch
        // leaves every table unchanged.
        if (model.equalsIgnoreCase("d057")) {
            SizeHelpers.addFpsSize(3264, 2448, cameraPresets, 24);

        } else if (model.equalsIgnoreCase("d056")) {
            fallbackSizes.addSize("0", new Size(2880, 1620));
            fallbackSizes.addSize("0", new Size(3040, 1710));
            // All three fields now refer to the fallbackSizes object. Entries added through
            // auxCameraA or auxCameraB therefore also land in fallbackSizes.
            auxCameraA = auxCameraB = fallbackSizes;

        } else if (model.equalsIgnoreCase("d066")) {
            defaultConfig.putSize("0", new Size(1920, 1080));
            defaultConfig.appendSize("0", new Size(2560, 1440));
            // These copies run after camera 0 has received both 1920x1080 and 2560x1440, so
            // cameras 3 and 4 take both entries. Moving them above those calls would change what
            // they get.
            defaultConfig.copySizes("0", "3");
            defaultConfig.copySizes("0", "4");
            fallbackSizes.addSize("0", new Size(2880, 1620));
            fallbackSizes.addSize("0", new Size(3040, 1710));
            // As in the branch above, the two auxiliary fields become aliases of fallbackSizes.
            auxCameraA = auxCameraB = fallbackSizes;

        } else if (model.equalsIgnoreCase("d065")) {
            defaultConfig.putSize("0", new Size(1680, 720));
            defaultConfig.addSizes("0", new Size[]{new Size(1920, 1080),
                    new Size(2520, 1080),
                    new Size(3840, 1644)});
            defaultConfig.addSize("0", new Size(2560, 1440));
            SizeHelpers.addCameraSize(3840, 2160, defaultConfig, "0");
            // High-speed sizes for camera 0 are registered only on Android 11 (API 30) and later.
            // Older versions get no high-speed list from this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                highSpeedSizes.putSizes("0",
                        new Size[]{new Size(1280, 720),
                                new Size(1680, 720),
                                new Size(2520, 1080),
                                new Size(3840, 1644),
                                new Size(3840, 2160)});
            }
            defaultConfig.putSize("2", new Size(1680, 720));
            defaultConfig.addSize("2", new Size(2560, 1440));
            defaultConfig.insertSize("2", new Size(3840, 2160));
            // The 60 fps preset is added on every version. The 120 fps preset below is added only
            // on API 30 and later.
            SizeHelpers.addFpsSize(4096, 3072, cameraPresets, 60);
            // Cameras 3 and 4 receive the 1920x1080 entry only on API 30 and later. Camera 4
            // copies camera 3 after the put, so it matches that state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                SizeHelpers.putCameraSize(1920, 1080, defaultConfig, "3");
                defaultConfig.copySizes("3", "4");
                SizeHelpers.addFpsSize(4096, 3072, cameraPresets, 120);
            }
        } else if (model.equalsIgnoreCase("d061")
                || model.equalsIgnoreCase("d064")
                || model.equalsIgnoreCase("d060")
                || model.equalsIgnoreCase("d055")) {
            defaultConfig.putSize("0", new Size(1680, 720));
            defaultConfig.addSizes("0", new Size[]{new Size(1920, 1080),
                    new Size(2520, 1080),
                    new Size(3840, 1644)});
            defaultConfig.addSize("0", new Size(2560, 1440));
            SizeHelpers.addCameraSize(3840, 2160, defaultConfig, "0");
            highSpeedSizes.putSizes("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            // This copy runs after camera 0's high-speed list is set, so camera 2 takes the six
            // sizes just listed.
            highSpeedSizes.copySizes("0", "2");
            defaultConfig.putSize("2", new Size(1680, 720));
            defaultConfig.addSize("2", new Size(2560, 1440));
            SizeHelpers.putCameraSize(3840, 2160, defaultConfig, "2");
            SizeHelpers.putCameraSize(1920, 1080, defaultConfig, "3");
            // Camera 4 is copied from camera 3 after the 1920x1080 put on the line above, so both
            // cameras end with the same entries.
            defaultConfig.copySizes("3", "4");
            (altSizes = defaultConfig.copy()).clearCamera("0");
            altSizes.clearCamera("2");
            // This is copied after both clears, so captureSizes starts from the cleared altSizes.
            // Copying before the clears would carry cameras 0 and 2 across.
            captureSizes = altSizes.copy();
            // The 120 fps cap is set before 1920x1080 is added to the high tier below.
            cameraPresets.setMaxSize(120, new Size(4096, 3072));
            // Add 1920x1080 to the matching frame-rate tier unless already present
            int fps = 120;
            Size size = new Size(1920, 1080);
            ArrayList tier;
            // The thresholds split rates into three tiers: above 60 goes to highFpsSizes, 31 to 60
            // to midFpsSizes, and 30 or less to lowFpsSizes. With fps fixed at 120, the high tier
            // is always chosen here; 45 would pick the mid tier and 30 the low one.
            if (fps > 60) {
                tier = cameraPresets.highFpsSizes;
            } else if (fps > 30) {
                tier = cameraPresets.midFpsSizes;
            } else {
                tier = cameraPresets.lowFpsSizes;
            }
            // Size.equals compares width and height, so this check keeps a second 1920x1080 entry
            // out of the tier even when it was added as a separate object.
            if (!tier.contains(size)) {
                tier.add(size);
            }
        } else if (model.equalsIgnoreCase("d063")
                || model.equalsIgnoreCase("d059")) {
            Size[] bestSizes = {new Size(3840, 2160),
                    new Size(4032, 1728),
                    new Size(3840, 1644),
                    new Size(2160, 2160),
                    new Size(2520, 1080),
                    new Size(1920, 1440),
                    new Size(1920, 1080),
                    new Size(1680, 720),
                    new Size(1080, 1080),
                    new Size(1280, 720),
                    new Size(1080, 720),
                    new Size(960, 720),
                    new Size(720, 720)};
            // The same bestSizes list is given to camera 0 as both its primary and secondary set.
            altSizes.setPrimarySizes("0", bestSizes);
            altSizes.setSecondarySizes("0", bestSizes);
            Size[] secondSizes = {new Size(1920, 1080)};
            altSizes.setPrimarySizes("2", secondSizes);
            altSizes.setSecondarySizes("2", secondSizes);
            // Cameras 3 and 4 copy camera 0 only after its primary and secondary sets are both
            // assigned.
            altSizes.copySizes("0", "3");
            altSizes.copySizes("0", "4");
            // The copy is taken after every altSizes change in this branch, so captureSizes starts
            // from that final state.
            captureSizes = altSizes.copy();
            SizeHelpers.addFpsSize(4096, 3072, cameraPresets, 120);
        } else if (model.equalsIgnoreCase("d062")
                || model.equalsIgnoreCase("d058")) {
            altSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160),
                            new Size(3840, 1644),
                            new Size(2520, 1080),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1088),
                            new Size(1440, 1080),
                            new Size(1280, 720),
                            new Size(1080, 720),
                            new Size(960, 720),
                            new Size(720, 720)});
            // This is copied after camera 0's list is added, so captureSizes starts with those
            // eleven sizes.
            captureSizes = altSizes.copy();
            SizeHelpers.addFpsSize(3840, 2160, cameraPresets, 120);
        } else if (model.equalsIgnoreCase("sonyfromx16")
                || model.equalsIgnoreCase("sonyfromx56")) {
            highSpeedSizes.putSizes("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            SizeHelpers.addCameraSizes(4096, 3072, defaultConfig, "0");
            defaultConfig.copySizes("0", "2");
            // altSizes is copied from defaultConfig after camera 2 has taken camera 0's sizes.
            // captureSizes is then copied from that altSizes.
            captureSizes = (altSizes = defaultConfig.copy()).copy();
            SizeHelpers.addFpsSize(4096, 3072, cameraPresets, 120);
        }
    }

    /**
     * Applies the size overrides for the further model codes.
     */
    public static void applyModelSizesExtended(String model) {
        // Both codes share the camera 0, 1 and 2 lists. They differ only in the branch below.
        if (model.equalsIgnoreCase("d048") || model.equalsIgnoreCase("d047")) {
            defaultConfig.addSizes("0",
                    new Size[]{
                            new Size(4080, 3060),
                            new Size(4080, 2296),
                            new Size(4080, 1836),
                            new Size(4032, 3024),
                            new Size(4032, 2268),
                            new Size(4000, 3000),
                            new Size(4000, 2252),
                            new Size(3840, 2160),
                            new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(3200, 1440),
                            new Size(2560, 1920),
                            new Size(2560, 1440),
                            new Size(2400, 1080),
                            new Size(2048, 1536),
                            new Size(1920, 1920),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1600, 720),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1280, 720),
                    }
            );
            // Camera 2 copies camera 0 after camera 0's list is added above.
            defaultConfig.copySizes("0", "2");
            defaultConfig.addSizes("1",
                    new Size[]{
                            new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(3200, 1440),
                            new Size(2400, 1080),
                            new Size(1600, 720),
                            new Size(2560, 1920),
                            new Size(2560, 1440),
                            new Size(2048, 1536),
                            new Size(1920, 1920),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1280, 720),
                    }
            );
            // d047 adds cameras 3 and 5, while d048 adds only camera 4.
            if (model.equalsIgnoreCase("d047")) {
                defaultConfig.addSizes("3",
                        new Size[]{
                                new Size(4080, 3060),
                                new Size(4032, 3024),
                                new Size(4000, 3000),
                                new Size(3268, 2448),
                                new Size(4080, 2296),
                                new Size(4032, 2268),
                                new Size(4000, 2252),
                                new Size(3860, 2160),
                                new Size(2560, 1920),
                                new Size(1920, 1920),
                                new Size(3263, 1836),
                                new Size(2048, 1536),
                                new Size(3264, 1472),
                                new Size(3200, 1440),
                                new Size(2560, 1440),
                                new Size(1920, 1440),
                                new Size(1632, 1224),
                                new Size(1600, 1200),
                                new Size(2400, 1080),
                                new Size(1920, 1080),
                                new Size(1440, 1080),
                                new Size(1260, 960),
                                new Size(1600, 720),
                                new Size(1280, 720),
                        }
                );
                defaultConfig.addSizes("5",
                        new Size[]{
                                new Size(3264, 2448),
                                new Size(2560, 1920),
                                new Size(2048, 1536),
                                new Size(3200, 1440),
                                new Size(1920, 1080),
                                new Size(1280, 720),
                                new Size(800, 600),
                        }
                );
            } else {
                defaultConfig.addSizes("4",
                        new Size[]{
                                new Size(4000, 3000),
                                new Size(3264, 2448),
                                new Size(4000, 2252),
                                new Size(3840, 2160),
                                new Size(2560, 1920),
                                new Size(1920, 1920),
                                new Size(3264, 1836),
                                new Size(2048, 1536),
                                new Size(3264, 1472),
                                new Size(3200, 1440),
                                new Size(2560, 1440),
                                new Size(1920, 1440),
                                new Size(1632, 1224),
                                new Size(1600, 1200),
                                new Size(2400, 1080),
                                new Size(1920, 1080),
                                new Size(1920, 1920),
                                new Size(1600, 720),
                                new Size(1440, 1080),
                                new Size(1280, 960),
                                new Size(1280, 720),
                        }
                );
            }
            // This is plain assignment, not copy(). All three fields now name one table, so a
            // later change made through any of them shows through the others.
            captureSizes = altSizes = defaultConfig;
            // The 480 fps cap uses 4080x3060, the largest camera 0 size added in this branch.
            cameraPresets.setMaxSize(480, new Size(4080, 3060));
        } else if (model.equalsIgnoreCase("d046")) {
            defaultConfig.addSizes("0",
                    new Size[]{
                            new Size(4096, 3072),
                            new Size(4096, 2304),
                            new Size(4096, 1848),
                            new Size(4000, 3000),
                            new Size(4000, 2252),
                            new Size(4000, 1800),
                            new Size(3840, 2160),
                            new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(2400, 1080),
                            new Size(2048, 1536),
                            new Size(1920, 1920),
                            new Size(1920, 1440),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1600, 720),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1280, 720),
                            new Size(1088, 1088),
                    }
            );
            // These copies run after camera 0 is filled. Camera 6 then gets three 4608-wide sizes
            // appended on top of camera 0's list.
            defaultConfig.copySizes("0", "2");
            defaultConfig.copySizes("0", "3");
            defaultConfig.copySizes("0", "5");
            defaultConfig.copySizes("0", "6");
            defaultConfig.addSizes("1",
                    new Size[]{
                            new Size(3264, 2448),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(1920, 1920),
                            new Size(2048, 1536),
                            new Size(1920, 1440),
                            new Size(2400, 1080),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1088, 1088),
                            new Size(1600, 720),
                            new Size(1280, 720),
                    }
            );
            defaultConfig.addSizes("4",
                    new Size[]{
                            new Size(4000, 3000),
                            new Size(4000, 2252),
                            new Size(3840, 2160),
                            new Size(3264, 2448),
                            new Size(4000, 1800),
                            new Size(3264, 1836),
                            new Size(3264, 1472),
                            new Size(1920, 1920),
                            new Size(2048, 1536),
                            new Size(1920, 1440),
                            new Size(2400, 1080),
                            new Size(1920, 1080),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1088, 1088),
                            new Size(1600, 720),
                            new Size(1280, 720),
                    }
            );
            defaultConfig.addSizes("6",
                    new Size[]{
                            new Size(4608, 3456),
                            new Size(4608, 2592),
                            new Size(4608, 2080),
                    }
            );
            // As above, captureSizes and altSizes become aliases of defaultConfig rather than
            // copies.
            altSizes = captureSizes = defaultConfig;
            // The 480 fps cap uses 4608x3456, the size added only for camera 6.
            cameraPresets.setMaxSize(480, new Size(4608, 3456));
        } else if (model.equalsIgnoreCase("d051")) {
            defaultConfig.addSizes("0",
                    new Size[]{
                            new Size(2592, 1944),
                            new Size(2560, 1920),
                            new Size(2080, 1560),
                            new Size(2048, 1536),
                            new Size(3264, 1472),
                            new Size(2592, 1460),
                            new Size(2560, 1440),
                            new Size(1632, 1224),
                            new Size(1600, 1200),
                            new Size(2080, 1172),
                            new Size(2592, 1168),
                            new Size(2400, 1080),
                            new Size(1920, 1080),
                            new Size(1440, 1080),
                            new Size(1440, 990),
                            new Size(1280, 960),
                            new Size(2080, 936),
                            new Size(1600, 900),
                            new Size(1024, 768),
                            new Size(1600, 720),
                            new Size(1280, 720),
                    }
            );
            // Camera 1 copies camera 0 after camera 0 has received the full list above.
            defaultConfig.copySizes("0", "1");
            // captureSizes and altSizes now refer to the same table as defaultConfig.
            captureSizes = altSizes = defaultConfig;
        } else if (model.equalsIgnoreCase("d050")) {
            // Pass-through
        } else if (model.equalsIgnoreCase("vivox100ultra")) {
            // Cameras 2 through 5 below copy camera 0 once this 4096x3072 entry is in place.
            SizeHelpers.addCameraSizes(4096, 3072, defaultConfig, "0");
            defaultConfig.copySizes("0", "2");
            defaultConfig.copySizes("0", "3");
            defaultConfig.copySizes("0", "4");
            defaultConfig.copySizes("0", "5");
            // This is aliasing rather than copying, so camera edits made through any of the three
            // fields are shared.
            captureSizes = altSizes = defaultConfig;
            // This sets three rate and size pairs: 30 fps at 7680x4320, 60 fps at 4096x3072 and
            // 120 fps at 3840x2160.
            cameraPresets.configure(30, new Size(7680, 4320),
                    60, new Size(4096, 3072),
                    120, new Size(3840, 2160)
            );
        } else if (model.equalsIgnoreCase("vivox100spro")) {
            // Pass-through
        }
    }
}
