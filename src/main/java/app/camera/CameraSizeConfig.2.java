package app.camera;

import android.os.Build;
import android.util.Size;
import sizes.SizeTable;
import util.AppEvents;

/**
 * All state here is static and shared. Each apply method changes the tables in place and can
 * replace the shared limit, so calling more than one composes their effects in call order.
 */
public abstract class CameraSizeConfig {

    /**
     * These fields start as null. Any table an apply method dereferences must be assigned first,
     * or the call throws NullPointerException.
     */
    public static SizeTable auxCameraA;
    public static SizeTable auxCameraB;
    public static SizeTable fallbackSizes;
    public static SizeTable captureSizes;
    public static SizeTable altSizes;
    public static SizeTable defaultConfig;
    public static SizeTable secondaryTable;
    public static SizeTable tertiaryTable;
    public static SizeTable spareTable;

    /**
     * The reference is final but the preset is not. setLimit and setLimits replace this 30 fps,
     * 4096x3072 starting value.
     */
    public static final CameraPreset cameraPresets = new CameraPreset(30, new Size(4096, 3072));

    public static boolean forceLegacy = false;
    public static boolean hdrEnabled = false;
    public static float maxZoom = 0.0F;


    /**
     * model must be non-null. Matching ignores case, so "D198" behaves like "d198".
     */
    public static void applyHighResPreset(String model) {
        if (model.equalsIgnoreCase("d198")) {
            defaultConfig.setSizes("0", new Size[]{new Size(4000, 3000), new Size(3240, 2464), new Size(4000, 2250), new Size(3840, 2160), new Size(2592, 1944), new Size(2592, 1940), new Size(3280, 1844), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            defaultConfig.setSizes("1", new Size[]{new Size(2592, 1940), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            // This makes altSizes, captureSizes and defaultConfig one shared table, so any later
            // edit made through one of them shows in all three.
            altSizes = captureSizes = defaultConfig;
            Integer fps = 480;
            Size size = new Size(4000, 3000);
            // 480 fps is paired with 4000x3000, which is the largest entry in list "0" above.
            cameraPresets.setLimit(fps, size);
        }
    }

    public static void applyMidResPreset(String model) {
        if (model.equalsIgnoreCase("d197") || model.equalsIgnoreCase("d196")) {
            // d196 and d197 only extend list "0"; they return before any limit or alias change.
            defaultConfig.addSizes("0", new Size[]{new Size(2560, 1280), new Size(1920, 1440), new Size(2688, 1512), new Size(2048, 1536), new Size(3264, 1836), new Size(2592, 1944), new Size(3840, 2160), new Size(4032, 2268), new Size(3200, 2400), new Size(3264, 2448)});
            return;
        }

        // d191 to d195 keep their tables unchanged
        if (!model.equalsIgnoreCase("d195") && !model.equalsIgnoreCase("d194") && !model.equalsIgnoreCase("d192") && !model.equalsIgnoreCase("d193") && !model.equalsIgnoreCase("d191") && (model.equalsIgnoreCase("d189") || model.equalsIgnoreCase("d190") || model.equalsIgnoreCase("d188") || model.equalsIgnoreCase("d187") || model.equalsIgnoreCase("d186"))) {
            // These edits go to whatever altSizes references at this moment, which is
            // defaultConfig if an earlier preset aliased the two.
            altSizes.setSizes("0", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
            altSizes.setSizes("1", new Size[]{new Size(1920, 1080), new Size(1280, 720)});
            altSizes.setSizes("3", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
            if (model.equalsIgnoreCase("d188") || model.equalsIgnoreCase("d186")) {
                altSizes.setSizes("4", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
            }

            // altSizes is not reassigned here, so captureSizes follows whatever altSizes already
            // points to.
            captureSizes = altSizes;
            Integer fps = 60;
            Size size = new Size(4096, 3072);
            cameraPresets.setLimit(fps, size);
        }
    }

    /**
     * Checked in order: d182, then d184, then the two honor names. Any other model changes
     * nothing.
     */
    public static void applyUltraResPreset(String model) {
        Integer fps;
        Size size;
        if (model.equalsIgnoreCase("d182")) {
            defaultConfig.setSizes("0", new Size[]{new Size(4080, 3072), new Size(4032, 3024), new Size(4032, 2272), new Size(3024, 3024), new Size(3840, 2160), new Size(3264, 2448), new Size(4032, 1856), new Size(4032, 1728), new Size(3840, 1644), new Size(2560, 1440), new Size(2520, 1080), new Size(2360, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1260, 1080), new Size(1280, 960), new Size(1080, 1080), new Size(1576, 720), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(1024, 738), new Size(960, 720)});
            altSizes = captureSizes = defaultConfig;
            fps = 240;
            size = new Size(4096, 3072);
            cameraPresets.setLimit(fps, size);
        } else {
            if (model.equalsIgnoreCase("d184")) {
                defaultConfig.setSizes("4", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(3072, 3072), new Size(2772, 1344), new Size(2560, 1440), new Size(2520, 1080), new Size(2392, 1080), new Size(2320, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1576, 720), new Size(1552, 720), new Size(1440, 1080), new Size(1440, 1008), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1260, 1080), new Size(1080, 1080), new Size(1024, 768), new Size(1024, 738)});
                // This must follow the setSizes on "4" above, so the copy between "4" and "0" uses
                // the new list.
                defaultConfig.copySizes("4", "0");
                altSizes = captureSizes = defaultConfig;
                fps = 240;
                size = new Size(4096, 3072);
                cameraPresets.setLimit(fps, size);
            } else {
                if (model.equalsIgnoreCase("honormagic5pro") || model.equalsIgnoreCase("honormagic6pro")) {
                    AppEvents.setSize(4096, 3072, defaultConfig, "0");
                    AppEvents.setSize(4064, 3048, defaultConfig, "1");
                    AppEvents.setSize(4096, 3072, defaultConfig, "2");
                    AppEvents.setSize(4032, 3024, defaultConfig, "4");
                    AppEvents.addSize(4096, 3072, defaultConfig, "4");
                    AppEvents.addSize(4096, 2304, defaultConfig, "4");
                    AppEvents.addSize(4096, 1872, defaultConfig, "4");
                    AppEvents.addSize(4096, 1760, defaultConfig, "4");
                    AppEvents.addSize(4032, 3024, defaultConfig, "4");
                    AppEvents.addSize(4032, 1840, defaultConfig, "4");
                    AppEvents.addSize(3840, 2160, defaultConfig, "4");
                    AppEvents.setSize(4064, 3048, defaultConfig, "5");
                    AppEvents.setSize(4096, 3072, defaultConfig, "6");
                    altSizes = captureSizes = defaultConfig;
                    fallbackSizes.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
                    // Each copy follows the setSizes call on "0"; run them earlier and they would
                    // copy the previous list.
                    fallbackSizes.copySizes("0", "2");
                    fallbackSizes.copySizes("0", "4");
                    fallbackSizes.copySizes("0", "6");
                    fallbackSizes.copySizes("0", "7");
                    // These additions touch only "4", so "2", "6" and "7" keep the six large sizes
                    // alone while "4" also gains the 4096-wide entries.
                    AppEvents.addSize(4096, 3072, fallbackSizes, "4");
                    AppEvents.addSize(4096, 2304, fallbackSizes, "4");
                    AppEvents.addSize(4096, 1872, fallbackSizes, "4");
                    AppEvents.addSize(4096, 1760, fallbackSizes, "4");
                    AppEvents.addSize(4032, 3024, fallbackSizes, "4");
                    AppEvents.addSize(4032, 1840, fallbackSizes, "4");
                    AppEvents.addSize(3840, 2160, fallbackSizes, "4");
                    // Both aux tables now reference fallbackSizes itself, so the sizes added for
                    // "4" above are also seen through auxCameraA and auxCameraB.
                    auxCameraB = auxCameraA = fallbackSizes;
                    Integer videoFps = 30;
                    Size videoSize = new Size(7680, 4320);
                    Integer photoFps = 240;
                    Size photoSize = new Size(4096, 3072);
                    // This sets separate pairs: 30 fps at 7680x4320 under the video names and 240
                    // fps at 4096x3072 under the photo names.
                    cameraPresets.setLimits(videoFps, videoSize, photoFps, photoSize);
                }

            }
        }
    }

    public static void applyModelSpecificSizes() {
        // The model is lower-cased first, so every case label must be written in lower case. The
        // space and underscore forms of 2q55100 are listed separately because neither is
        // rewritten.
        String model = Build.MODEL.toLowerCase();
        switch (model) {
            case "htc_imedugl":
            case "htc 2q55100":
            case "htc_2q55100": {
                Integer fps = 30;
                Size size = new Size(4032, 3024);
                cameraPresets.setLimit(fps, size);
                break;
            }
            case "htc_2q4d100": {
                SizeTable table = defaultConfig;
                Size[] sizes = {new Size(1280, 720), new Size(1440, 720), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1600, 1200)};
                // The same array is passed for both preview and picture sizes on "0".
                table.setPreviewSizes("0", sizes);
                table.setPictureSizes("0", sizes);
                break;
            }
            default:
                break;
        }
    }

    public static void applyModelPrefixSizes() {
        String model = Build.MODEL;
        // contains matches the token anywhere in the model, not only at the start. If a model
        // holds two tokens, the first branch tested wins.
        if (model.toLowerCase().contains("col-")) {
            AppEvents.removeSize(1920, 1080, defaultConfig, "0");
        } else if (model.toLowerCase().contains("stf-")) {
            defaultConfig.setSizes("0", new Size[]{new Size(1536, 864), new Size(1920, 1080)});
            defaultConfig.copySizes("0", "1");
        } else if (model.toLowerCase().contains("oxf-")) {
            defaultConfig.setSizes("0", new Size[]{new Size(1536, 864), new Size(1088, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(3648, 1640), new Size(3264, 1840), new Size(2592, 1952), new Size(3648, 2056), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2448), new Size(2736, 2736), new Size(3648, 2736)});
            defaultConfig.copySizes("0", "2");
            defaultConfig.setSizes("4", new Size[]{new Size(1536, 864), new Size(1312, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(4608, 2064), new Size(3840, 2160), new Size(2592, 2592), new Size(3456, 2592), new Size(4608, 2592)});
            altSizes = captureSizes = defaultConfig;
        } else if (!model.toLowerCase().contains("clt-") && !model.toLowerCase().contains("eml-") && !model.toLowerCase().contains("yal-") && !model.toLowerCase().contains("alp-")) {
            // vog- and ele- fall to the else that rebuilds "0" and copies it to "4".
            if (!model.toLowerCase().contains("vog-") && !model.toLowerCase().contains("ele-")) {
                // lio- and tas- fall to the else that merges into "0". A model matching none of
                // the tokens changes nothing.
                if (!model.toLowerCase().contains("lio-") && !model.toLowerCase().contains("tas-")) {
                    if (model.toLowerCase().contains("els-")) {
                        defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
                        defaultConfig.setSizes("1", new Size[]{new Size(3840, 2160), new Size(3264, 1836), new Size(3264, 1680), new Size(3264, 1504), new Size(1600, 1200), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1216, 912), new Size(1024, 768), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
                        defaultConfig.setSizes("2", new Size[]{new Size(3072, 3072), new Size(3264, 2448), new Size(2448, 2448), new Size(3120, 2340), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2688, 2016), new Size(2592, 1952), new Size(4096, 1864), new Size(3264, 1840), new Size(3648, 1824), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1088, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1712, 720), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
                        defaultConfig.setSizes("4", new Size[]{new Size(3840, 2592), new Size(2592, 2592), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2592, 1952), new Size(3840, 1920), new Size(3840, 1808), new Size(3840, 1744), new Size(2048, 1536), new Size(1456, 1456), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1280, 1080), new Size(1248, 1080), new Size(1200, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
                        defaultConfig.setSizes("6", new Size[]{new Size(2448, 2448), new Size(3840, 2160), new Size(3264, 1840), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2336, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1536, 864), new Size(1680, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
                        captureSizes = defaultConfig;
                        altSizes = defaultConfig;
                        // This runs after the aliasing, so the added size also appears through
                        // captureSizes and altSizes.
                        AppEvents.addSize(4096, 3072, defaultConfig, "2");
                    } else if (model.toLowerCase().contains("ana-")) {
                        defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
                        altSizes = captureSizes = defaultConfig;
                    }
                } else {
                    defaultConfig.mergeSizes("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536), new Size(3840, 2160)});
                    defaultConfig.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2336, 1080), new Size(2560, 1080), new Size(2560, 1440), new Size(2048, 1536)});
                    captureSizes = defaultConfig;
                    altSizes = defaultConfig;
                    // The copy follows the merge and add on "0", so "4" is built from the extended
                    // list.
                    defaultConfig.copySizes("0", "4");
                    // Only list "6" loses 1920x1080; "0" and "4" keep it.
                    AppEvents.removeSize(1920, 1080, defaultConfig, "6");
                }
            } else {
                defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536)});
                defaultConfig.addSizes("0", new Size[]{new Size(2336, 1080), new Size(2560, 1440)});
                defaultConfig.copySizes("0", "4");
                // This runs after the copy to "4". Moving it above the copy would change what "4"
                // receives.
                AppEvents.addSize(3264, 1840, defaultConfig, "0");
                AppEvents.removeSize(1920, 1080, defaultConfig, "6");
            }
        } else {
            AppEvents.addSize(1920, 1080, defaultConfig, "0");
            defaultConfig.addSize("0", new Size(2560, 1440));
        }

    }

}
