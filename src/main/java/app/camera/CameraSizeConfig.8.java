package app.camera;

import android.os.Build;
import android.util.Size;
import settings.CameraConfig;
import sizes.SizeTable;
import util.AppEvents;

/**
 * Holds the size tables and limits as static, shared state that the two configure methods fill in
 * place. Nothing here resets a table, so a second call adds to what the first left. Any alias set
 * by a branch (for example extendedSizes pointing at basicSizes) stays in force for later calls.
 */
public abstract class CameraSizeConfig {
    public static SizeTable highResFullSizes;
    public static SizeTable highResExtendedSizes;
    public static SizeTable highResBasicSizes;
    public static SizeTable fullSizes;
    public static SizeTable extendedSizes;
    public static SizeTable basicSizes;
    public static SizeTable auxFullSizes;
    public static SizeTable auxExtendedSizes;
    public static SizeTable auxBasicSizes;
    public static SizeTable videoBasicSizes;
    public static SizeTable videoExtendedSizes;
    public static SizeTable videoFullSizes;
    public static CameraConfig cameraConfig;
    /**
     * The field is final, but setLimit and setLimits change the object in place, so the limit
     * lasts beyond the call. The starting pair (30, 4096x3072) stays only when no matched branch
     * calls setLimit or setLimits.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(4096, 3072));
    public static boolean forceLegacy = false;
    public static boolean binningEnabled = false;
    public static boolean hdrEnabled = false;
    public static float maxZoom = 0.0f;

    /**
     * Fills the size tables in two passes: first by the lower-cased Build.MODEL, then by
     * deviceCode. deviceCode must not be null, because the device-code chain always calls
     * equalsIgnoreCase on it. Every table that a matched branch touches must already be assigned,
     * or the call throws NullPointerException.
     */
    public static void configureByModel(String deviceCode) {
        // A String switch matches with equals, so every case label below has to be all lower case.
        // A label with an upper-case letter can never match.
        String model = Build.MODEL.toLowerCase();
        // Size tables keyed by model name; camera ids are passed as strings
        switch (model) {
            // A model that hits no label falls to default and changes nothing here. The
            // device-code chain below still runs for it.
            case "jasmine":
            case "daisy_sprout":
            case "m1805d1sg":
            case "m1805d2sg":
            case "daisy":
            case "jasmine_sprout":
                AppEvents.addSize(1920, 1080, basicSizes, "0");
                break;
            case "xrn7pro":
            case "lavender":
            case "redmi note 8":
            case "redmi note 8t":
            case "hmnote7pro":
            case "violet":
            case "redmi note 7 pro":
            case "redmi 8":
                AppEvents.addSize(1920, 1080, basicSizes, "0");
                AppEvents.addSize(1440, 1080, basicSizes, "0");
                AppEvents.addSize(1600, 1200, basicSizes, "0");
                // From here on, basicSizes, fullSizes and extendedSizes name one table, so the
                // 2688x1512 additions that follow all land in that same table whichever name they
                // use.
                fullSizes = basicSizes;
                extendedSizes = basicSizes;
                basicSizes.addPhotoSize("0", new Size(2688, 1512));
                extendedSizes.addPhotoSize("0", new Size(2688, 1512));
                AppEvents.addSize(2688, 1512, fullSizes, "0");
                break;
            case "redmi k30 5g":
            case "m2001j11c":
            case "m2001j11e":
            case "m2001j11g":
            case "m2004j11g":
            case "m2004m11g":
            case "m2006j10c":
            case "redmi k30 pro":
            case "k30pro":
            case "poco f2 pro":
            case "redmi k30 pro zoom edition":
            case "poco f2":
            case "lim":
            case "pocophone f2 pro":
            case "pocophone f2":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 1440),
                        new Size(2560, 1440), new Size(2592, 1940), new Size(2592, 1944), new Size(3840, 2160),
                        new Size(4096, 2160), new Size(3264, 2448), new Size(4208, 3120)});
                // This copies camera "0" as it stands now. Camera "2" gets these ten sizes but not
                // the two 4624-wide sizes that are added to "0" next.
                basicSizes.copySizes("0", "2");
                basicSizes.addSizes("0", new Size[]{new Size(4624, 2600), new Size(4624, 3472)});
                // A chained assignment runs right to left: fullSizes takes basicSizes, then
                // extendedSizes takes the same reference. All three then share one table.
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(60, new Size(4624, 3472));
                break;
            case "m2007j1sc":
            case "m2007j1sg":
            case "mi10 ultra":
            case "mi10ultra":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                        new Size(3840, 2160), new Size(4000, 3000)});
                basicSizes.addSizes("1",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                // Cameras "2", "3" and "4" each start from camera "0"'s list. Only "3" then gets
                // 4096x2160, 4032x3024 and 5184x3880, because "4" is copied from "0", not from
                // "3".
                basicSizes.copySizes("0", "2");
                basicSizes.copySizes("0", "3");
                basicSizes.addSizes("3", new Size[]{new Size(4096, 2160), new Size(4032, 3024), new Size(5184, 3880)});
                basicSizes.copySizes("0", "4");
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(240, new Size(5184, 3880));
                break;
            case "m2007j35g":
            case "m2007j3sc":
            case "m2007j3sg":
            case "m2007j3si":
            case "m2007j3sy":
            case "mi 10 pro":
            case "mi10 t pro":
            case "mi 10pro":
            case "mi10 tpro":
            case "mi10t pro":
            case "mi10pro":
            case "mi10 pro":
            case "mi10tpro":
            case "mi 10t pro":
                basicSizes.addSizes("0",
                        new Size[]{new Size(6016, 4512), new Size(6016, 3384), new Size(5792, 4344),
                        new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880), new Size(4512, 4512),
                        new Size(4344, 4344), new Size(4032, 3024), new Size(4032, 2268), new Size(4096, 2160),
                        new Size(3840, 2160), new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256),
                        new Size(2592, 1940), new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080),
                        new Size(1940, 1940), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200),
                        new Size(1440, 1080)});
                basicSizes.addSizes("1",
                        new Size[]{new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                basicSizes.addSizes("2",
                        new Size[]{new Size(5184, 3880), new Size(5120, 2880), new Size(4032, 3024),
                        new Size(4032, 2268), new Size(4096, 2160), new Size(3840, 2160), new Size(3264, 2448),
                        new Size(3200, 1800), new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440),
                        new Size(2340, 1080), new Size(2160, 1080), new Size(1940, 1940), new Size(1920, 1440),
                        new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080)});
                basicSizes.addSizes("3",
                        new Size[]{new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256),
                        new Size(2592, 1940), new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080),
                        new Size(1940, 1940), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200),
                        new Size(1440, 1080)});
                basicSizes.addSizes("4",
                        new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(3840, 2160),
                        new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256), new Size(2592, 1940),
                        new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080)});
                extendedSizes = fullSizes = basicSizes;
                videoBasicSizes.setRecordingSize("0", new Size(3840, 2160));
                cameraPresets.setLimit(120, new Size(6016, 4512));
                break;
            case "redmi k20 pro":
            case "k20pro":
            case "mi9 t pro":
            case "mi 9t pro":
            case "mi9":
            case "mi 9":
            case "mi9t":
            case "hmk20":
            case "mi 9t":
            case "mi 9 pro":
            case "cepheus":
            case "raphael":
            case "redmi k20 pro premium edition":
            case "davinci":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                        new Size(4000, 2250)});
                // This check runs inside the model branch, so only a d019 device whose model is in
                // this group gets 4000x3000 on camera "0" of basicSizes. It must come before the
                // copy to "21" for camera "21" to get it too.
                if (deviceCode.equalsIgnoreCase("d019")) {
                    AppEvents.addSize(4000, 3000, basicSizes, "0");
                }
                basicSizes.copySizes("0", "21");
                fullSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                        new Size(4000, 2250)});
                // Camera "0" of fullSizes gets 4000x3000 and 5120x2880 through addLargeSizes, on
                // top of the four regular sizes.
                fullSizes.addLargeSizes("0", new Size[]{new Size(4000, 3000), new Size(5120, 2880)});
                fullSizes.copySizes("0", "21");
                // This is taken after camera "21" is filled, so the copy holds both cameras.
                extendedSizes = fullSizes.copy();
                // The high-res table is filled on camera "0" first. Cameras "20" and "21" then
                // copy it, so all three get 5120x2880.
                AppEvents.addSize(5120, 2880, highResFullSizes, "0");
                highResFullSizes.copySizes("0", "20");
                highResFullSizes.copySizes("0", "21");
                // After this, all three high-res names refer to highResFullSizes.
                highResExtendedSizes = highResBasicSizes = highResFullSizes;
                cameraPresets.setLimit(240, new Size(5120, 2880));
                break;
            case "m2012k11c":
            case "m2012k11g":
            case "redmi k40 pro":
            case "k40pro":
            case "m2012k11ac":
            case "m2012k11ae":
            case "m2012k11ag":
                basicSizes.addSizes("0",
                        new Size[]{new Size(3840, 2160), new Size(3280, 2464), new Size(2592, 1940),
                        new Size(2592, 1458), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                        new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720)});
                extendedSizes = fullSizes = basicSizes;
                highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                        new Size(5792, 4344), new Size(5760, 4320)});
                // Every high-res name now refers to highResBasicSizes, which holds the four sizes
                // from 7680x4320 down to 5760x4320 on camera "0".
                highResExtendedSizes = highResFullSizes = highResBasicSizes;
                cameraPresets.setLimit(60, new Size(7680, 4320));
                break;
            case "redmi note 5":
            case "whyred":
            case "redmi note 5 pro":
            case "hmn5":
            case "hmn5p":
            case "redmi 5":
                basicSizes.addSize("0", new Size(1920, 1080));
                break;
            case "redmi note 7":
            case "hm7":
            case "rn7":
            case "hmnote7":
            // The braces give this sizes array its own scope. The laurel group declares another
            // local named sizes, and without braces the two would clash in the switch's single
            // block.
            case "redmi 7": {
                Size[] sizes = {new Size(1280, 720), new Size(1440, 720), new Size(1280, 768),
                        new Size(1280, 960), new Size(1920, 1080), new Size(1440, 1080), new Size(1600, 1200)};
                // Preview and recording get the same seven sizes. Only capture gets 2688x1512.
                basicSizes.addPreviewSizes("0", sizes);
                basicSizes.addRecordingSizes("0", sizes);
                basicSizes.addCaptureSize("0", new Size(2688, 1512));
                extendedSizes = fullSizes = basicSizes;
                break;
            }
            case "redmi note 9":
            case "redmi note 9 pro":
                basicSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512)});
                extendedSizes = fullSizes = basicSizes;
                break;
            case "redmi note 10":
            case "m2101k6c":
            case "m2101k6g":
            case "m2101k6i":
            case "redmi note 10 pro":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1600, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2400, 1080), new Size(1600, 1200), new Size(2320, 1744), new Size(2592, 1944)});
                extendedSizes = fullSizes = basicSizes;
                break;
            case "pocofonex3pro":
            case "pocophonex3 pro":
            case "poco x3 pro":
            case "m2102j20sg":
            case "m2102j20si":
            case "m2102j20sl":
            case "m2102j20st":
            case "pocox3pro":
            case "pocofone x3 pro":
            case "pocophone x3 pro":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2688, 1512),
                        new Size(2592, 1940), new Size(3840, 2160), new Size(4000, 2250), new Size(3264, 2248),
                        new Size(3000, 3000), new Size(4000, 3000)});
                basicSizes.addSizes("1",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "laurel":
            case "mi a3":
            case "laurel_sprout":
            case "m1906f9sh": {
                Size[] sizes = {new Size(1280, 720), new Size(1280, 760), new Size(1280, 960),
                        new Size(1440, 1080), new Size(1920, 1080)};
                basicSizes.addPreviewSizes("0", sizes);
                basicSizes.addRecordingSizes("0", sizes);
                // This runs after the preview and recording additions, so camera "21" gets all
                // five sizes.
                basicSizes.copySizes("0", "21");
                extendedSizes = fullSizes = basicSizes;
                break;
            }
            case "poco f3 pro":
            case "poco f3":
            case "pocophone f3 pro":
            case "pocophone f3":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1920, 1080), new Size(1920, 1440), new Size(3840, 2160),
                        new Size(4000, 2250), new Size(4000, 3000)});
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "mi 10t":
            case "mi10 t":
            case "mi10":
            case "mi 10":
            case "mi10t":
                basicSizes.addLargeSizes("0", new Size[]{new Size(4512, 4512), new Size(4344, 4344)});
                basicSizes.addSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4096, 2160), new Size(3840, 2160),
                        new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                basicSizes.addSizes("1",
                        new Size[]{new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                basicSizes.addSizes("3",
                        new Size[]{new Size(4208, 3120), new Size(4096, 2160), new Size(3840, 2160),
                        new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                // The two 6016-wide sizes are added through extendedSizes after the copy is taken.
                // fullSizes is copied from extendedSizes afterwards, so full holds them too, while
                // basicSizes does not get them here.
                extendedSizes = basicSizes.copy();
                extendedSizes.addLargeSizes("0", new Size[]{new Size(6016, 4512), new Size(6016, 3384)});
                fullSizes = extendedSizes.copy();
                cameraPresets.setLimit(120, new Size(6016, 4512));
                break;
            case "m2007j20cg":
            case "m2007j20ct":
            case "pocox3":
            case "poco x3":
            case "pocofonex3":
            case "d112":
            case "pocofone x3":
            case "pocophone x3":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1024, 738), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2340, 1080),
                        new Size(2400, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2688, 1512)});
                basicSizes.addLargeSizes("0",
                        new Size[]{new Size(2304, 1728), new Size(2592, 1940), new Size(2592, 1944),
                        new Size(2608, 1960)});
                // This copy comes after both the regular and the large additions to camera "0", so
                // camera "21" starts from the whole camera "0" list as it stands here.
                basicSizes.copySizes("0", "21");
                basicSizes.addSizes("1",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1024, 738), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2340, 1080),
                        new Size(2400, 1080), new Size(1600, 1200), new Size(1920, 1440)});
                // Camera "1" gets 2304x1728 and 2592x1940 one at a time, after its 14-size batch.
                AppEvents.addSize(2304, 1728, basicSizes, "1");
                AppEvents.addSize(2592, 1940, basicSizes, "1");
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "renoir":
            case "m2101k9ag":
            case "m2101k9a":
            case "m2101k9g":
            case "m2101k9i":
            case "m2101k9r":
            case "m2101k9\u0441":
            case "mi 11 youth":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                        new Size(3840, 2160)});
                basicSizes.addSizes("1",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                basicSizes.copySizes("0", "2");
                basicSizes.copySizes("1", "3");
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(240, new Size(7680, 4320));
                break;
            case "m2102k1ac":
            case "m2102k1ag":
            case "m2011k2c":
            case "m2011k2g":
            case "m2102k1c":
            case "m2102k1g":
            case "mi11":
            case "mi11 ultra":
            case "mi11ultra":
            case "mi11pro":
            case "mi11 pro":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1080, 1080),
                        new Size(1440, 1080), new Size(1600, 720), new Size(1600, 1200), new Size(1920, 960),
                        new Size(1920, 1080), new Size(1920, 1440), new Size(2400, 1080), new Size(2592, 1940),
                        new Size(3200, 1440), new Size(3264, 2160), new Size(3840, 2160), new Size(4000, 3000),
                        new Size(4080, 3072)});
                basicSizes.addLargeSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                        new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(6016, 3384)});
                // Camera "1" must be filled before the nested switch, because its default path
                // copies "1" into "3".
                basicSizes.addSizes("1",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                // Camera "3" differs between the Mi 11 Ultra family and the other models
                switch (model) {
                    case "m2102k1ac":
                    case "m2102k1ag":
                    case "m2102k1c":
                    case "m2102k1g":
                    case "mi11 ultra":
                    case "mi11ultra":
                        basicSizes.addSizes("3",
                                new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                                new Size(1600, 1200), new Size(1920, 1440), new Size(3200, 1440),
                                new Size(2592, 1940), new Size(3840, 2160), new Size(3264, 2448),
                                new Size(4000, 3000)});
                        break;
                    // This path is taken by m2011k2c, m2011k2g, mi11, mi11pro and mi11 pro, whose
                    // camera "3" becomes a copy of camera "1".
                    default:
                        basicSizes.copySizes("1", "3");
                        break;
                }
                // These copies come after the nested switch. Cameras "2" and "4" take camera "0"
                // with both its regular and large sizes.
                basicSizes.copySizes("0", "2");
                basicSizes.copySizes("0", "4");
                // fullSizes now aliases basicSizes, so adding 6016x4512 through fullSizes below
                // also puts it into basicSizes.
                extendedSizes = fullSizes = basicSizes;
                highResFullSizes.addSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                        new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                        new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
                highResFullSizes.addLargeSizes("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
                AppEvents.addSize(6016, 4512, fullSizes, "0");
                // The copy is taken after 6016x4512 was added, so extendedSizes holds it as well.
                extendedSizes = fullSizes.copy();
                // This is the same split as the earlier nested switch. The Ultra family copies
                // high-res camera "0" to "2" and "3". The others get only 4208x3120 on high-res
                // camera "2".
                switch (model) {
                    case "m2102k1ac":
                    case "m2102k1ag":
                    case "m2102k1c":
                    case "m2102k1g":
                    case "mi11 ultra":
                    case "mi11ultra":
                        highResFullSizes.copySizes("0", "2");
                        highResFullSizes.copySizes("0", "3");
                        break;
                    default:
                        AppEvents.addSize(4208, 3120, highResFullSizes, "2");
                        break;
                }
                // All high-res names now refer to highResFullSizes, including the camera "2" and
                // "3" entries set just above.
                highResExtendedSizes = highResBasicSizes = highResFullSizes;
                cameraPresets.setLimit(240, new Size(7680, 4320));
                break;
            case "m2012k11ai":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 960),
                        new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                        new Size(1600, 1200), new Size(1920, 1440), new Size(3840, 2160), new Size(4000, 2250),
                        new Size(4000, 3000)});
                extendedSizes = fullSizes = basicSizes;
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "2107113sg":
            case "2107113si":
            case "2107113sr":
                basicSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080),
                        new Size(1600, 720), new Size(1600, 1200), new Size(1920, 1080), new Size(2400, 1080),
                        new Size(2304, 1296), new Size(2304, 1728), new Size(2592, 1458), new Size(2592, 1944),
                        new Size(3280, 2464), new Size(3840, 2160), new Size(4000, 2252), new Size(4000, 3000)});
                basicSizes.addSizes("1",
                        new Size[]{new Size(2304, 1728), new Size(2304, 1296), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960),
                        new Size(1280, 720)});
                extendedSizes = fullSizes = basicSizes;
                highResFullSizes.addSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                        new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                        new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
                highResFullSizes.addLargeSizes("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
                // fullSizes aliases basicSizes at this point, so camera "0" of both names gets
                // 6016x4512 before extendedSizes is copied.
                AppEvents.addSize(6016, 4512, fullSizes, "0");
                extendedSizes = fullSizes.copy();
                highResExtendedSizes = highResBasicSizes = highResFullSizes;
                cameraPresets.setLimit(240, new Size(7680, 4320));
                break;
            case "mi note 10 lite":
                AppEvents.addSize(1920, 1080, basicSizes, "0");
                extendedSizes = basicSizes;
                fullSizes = basicSizes;
                break;
            // basicSizes is not aliased in this branch. 3008x1692 goes only to the extended table,
            // for cameras "0" and "21", and fullSizes then takes that extended table.
            case "mi note 10":
                AppEvents.insertSize(1920, 1080, basicSizes, "0");
                AppEvents.insertSize(1920, 1080, extendedSizes, "0");
                AppEvents.addSize(3008, 1692, extendedSizes, "0");
                AppEvents.insertSize(1920, 1080, basicSizes, "21");
                AppEvents.insertSize(1920, 1080, extendedSizes, "21");
                AppEvents.addSize(3008, 1692, extendedSizes, "21");
                fullSizes = extendedSizes;
                break;
            default:
                break;
        }

        // Overrides by device code
        if (deviceCode.equalsIgnoreCase("d024")) {
            // For d024, camera "0" is limited to 3840x2160, and then the three regular names are
            // made to share basicSizes.
            AppEvents.limitSize(3840, 2160, basicSizes, "0");
            extendedSizes = fullSizes = basicSizes;
        } else if (deviceCode.equalsIgnoreCase("d043") || deviceCode.equalsIgnoreCase("d038")) {
            if (deviceCode.equalsIgnoreCase("d038")) {
                basicSizes.addSizes("0",
                        new Size[]{new Size(6016, 4512), new Size(5792, 4344), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240)});
            } else {
                basicSizes.addSizes("0",
                        new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                        new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240)});
            }
            basicSizes.addSizes("0",
                    new Size[]{new Size(4096, 3072), new Size(4080, 3072), new Size(4080, 2296),
                    new Size(4080, 1836), new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            // This copy comes after both batches on camera "0", so camera "4" gets the high-res
            // entries and the shared 4096-and-below list.
            basicSizes.copySizes("0", "4");
            basicSizes.addSizes("1",
                    new Size[]{new Size(3264, 2448), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            basicSizes.addSizes("2",
                    new Size[]{new Size(4080, 3072), new Size(4080, 2296), new Size(4080, 1836),
                    new Size(3072, 3072), new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160),
                    new Size(2448, 2448), new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1920, 960), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            basicSizes.addSizes("3",
                    new Size[]{new Size(4080, 3072), new Size(4080, 2296), new Size(4080, 1836),
                    new Size(3072, 3072), new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160),
                    new Size(2448, 2448), new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1920, 960), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            extendedSizes = fullSizes = basicSizes;
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            // The high-res tables are set up separately from basicSizes. Camera "4" takes high-res
            // camera "0", and then the three high-res names are made to share one table.
            highResBasicSizes.copySizes("0", "4");
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            if (deviceCode.equalsIgnoreCase("d043")) {
                cameraPresets.setLimit(60, new Size(7680, 4320));
            } else {
                cameraPresets.setLimit(480, new Size(7680, 4320));
            }
        } else if (deviceCode.equalsIgnoreCase("d020")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160), new Size(2880, 2156), new Size(2688, 1512),
                    new Size(2592, 1940), new Size(2592, 1458), new Size(2592, 1296), new Size(1920, 1440),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1280, 960), new Size(1280, 720)});
            extendedSizes = fullSizes = basicSizes;
        } else if (deviceCode.equalsIgnoreCase("d042")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720), new Size(1280, 720)});
            basicSizes.addSizes("1",
                    new Size[]{new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720), new Size(1280, 720)});
            basicSizes.addSizes("2",
                    new Size[]{new Size(1600, 1200), new Size(1440, 1080), new Size(1200, 1200),
                    new Size(1280, 760), new Size(1600, 720), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            basicSizes.addSizes("3",
                    new Size[]{new Size(2592, 1944), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1200, 1200),
                    new Size(1280, 760), new Size(1600, 720), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(240, new Size(4000, 3000));
        } else if (deviceCode.equalsIgnoreCase("d040")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            highResBasicSizes.copySizes("0", "2");
            highResBasicSizes.copySizes("0", "3");
            highResBasicSizes.copySizes("0", "4");
            highResFullSizes = highResExtendedSizes = highResBasicSizes;
            // Here the camera id passed is the string "all" instead of a single number.
            AppEvents.limitSize(4096, 3072, basicSizes, "all");
            extendedSizes = fullSizes = basicSizes;
            // Video camera "0" gets 1280x720 and 1920x1080. Camera "8" copies that, and then the
            // three video names share one table.
            AppEvents.addSize(1280, 720, videoBasicSizes, "0");
            AppEvents.addSize(1920, 1080, videoBasicSizes, "0");
            videoBasicSizes.copySizes("0", "8");
            videoExtendedSizes = videoFullSizes = videoBasicSizes;
        } else if (deviceCode.equalsIgnoreCase("d039")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            // The three tables form a ladder. basicSizes holds the 17 sizes above. extendedSizes
            // is a copy with 5792x4344 inserted, and fullSizes is a copy of that with 6016x4512
            // inserted too. The order of the copies decides which table gets which extra size.
            extendedSizes = basicSizes.copy();
            AppEvents.insertSize(5792, 4344, extendedSizes, "0");
            fullSizes = extendedSizes.copy();
            AppEvents.insertSize(6016, 4512, fullSizes, "0");
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d041")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(4096, 2304), new Size(3072, 3072), new Size(4080, 2296),
                    new Size(4096, 2160), new Size(3840, 2160), new Size(4096, 1844),
                    new Size(4080, 1836), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1920, 960), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1600, 720), new Size(1280, 720), new Size(960, 720)});
            // Cameras "1" to "4" copy camera "0" after its 22-size batch. Only "4" then gets the
            // extra addSizes call.
            basicSizes.copySizes("0", "1");
            basicSizes.copySizes("0", "2");
            basicSizes.copySizes("0", "3");
            basicSizes.copySizes("0", "4");
            basicSizes.addSizes("4", new Size[]{new Size(2448, 2448)});
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d007")) {
            // 1920x1080 is added before the batch, so the copies to cameras "1" to "4" include it.
            AppEvents.addSize(1920, 1080, basicSizes, "0");
            basicSizes.addSizes("0",
                    new Size[]{new Size(1600, 1200), new Size(1920, 864), new Size(1440, 1080),
                    new Size(1600, 900), new Size(1200, 1200), new Size(1920, 960),
                    new Size(1080, 1080), new Size(1600, 720), new Size(1280, 720),
                    new Size(1024, 768)});
            basicSizes.copySizes("0", "1");
            basicSizes.copySizes("0", "2");
            basicSizes.copySizes("0", "3");
            basicSizes.copySizes("0", "4");
            fullSizes = extendedSizes = basicSizes;
        } else if (deviceCode.equalsIgnoreCase("d011")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(2592, 1952),
                    new Size(2592, 1944), new Size(1952, 1952), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                    new Size(1280, 720)});
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320)});
            // On high-res camera "0", the three wide sizes go in through addExtraSizes, apart from
            // the five main sizes added just before.
            highResBasicSizes.addExtraSizes("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240),
                    new Size(6016, 2776)});
            basicSizes.addSizes("1",
                    new Size[]{new Size(2592, 1952), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            // High-res camera "1" gets all eight sizes through addExtraSizes. Cameras "2" and "3"
            // copy camera "1", not camera "0". Regular basicSizes is filled only for cameras "0"
            // and "1".
            highResBasicSizes.addExtraSizes("1", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240), new Size(6016, 2776)});
            highResBasicSizes.copySizes("1", "2");
            highResBasicSizes.copySizes("1", "3");
            fullSizes = extendedSizes = basicSizes;
            highResFullSizes = highResExtendedSizes = highResBasicSizes;
            cameraPresets.setLimit(240, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d009")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(2304, 1728), new Size(2560, 1440), new Size(1944, 1944),
                    new Size(2304, 1296), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            basicSizes.addSizes("1",
                    new Size[]{new Size(2304, 1728), new Size(2304, 1296), new Size(1920, 1440),
                    new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720), new Size(2592, 1952)});
            fullSizes = extendedSizes = basicSizes;
            cameraPresets.setLimit(240, new Size(3840, 2160));
        } else if (deviceCode.equalsIgnoreCase("d010")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            fullSizes = extendedSizes = basicSizes;
        } else if (deviceCode.equalsIgnoreCase("d116")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1520, 720),
                    new Size(1560, 720), new Size(1600, 720), new Size(1080, 1080),
                    new Size(1280, 960), new Size(1440, 1080), new Size(1440, 1088),
                    new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1088),
                    new Size(2340, 1080), new Size(2400, 1080), new Size(1920, 1440),
                    new Size(2560, 1440)});
            extendedSizes = fullSizes = basicSizes;
        } else if (deviceCode.equalsIgnoreCase("d044")) {
            basicSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160), new Size(3280, 2464), new Size(3200, 1800),
                    new Size(2464, 2464), new Size(2592, 1944), new Size(2560, 1440),
                    new Size(2592, 1940), new Size(1944, 1944), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(240, new Size(3840, 2160));
        } else if (deviceCode.equalsIgnoreCase("d036")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            highResBasicSizes.copySizes("0", "4");
            highResBasicSizes.copySizes("0", "7");
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            AppEvents.limitSize(4096, 3072, basicSizes, "all");
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d037")) {
            AppEvents.limitSize(4096, 3072, basicSizes, "0");
            AppEvents.limitSize(4096, 3072, basicSizes, "7");
            AppEvents.limitSize(3648, 2736, basicSizes, "3");
            AppEvents.limitSize(4000, 3000, basicSizes, "2");
            AppEvents.limitSize(4000, 3000, basicSizes, "4");
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(60, new Size(4096, 3072));
        } else if (deviceCode.equalsIgnoreCase("d094")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            highResBasicSizes.copySizes("0", "4");
            highResBasicSizes.copySizes("0", "7");
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            AppEvents.limitSize(4096, 3072, basicSizes, "all");
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d033")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            highResBasicSizes.copySizes("0", "5");
            highResBasicSizes.copySizes("0", "8");
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            AppEvents.limitSize(4096, 3072, basicSizes, "all");
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d034")) {
            // This branch does not alias the three high-res tables to each other. Full gets ten
            // sizes on camera "0", copied to camera "6", while extended and basic get only
            // 4096x3072, 4096x2304 and 3072x3072. That holds unless an earlier assignment already
            // left them pointing at one table.
            highResFullSizes.addSizes("0",
                    new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072)});
            highResFullSizes.copySizes("0", "6");
            highResExtendedSizes.addSizes("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            highResBasicSizes.addSizes("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            AppEvents.limitSize(4096, 3072, basicSizes, "all");
            extendedSizes = fullSizes = basicSizes;
            // Two limits are set here: 30 with 7680x4320, and 60 with 4096x3072.
            cameraPresets.setLimits(30, new Size(7680, 4320), 60, new Size(4096, 3072));
        } else if (deviceCode.equalsIgnoreCase("d035")) {
            // Camera "7" is limited first and then copied into "0", so camera "0" ends up with
            // camera "7"'s limited list. The same "7" to "0" order is used for the high-res sizes
            // below.
            AppEvents.limitSize(3840, 2160, basicSizes, "7");
            basicSizes.copySizes("7", "0");
            extendedSizes = fullSizes = basicSizes;
            highResFullSizes.addSizes("7",
                    new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            highResFullSizes.copySizes("7", "0");
            highResExtendedSizes = highResFullSizes;
            cameraPresets.setLimit(60, new Size(4096, 3072));
        } else if (deviceCode.equalsIgnoreCase("d030") || deviceCode.equalsIgnoreCase("d031")
                || deviceCode.equalsIgnoreCase("d032")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            highResBasicSizes.copySizes("0", "2");
            // Only d030 gets high-res cameras "3" and "4". d031 and d032 get cameras "2" and "5"
            // only.
            if (deviceCode.equalsIgnoreCase("d030")) {
                highResBasicSizes.copySizes("0", "3");
                highResBasicSizes.copySizes("0", "4");
            }
            highResBasicSizes.copySizes("0", "5");
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            AppEvents.limitSize(4096, 3072, basicSizes, "all");
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(60, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d093")) {
            // d093 only limits cameras "0" and "1" to 1920x1080 and leaves every alias as the
            // model branch set it.
            AppEvents.limitSize(1920, 1080, basicSizes, "0");
            AppEvents.limitSize(1920, 1080, basicSizes, "1");
        } else if (deviceCode.equalsIgnoreCase("d092")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(2560, 1440), new Size(1920, 1440)});
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
        } else if (deviceCode.equalsIgnoreCase("d013")) {
            highResBasicSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            // High-res camera "10" copies camera "0". Regular cameras "0" and "10" are limited to
            // 4096x3072, and "3" and "4" to 1920x1080.
            highResBasicSizes.copySizes("0", "10");
            highResExtendedSizes = highResFullSizes = highResBasicSizes;
            AppEvents.limitSize(4096, 3072, basicSizes, "0");
            AppEvents.limitSize(4096, 3072, basicSizes, "10");
            AppEvents.limitSize(1920, 1080, basicSizes, "3");
            AppEvents.limitSize(1920, 1080, basicSizes, "4");
            extendedSizes = fullSizes = basicSizes;
            cameraPresets.setLimit(60, new Size(7680, 4320));
        }
    }

    /**
     * This is a separate entry point from configureByModel and does not call it. deviceCode must
     * not be null. After lower-casing, only "d001" and "d002" change anything. Any other code
     * leaves every table and limit as it was.
     */
    public static void configureForDevice(String deviceCode) {
        String code = deviceCode.toLowerCase();
        if (code.equals("d001")) {
            basicSizes.addSizes("0", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4016, 2008),
                    new Size(3934, 1890), new Size(3840, 2160), new Size(2560, 1920), new Size(2560, 1280),
                    new Size(2240, 2240), new Size(1920, 1920), new Size(1920, 1080), new Size(1686, 810),
                    new Size(1440, 720), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080),
                    new Size(1024, 768), new Size(960, 720)});
            // d001 fills only camera "0", with regular sizes, and sets the limit to 60 with
            // 3840x2160.
            cameraPresets.setLimit(60, new Size(3840, 2160));
        } else if (code.equals("d002")) {
            basicSizes.addLargeSizes("0", new Size[]{new Size(4624, 3472), new Size(4608, 3456),
                    new Size(4160, 3120), new Size(4080, 3072), new Size(4000, 3000), new Size(4608, 2592),
                    new Size(3616, 2720), new Size(4624, 2080), new Size(2976, 2976), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(3280, 2460), new Size(3264, 2448), new Size(2592, 1944),
                    new Size(2560, 1920), new Size(2304, 1728), new Size(2048, 1536), new Size(1920, 1440),
                    new Size(2400, 1080)});
            basicSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1024, 1024), new Size(1280, 720),
                    new Size(1024, 768)});
            // These copies come after both the large and the regular batches, so cameras "2" and
            // "3" get the whole camera "0" list.
            basicSizes.copySizes("0", "2");
            basicSizes.copySizes("0", "3");
            highResBasicSizes.addLargeSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(5792, 4344)});
            highResBasicSizes.copySizes("0", "2");
            highResBasicSizes.copySizes("0", "3");
            highResBasicSizes = highResExtendedSizes = highResFullSizes;
            cameraPresets.setLimit(60, new Size(7680, 4320));
        }
    }
}
