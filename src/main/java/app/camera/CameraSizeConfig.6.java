package app.camera;

import android.os.Build;
import android.util.Size;

// Fills in the camera size tables for a given phone model and device code, along with the static
// state they read and write.
public abstract class CameraSizeConfig {

    /**
     * Starting preset of 30 with 4096x3072, kept unless a matching model or code branch resets it.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(4096, 3072));

    public static boolean binningEnabled = false;
    public static boolean hdrEnabled = false;

    public static float maxZoom = 0.0f;
    public static boolean forceLegacy = false;

    public static session.CameraConfig sessionConfig;
    public static sizes.SizeTable fallbackSizes;
    public static sizes.SizeTable burstSizes;
    public static sizes.SizeTable altSizes;
    public static sizes.SizeTable defaultConfig;
    public static sizes.SizeTable captureSizes;
    public static sizes.SizeTable monoTable;
    public static sizes.SizeTable auxCameraA;
    public static sizes.SizeTable auxCameraB;

    /**
     * Every table field and cameraPresets must be assigned before this runs, because each branch
     * writes into them without a null check. The tag must be non-null, since it is always read at
     * the second check. Model matching is a lowercase substring test, so a single family prefix
     * covers all its regional suffixes.
     */
    public static void configureForModel(String tag) {
        String model = Build.MODEL;
        if (model.toLowerCase().contains("sm-n77")) {
            defaultConfig.setSizes("0", new Size[]{
                    new Size(4032, 2268),
                    new Size(4032, 1816),
                    new Size(3024, 3024),
                    new Size(3840, 2160),
                    new Size(2400, 1080),
                    new Size(1920, 1440),
                    new Size(1920, 1080),
                    new Size(1920, 864),
                    new Size(1440, 1080),
                    new Size(1280, 720),
                    new Size(1088, 1088)
            });
            defaultConfig.setMode("0", "52");
            defaultConfig.setSizes("1", new Size[]{
                    new Size(3264, 1836),
                    new Size(2400, 1080),
                    new Size(1920, 1080),
                    new Size(1920, 864),
                    new Size(1280, 720)
            });
            defaultConfig.setSizes("3", new Size[]{
                    new Size(2640, 1488),
                    new Size(2640, 1188),
                    new Size(1968, 1968),
                    new Size(2400, 1080),
                    new Size(1920, 1440)
            });
            events.AppEvents.configureResolution(4032, 3024, cameraPresets, 60);
        } else if (!model.toLowerCase().contains("sm-n97") && !model.toLowerCase().contains("sm-g97")) {
            // The g98/scg01/sc-51a/n98/g78/gm78 group skips this block and goes to the forceLegacy
            // or default branches instead.
            if (!model.toLowerCase().contains("sm-g98") && !model.toLowerCase().contains("scg01")
                    && !model.toLowerCase().contains("sc-51a") && !model.toLowerCase().contains("sm-n98")
                    && !model.toLowerCase().contains("sm-g78") && !model.toLowerCase().contains("sm-gm78")) {
                if (model.toLowerCase().contains("sm-f91") || model.toLowerCase().contains("sm-f92")) {
                    events.AppEvents.configureResolution(4000, 3000, cameraPresets, 30);
                } else if (model.toLowerCase().contains("sm-g99")) {
                    // The g998 test has to sit inside the g99 test, because the g99 substring also
                    // matches g998.
                    if (model.toLowerCase().contains("sm-g998")) {
                        defaultConfig.addSizes("0", new Size[]{new Size(4000, 3000), new Size(4000, 2252), new Size(4000, 1800), new Size(2992, 2992), new Size(3840, 2160), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720)});
                    } else {
                        defaultConfig.addSizes("0", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4032, 1816), new Size(3024, 3024), new Size(3840, 2160), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)});
                    }
                    defaultConfig.setMode("0", "2");
                    // captureSizes and altSizes alias defaultConfig rather than holding separate
                    // tables, so later edits to defaultConfig apply to all three.
                    captureSizes = defaultConfig;
                    altSizes = defaultConfig;
                    events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                    Size size = new Size(7680, 4320);
                    fallbackSizes.setDefaultSize("52", size);
                    events.AppEvents.configureResolution(7680, 4320, cameraPresets, 60);
                } else if (!model.toLowerCase().contains("sm-n99")) {
                    if (model.toLowerCase().contains("sm-s90") || model.toLowerCase().contains("sm-f93") || model.toLowerCase().contains("sm-f721") || model.toLowerCase().contains("sm-g721")) {
                        // With HDR on, only the secondary preset is replaced (8K at 30, 1920x1080
                        // at 50). The camera 0 modes are left as they were, unlike the non-HDR
                        // path.
                        if (hdrEnabled) {
                            cameraPresets.resetSecondary(30, new Size(7680, 4320), 50, new Size(1920, 1080));
                        } else {
                            events.AppEvents.setupSize(4000, 3000, defaultConfig, "0");
                            defaultConfig.setMode("0", "5");
                            defaultConfig.setMode("0", "2");
                            defaultConfig.setMode("0", "6");
                            defaultConfig.setMode("0", "7");
                            captureSizes = defaultConfig;
                            altSizes = defaultConfig;
                            events.AppEvents.registerAuxSize(7680, 4320, fallbackSizes, "0");
                            fallbackSizes.setMode("0", "2");
                            fallbackSizes.setMode("0", "5");
                            fallbackSizes.setMode("0", "6");
                            fallbackSizes.setMode("0", "7");
                            // This is the same secondary preset the S91-family path applies at the
                            // end of the method: 8K at 30 and 4000x3000 at 60.
                            cameraPresets.resetSecondary(30, new Size(7680, 4320), 60, new Size(4000, 3000));
                        }
                        events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "6");
                        events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "7");
                        // auxCameraA and auxCameraB become the same object as fallbackSizes, so a
                        // later change through any one of the three shows in all of them.
                        sizes.SizeTable sizeTableVar = fallbackSizes;
                        auxCameraB = sizeTableVar;
                        auxCameraA = sizeTableVar;
                    }
                } else {
                    defaultConfig.addSizes("0", new Size[]{new Size(1280, 720), new Size(1920, 864), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(3840, 2160)});
                    events.AppEvents.registerSize(1088, 1088, defaultConfig, "0");
                    events.AppEvents.registerSize(4000, 2252, defaultConfig, "0");
                    events.AppEvents.registerSize(2992, 2992, defaultConfig, "0");
                    events.AppEvents.registerSize(4000, 3000, defaultConfig, "0");
                    defaultConfig.setMode("0", "2");
                    captureSizes = defaultConfig;
                    altSizes = defaultConfig;
                    events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                    Size size2 = new Size(7680, 4320);
                    fallbackSizes.setDefaultSize("52", size2);
                    events.AppEvents.configureResolution(7680, 4320, cameraPresets, 60);
                }
            } else if (forceLegacy) {
                if (model.toLowerCase().contains("sm-g98") || model.toLowerCase().contains("scg01") || model.toLowerCase().contains("sc-51a") || model.toLowerCase().contains("sm-n98")) {
                    defaultConfig.addSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 2160)});
                    defaultConfig.setAuxSize("0", new Size(2560, 1440));
                }
                events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                fallbackSizes.setDefaultSize("52", new Size(7680, 4320));
                // On the legacy path the 8K preset is set first at 120. G78 and GM78 then replace
                // it with 4032x3024 at 30, so the order matters.
                cameraPresets.resetPrimary(120, new Size(7680, 4320));
                if (model.toLowerCase().contains("sm-g78") || model.toLowerCase().contains("sm-gm78")) {
                    defaultConfig.addSizes("1", new Size[]{new Size(3264, 2448), new Size(3264, 1836), new Size(2448, 2448), new Size(3264, 1468), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)});
                    defaultConfig.addSizes("3", new Size[]{new Size(2640, 1980), new Size(2640, 1488), new Size(1968, 1968), new Size(2640, 1188), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)});
                    cameraPresets.resetPrimary(30, new Size(4032, 3024));
                }
            } else {
                defaultConfig.addSizes("0", new Size[]{new Size(1280, 720), new Size(1440, 1080), new Size(1920, 1080), new Size(1088, 1088)});
                defaultConfig.setDefaultSize("0", new Size(3840, 2160));
                if (!model.toLowerCase().contains("sm-g78")) {
                    model.toLowerCase().contains("sm-gm78");
                }
                if (model.toLowerCase().contains("sm-n98")) {
                    defaultConfig.setSizes("0", new Size[]{new Size(4000, 3000), new Size(2992, 2992), new Size(4000, 2252), new Size(4000, 1868)});
                    defaultConfig.addSizes("0", new Size[]{new Size(2320, 1080), new Size(1920, 896)});
                }
                if (model.toLowerCase().contains("sm-g98") || model.toLowerCase().contains("scg01") || model.toLowerCase().contains("sc-51a")) {
                    // Below API level 31, and with maxZoom still at or under 3.1, the rear list is
                    // replaced with 4:3-first sizes. maxZoom starts at 0, so unless it is raised
                    // beforehand this holds on any such device.
                    if (Build.VERSION.SDK_INT < 31 && maxZoom <= 3.1f) {
                        defaultConfig.setSizes("0", new Size[]{new Size(4032, 3024), new Size(3024, 3024), new Size(4032, 2268), new Size(3840, 2106), new Size(1088, 1088)});
                        defaultConfig.addSizes("0", new Size[]{new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720)});
                    }
                    // These calls run whether or not the block above ran, so they always come last
                    // for camera 0 on this family.
                    defaultConfig.addSizes("0", new Size[]{new Size(1920, 864), new Size(2400, 1080)});
                    defaultConfig.setSizes("0", new Size[]{new Size(4032, 2268), new Size(4032, 1816)});
                }
                if (model.toLowerCase().contains("sm-g988b")) {
                    defaultConfig.setSizes("2", new Size[]{new Size(4000, 2252), new Size(3840, 2160), new Size(4000, 1800), new Size(2400, 1080), new Size(1920, 1080), new Size(1280, 720)});
                }
                events.AppEvents.registerSize(1920, 1080, defaultConfig, "1");
                events.AppEvents.registerSize(2560, 1440, defaultConfig, "1");
                captureSizes = defaultConfig;
                altSizes = defaultConfig;
                events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                events.AppEvents.registerSize(7680, 4320, fallbackSizes, "52");
                // The 8K/60 preset is applied only when binning is on. Otherwise cameraPresets
                // keeps whatever earlier code left.
                if (binningEnabled) {
                    events.AppEvents.configureResolution(7680, 4320, cameraPresets, 60);
                }
            }
        } else if (forceLegacy) {
            defaultConfig.putSize("0", new Size(1920, 1080));
            defaultConfig.addDefaultSize("0", new Size(2560, 1440));
            events.AppEvents.configureResolution(4608, 3456, cameraPresets, 120);
        } else {
            defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), new Size(2288, 1080), new Size(1088, 1088), new Size(2048, 1152), new Size(2560, 1440), new Size(3264, 1836), new Size(2160, 2160), new Size(2880, 2160), new Size(3840, 2160), new Size(3264, 2448)});
            events.AppEvents.registerSize(1920, 1080, defaultConfig, "1");
            events.AppEvents.registerSize(2560, 1440, defaultConfig, "1");
            if (binningEnabled) {
                // The two null arguments are passed as-is. The 4608x3456 size is given both at 30
                // and at 120.
                cameraPresets.configure(30, new Size(4608, 3456), null, null, 120, new Size(4608, 3456));
            }
        }
        // This second check runs for every model after the first chain has finished. Its writes
        // therefore come after, and may overlay, whatever the model-specific branch set up for the
        // same camera ids.
        if (!model.toLowerCase().contains("sm-s91") && !model.toLowerCase().contains("sm-s71")
                && !model.toLowerCase().contains("sm-f94") && !model.toLowerCase().contains("sm-f731")
                && !model.toLowerCase().contains("sm-g731") && !model.toLowerCase().contains("sm-s92")) {
            // Tags are compared case-insensitively. An unmatched tag makes no further change here.
            if (tag.equalsIgnoreCase("samsunga14")) {
                events.AppEvents.setupSize(2400, 1080, defaultConfig, "0");
            } else {
                // Both d090 and d087 reach the 4032x3024 preset at 30.
                if (!tag.equalsIgnoreCase("d090")) {
                    if (tag.equalsIgnoreCase("samsunga52s")) {
                        events.AppEvents.configureResolution(3840, 2160, cameraPresets, 30);
                        events.AppEvents.setupSize(1920, 1080, defaultConfig, "0");
                        // These returns only end the method early at its last statement. Nothing
                        // further would have run for these tags anyway.
                        return;
                    }
                    if (!tag.equalsIgnoreCase("d087")) {
                        if (tag.equalsIgnoreCase("d089")) {
                            events.AppEvents.setupSize(2400, 1080, defaultConfig, "0");
                            return;
                        }
                        if (tag.equalsIgnoreCase("d086")) {
                            events.AppEvents.configureResolution(4000, 2252, cameraPresets, 30);
                            return;
                        }
                        if (tag.equalsIgnoreCase("samsunga54") || tag.equalsIgnoreCase("samsunga82")) {
                            events.AppEvents.configureResolution(3840, 2160, cameraPresets, 30);
                        }
                        return;
                    }
                }
                events.AppEvents.configureResolution(4032, 3024, cameraPresets, 30);
            }
        } else {
            // With hdrEnabled set, only S91 and S92 adjust altSizes. S71, F94, F731 and G731 skip
            // straight to the aux sizes and the shared secondary preset. altSizes must already
            // hold a table here, because this path never assigns it.
            if (hdrEnabled) {
                if (model.toLowerCase().contains("sm-s91") || model.toLowerCase().contains("sm-s92")) {
                    events.AppEvents.setupSize(3840, 2160, altSizes, "0");
                    altSizes.setMode("0", "5");
                    altSizes.setMode("0", "2");
                    altSizes.setMode("0", "6");
                    altSizes.setMode("0", "7");
                    captureSizes = altSizes;
                }
            } else {
                events.AppEvents.setupSize(4000, 3000, defaultConfig, "0");
                defaultConfig.setMode("0", "5");
                defaultConfig.setMode("0", "2");
                defaultConfig.setMode("0", "6");
                defaultConfig.setMode("0", "7");
                captureSizes = defaultConfig;
                altSizes = defaultConfig;
                events.AppEvents.registerAuxSize(7680, 4320, fallbackSizes, "0");
                fallbackSizes.setMode("0", "2");
                fallbackSizes.setMode("0", "5");
                fallbackSizes.setMode("0", "6");
                fallbackSizes.setMode("0", "7");
            }
            events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "6");
            events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "7");
            sizes.SizeTable sizeTableVar2 = fallbackSizes;
            auxCameraB = sizeTableVar2;
            auxCameraA = sizeTableVar2;
            cameraPresets.resetSecondary(30, new Size(7680, 4320), 60, new Size(4000, 3000));
        }
    }

    /**
     * Lowercasing before the switch makes the code match case-insensitively. A null code throws,
     * and unknown codes change nothing.
     */
    public static void configureForDeviceCode(String code) {
        String lower = code.toLowerCase();
        switch (lower) {
            case "d068":
                defaultConfig.addSizes("0", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160), new Size(4032, 3024)});
                defaultConfig.addSizes("2", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160), new Size(4032, 3024)});
                captureSizes = defaultConfig;
                altSizes = defaultConfig;
                events.AppEvents.registerAuxSize(4656, 3492, fallbackSizes, "0");
                events.AppEvents.registerAuxSize(5184, 3880, fallbackSizes, "0");
                sizes.SizeTable sizeTable2 = fallbackSizes;
                auxCameraB = sizeTable2;
                auxCameraA = sizeTable2;
                // Sets the primary preset at 240 with the largest aux size registered just above
                // (5184x3880).
                cameraPresets.resetPrimary(240, new Size(5184, 3880));
                return;
            case "d067":
            case "d160":
                defaultConfig.addSizes("0", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1440), new Size(2048, 1152), new Size(2048, 1536), new Size(3840, 2160), new Size(4864, 3648), new Size(5472, 3688)});
                captureSizes = defaultConfig;
                altSizes = defaultConfig;
                cameraPresets.resetPrimary(240, new Size(5472, 3688));
                events.AppEvents.registerAuxSize(5472, 3688, fallbackSizes, "0");
                // Inside the shared d067/d160 case, only d067 also gets the 7680x4320 aux size.
                if (code.equalsIgnoreCase("d067")) {
                    events.AppEvents.registerAuxSize(7680, 4320, fallbackSizes, "0");
                }
                sizes.SizeTable sizeTable3 = fallbackSizes;
                auxCameraB = sizeTable3;
                auxCameraA = sizeTable3;
                return;
            default:
                return;
        }
    }

}
