package app.camera;

import android.os.Build;
import android.util.Size;
import sizes.SizeTable;
import util.AppEvents;

/**
 * Holds the camera output size tables in static fields. All state is static and shared, and
 * applyCameraSizes changes it in place.
 */
public abstract class CameraSizeConfig {
    /**
     * These references start as null unless assigned elsewhere. applyCameraSizes dereferences
     * defaultConfig, auxCameraB and altSizes directly, so each one it reaches must be set first or
     * a NullPointerException follows. Several branches below make these fields share one object.
     */
    public static SizeTable fallbackSizes;
    public static SizeTable auxCameraA;
    public static SizeTable auxCameraB;
    public static SizeTable captureSizes;
    public static SizeTable highSpeedSizes;
    public static SizeTable defaultConfig;
    public static SizeTable otherSizes;
    public static SizeTable altSizes;
    /**
     * The reference is final but the object is not. resetPrimary and configure change it in place,
     * so a path that calls neither keeps what an earlier call left, starting from these
     * constructor values.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(4096, 3072));

    /**
     * Two selectors apply in turn. Build.MODEL picks at most one case, then deviceCode may pick
     * one of two extra branches. Those run after the model case, so they act last on any key or
     * field they touch. deviceCode must not be null, because the check after the switch always
     * calls equalsIgnoreCase on it.
     */
    public static void applyCameraSizes(String deviceCode) {
        // Known output sizes per device model
        switch (Build.MODEL.toLowerCase()) {
            // Labels must stay lowercase because the model string is lowercased before matching. A
            // label with uppercase letters would never match.
            case "oneplus 8t", "kb2000", "kb2001", "kb2003", "kb2005", "kb2007": {
                defaultConfig.setSizes("0", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296), new Size(3168, 1440),
                        new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644),
                        new Size(2304, 1728), new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818),
                        new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064),
                        new Size(2880, 2160)});
                defaultConfig.setAltSizes("0", new Size[]{new Size(3840, 2160), new Size(4000, 2250), new Size(3200, 2400),
                        new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2464), new Size(3456, 2592),
                        new Size(3840, 2880), new Size(3000, 3000), new Size(4000, 3000)});
                // This case sets no aliases, so captureSizes and highSpeedSizes keep the
                // references they had before.
                cameraPresets.resetPrimary(60, new Size(4000, 3000));
                break;
            }
            case "gm1900", "gm1910", "gm1911", "gm1913", "gm1915", "gm1917", "gm1920", "hd1900", "hd1901", "hd1903", "hd1905", "hd1907", "guacamole": {
                defaultConfig.setSizes("0", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
                        new Size(3840, 2160)});
                defaultConfig.setAltSizes("0", new Size[]{new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448),
                        new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000)});
                defaultConfig.setSizes("1", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(2328, 1746), new Size(4000, 1800),
                        new Size(4160, 1920), new Size(2592, 1944), new Size(4608, 2080), new Size(4608, 2112),
                        new Size(3840, 2160), new Size(4096, 2304), new Size(3200, 2400), new Size(2448, 2448),
                        new Size(3264, 2448), new Size(4608, 2592), new Size(2976, 2976), new Size(3000, 3000),
                        new Size(4000, 3000), new Size(3120, 3120), new Size(3456, 3456)});
                defaultConfig.setAltSizes("2", new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1080, 1080)});
                // After this chained assignment, all three fields refer to one object. A later
                // change through any of them shows through the others.
                highSpeedSizes = captureSizes = defaultConfig;
                cameraPresets.resetPrimary(60, new Size(4000, 3000));
                break;
            }
            case "in2010", "in2011", "in2013", "in2015": {
                defaultConfig.setSizes("0", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
                        new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448),
                        new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000)});
                defaultConfig.setSizes("1", new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800),
                        new Size(1920, 822), new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(2328, 1748)});
                highSpeedSizes = captureSizes = defaultConfig;
                // auxCameraB's reference goes to auxCameraA and then to fallbackSizes. Whatever
                // those two fields held before is no longer reachable through them.
                fallbackSizes = auxCameraA = auxCameraB;
                cameraPresets.resetPrimary(60, new Size(4000, 3000));
                break;
            }
            case "in2020", "in2023", "in2025": {
                defaultConfig.setSizes("0", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
                        new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448),
                        new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
                auxCameraB.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
                // Keep these after the setSizes call on auxCameraB. Each copy names entry "0" as
                // its source.
                auxCameraB.copyEntry("0", "1");
                auxCameraB.copyEntry("0", "2");
                auxCameraB.copyEntry("0", "3");
                defaultConfig.setSizes("1", new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800),
                        new Size(1920, 822), new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(2328, 1748)});
                defaultConfig.setSizes("2", new Size[]{new Size(4000, 3000), new Size(3120, 3120), new Size(4000, 2250),
                        new Size(3000, 3000), new Size(3456, 2592), new Size(3840, 2160), new Size(3264, 2448),
                        new Size(4160, 1890), new Size(4160, 1872), new Size(3200, 2400), new Size(4000, 1818),
                        new Size(3840, 1644), new Size(2880, 2160), new Size(3264, 1836), new Size(2448, 2448),
                        new Size(2592, 1944), new Size(3264, 1472), new Size(3168, 1440), new Size(2688, 1512),
                        new Size(1944, 1944), new Size(2592, 1168), new Size(2376, 1080), new Size(2160, 1080),
                        new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 864), new Size(1920, 822),
                        new Size(1440, 1080), new Size(1200, 1200), new Size(1600, 800), new Size(1280, 960),
                        new Size(1080, 1080), new Size(1600, 720), new Size(1280, 768), new Size(1280, 720),
                        new Size(1200, 540), new Size(1188, 540), new Size(5760, 4320), new Size(6016, 3384),
                        new Size(5760, 3240), new Size(6016, 2776)});
                // Must follow the setSizes call for "2" above, since "2" is the source.
                defaultConfig.copyEntry("2", "3");
                highSpeedSizes = captureSizes = defaultConfig;
                fallbackSizes = auxCameraA = auxCameraB;
                cameraPresets.resetPrimary(60, new Size(7680, 4320));
                break;
            }
            case "le2100", "le2101", "le2103", "le2105", "le2110", "le2111", "le2113", "le2115", "le2120", "le2121", "le2123", "le2125", "le2127": {
                defaultConfig.setSizes("0", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296), new Size(3168, 1440),
                        new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644),
                        new Size(2304, 1728), new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818),
                        new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064),
                        new Size(2880, 2160), new Size(3840, 2160), new Size(4000, 2250), new Size(3200, 2400),
                        new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2464), new Size(3456, 2592),
                        new Size(3840, 2880), new Size(3000, 3000), new Size(4000, 3000)});
                // Comes after the setSizes call for "0" and names the same key, so it works on the
                // list just set.
                AppEvents.insertSize(6016, 3384, defaultConfig, "0");
                defaultConfig.setSizes("2", new Size[]{new Size(4096, 3072), new Size(3072, 3072), new Size(4000, 3008),
                        new Size(3008, 3008), new Size(4000, 3000), new Size(3000, 3000), new Size(3840, 2880),
                        new Size(3456, 2592), new Size(3280, 2464), new Size(3264, 2448), new Size(3200, 2400),
                        new Size(4000, 2250), new Size(3840, 2160), new Size(2880, 2160), new Size(2752, 2064),
                        new Size(2592, 1944), new Size(1944, 1944), new Size(4096, 1862), new Size(4096, 1840),
                        new Size(3264, 1836), new Size(4000, 1818), new Size(4000, 1800), new Size(2328, 1748),
                        new Size(2304, 1728), new Size(3840, 1644), new Size(2688, 1512), new Size(3264, 1472),
                        new Size(3168, 1440), new Size(2560, 1440), new Size(2304, 1296), new Size(3264, 1208),
                        new Size(1600, 1200), new Size(1200, 1200), new Size(2592, 1168), new Size(2376, 1080),
                        new Size(2160, 1080), new Size(2048, 1080), new Size(1920, 1080), new Size(1440, 1080),
                        new Size(1080, 1080), new Size(1280, 960), new Size(1920, 864), new Size(1920, 822),
                        new Size(1600, 800), new Size(1280, 768), new Size(1024, 768), new Size(1600, 720),
                        new Size(1584, 720), new Size(1280, 720)});
                // Only reached for the model names of this case. For d125 and d126, the calls
                // below come after the general lists for keys "0" and "2", so they are the last
                // ones applied to those keys here.
                if (deviceCode.equalsIgnoreCase("d125") || deviceCode.equalsIgnoreCase("d126")) {
                    auxCameraB.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384),
                            new Size(5760, 4320), new Size(5760, 3240)});
                    auxCameraB.copyEntry("0", "2");
                    defaultConfig.setSizes("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
                    defaultConfig.setSizes("2", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
                }
                // Set after the optional d125/d126 block so the aliases point at auxCameraB
                // whether or not that block ran.
                fallbackSizes = auxCameraA = auxCameraB;
                highSpeedSizes = captureSizes = defaultConfig;
                cameraPresets.resetPrimary(120, new Size(7680, 4320));
                break;
            }
            case "mt2110", "mt2111": {
                defaultConfig.setSizes("0", new Size[]{new Size(1024, 768), new Size(1280, 720), new Size(1280, 768),
                        new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1080, 1080),
                        new Size(1280, 960), new Size(1600, 800), new Size(1200, 1200), new Size(1440, 1080),
                        new Size(1920, 860), new Size(1920, 864), new Size(1600, 1200), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2376, 1018), new Size(2400, 1080), new Size(2412, 1080),
                        new Size(2520, 1080), new Size(1920, 1440), new Size(2304, 1296), new Size(2560, 1440),
                        new Size(1944, 1944), new Size(2328, 1746), new Size(2328, 1728), new Size(2752, 1548),
                        new Size(3216, 1440), new Size(2592, 1944), new Size(2752, 2064), new Size(3264, 1836),
                        new Size(2464, 2464), new Size(3840, 1644), new Size(3840, 1728), new Size(4000, 1790),
                        new Size(4096, 1840), new Size(3200, 2400), new Size(3264, 2448), new Size(3280, 2464),
                        new Size(3840, 2160), new Size(3000, 3000), new Size(4000, 2250), new Size(3072, 3072),
                        new Size(4096, 2304), new Size(4000, 3000), new Size(4096, 3072), new Size(5760, 3240),
                        new Size(6016, 3384)});
                highSpeedSizes = captureSizes = defaultConfig;
                // This is the defaultConfig "0" list above minus its last four entries: 4000x3000,
                // 4096x3072, 5760x3240 and 6016x3384. No other branch touches altSizes.
                altSizes.setAltSizes("0", new Size[]{new Size(1024, 768), new Size(1280, 720), new Size(1280, 768),
                        new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1080, 1080),
                        new Size(1280, 960), new Size(1600, 800), new Size(1200, 1200), new Size(1440, 1080),
                        new Size(1920, 860), new Size(1920, 864), new Size(1600, 1200), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2376, 1018), new Size(2400, 1080), new Size(2412, 1080),
                        new Size(2520, 1080), new Size(1920, 1440), new Size(2304, 1296), new Size(2560, 1440),
                        new Size(1944, 1944), new Size(2328, 1746), new Size(2328, 1728), new Size(2752, 1548),
                        new Size(3216, 1440), new Size(2592, 1944), new Size(2752, 2064), new Size(3264, 1836),
                        new Size(2464, 2464), new Size(3840, 1644), new Size(3840, 1728), new Size(4000, 1790),
                        new Size(4096, 1840), new Size(3200, 2400), new Size(3264, 2448), new Size(3280, 2464),
                        new Size(3840, 2160), new Size(3000, 3000), new Size(4000, 2250), new Size(3072, 3072),
                        new Size(4096, 2304)});
                auxCameraB.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384),
                        new Size(5760, 4320)});
                fallbackSizes = auxCameraA = auxCameraB;
                cameraPresets.resetPrimary(120, new Size(7680, 4320));
                break;
            }
            case "ne2210", "ne2211", "ne2213", "ne2215", "ne2217": {
                defaultConfig.setSizes("0", new Size[]{new Size(4000, 3008), new Size(4000, 2252), new Size(3840, 2160),
                        new Size(3280, 2464), new Size(3264, 2448), new Size(4000, 1792), new Size(3840, 1644),
                        new Size(2592, 1944), new Size(3216, 1440), new Size(2560, 1440), new Size(1920, 1440),
                        new Size(2520, 1080), new Size(2412, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1440, 1080), new Size(1200, 1200), new Size(1600, 800), new Size(1280, 960),
                        new Size(1080, 1080), new Size(1608, 720), new Size(1280, 720), new Size(1024, 768)});
                highSpeedSizes = captureSizes = defaultConfig;
                cameraPresets.resetPrimary(120, new Size(4000, 3008));
                break;
            }
            // Sets no aliases and never calls cameraPresets, so those keep their state from before
            // this call.
            case "d123": {
                defaultConfig.setSizes("0", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080)});
                defaultConfig.setSizes("1", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080)});
                break;
            }
            // An unmatched model changes nothing here. Only the deviceCode checks below can still
            // apply.
            default:
                break;
        }
        // Checked for every model after the switch. Its aliasing and preset call therefore
        // override whatever the model case set.
        if (deviceCode.equalsIgnoreCase("d132")) {
            defaultConfig.setSizes("0", new Size[]{new Size(4096, 3072), new Size(4000, 3000), new Size(3840, 2160), new Size(3280, 2464),
                    new Size(3136, 2352), new Size(3840, 1644), new Size(3136, 1760), new Size(3216, 1440),
                    new Size(2304, 1728), new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440),
                    new Size(2520, 1080), new Size(2412, 1080), new Size(2304, 1032), new Size(2160, 1080),
                    new Size(1920, 1080), new Size(1640, 1232), new Size(1440, 1080), new Size(1640, 928),
                    new Size(1200, 1200), new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080),
                    new Size(1608, 720), new Size(1280, 720), new Size(1024, 768)});
            defaultConfig.setAltSizes("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
            // Must follow the two calls above on "0", because that key is the copy's source.
            defaultConfig.copyEntry("0", "2");
            highSpeedSizes = captureSizes = defaultConfig;
            // The same six sizes as the setExtraSizes lists in the oneplus12 branch, in the same
            // order.
            auxCameraB.setSizes("0", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            auxCameraB.copyEntry("0", "2");
            fallbackSizes = auxCameraA = auxCameraB;
            // Unlike the other branches, this one uses configure with three value and size pairs
            // instead of resetPrimary.
            cameraPresets.configure(30, new Size(7680, 4320), 60, new Size(6016, 3384), 240, new Size(3840, 2160));
        } else if (deviceCode.equalsIgnoreCase("oneplus12")) {
            // No setSizes call comes before these in this branch. Each one acts on whatever the
            // model case, if any, left under its key, or on an empty key for unmatched models.
            AppEvents.appendSize(4096, 3072, defaultConfig, "0");
            AppEvents.appendSize(3280, 2464, defaultConfig, "1");
            AppEvents.appendSize(4000, 3000, defaultConfig, "3");
            AppEvents.appendSize(4096, 3072, defaultConfig, "4");
            AppEvents.appendSize(4096, 3072, defaultConfig, "5");
            // The same six sizes go to keys "0", "1", "3" and "4". Key "5" gets only the 4096x3072
            // above.
            defaultConfig.setExtraSizes("0", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            defaultConfig.setExtraSizes("1", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            defaultConfig.setExtraSizes("3", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            defaultConfig.setExtraSizes("4", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            // Set here as well, because an unmatched model or a case like d123 leaves these fields
            // unassigned by the switch.
            highSpeedSizes = captureSizes = defaultConfig;
            cameraPresets.resetPrimary(480, new Size(7680, 4320));
        }
    }
}
