package app.camera;

import android.os.Build;
import android.util.Size;

import settings.CameraSettings;
import sizes.SizeTable;
import util.SizeUtils;

// Static size tables and the preset size lists applied to them for device codes, keys and models.
public abstract class CameraSizeConfig {

    public static boolean forceLegacy = false;

    /**
     * These tables are null until assigned elsewhere. The apply methods dereference defaultConfig,
     * fallbackSizes and auxCameraB without checks, so those must be set before any of them runs.
     */
    public static SizeTable monoTable;
    public static SizeTable fallbackSizes;
    public static SizeTable auxCameraA;
    public static SizeTable auxCameraB;
    public static SizeTable defaultConfig;
    public static SizeTable burstSlots;
    public static SizeTable altSizes;
    public static SizeTable sessionConfig;
    public static SizeTable captureSizes;
    public static CameraSettings settings;
    /**
     * 8 << 9 by 6 << 9 is 4096 by 3072, a 4:3 size.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(8 << 9, 6 << 9));


    /**
     * code must be non-null. It is matched case-insensitively, and d158 and d155 share one branch.
     * An unmatched code changes no table but still reaches the frame-rate call at the end.
     */
    public static void applyPresetForCode(String code)
    {
        if (code.equalsIgnoreCase("d158") || code.equalsIgnoreCase("d155"))
        {
            defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), // 16:9
                    new Size(1440, 1080), // 4:3
                    new Size(1408, 1152), // 11:9
                    new Size(2048, 1536), // 4:3
                    new Size(3264, 1632), // 2:1
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3492, 3492), // 1:1
                    new Size(3840, 2160)  // 16:9
            });
            // This runs after setSizes, so key "2" receives the list just set rather than what "0"
            // held before.
            defaultConfig.copySizes("0", "2");
            // This assigns a reference, not a copy. From here captureSizes, altSizes and
            // defaultConfig name one table, so a later change through any of them shows in all
            // three.
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
            fallbackSizes.addSizes("0", new Size[]{
                    new Size(4656, 3492), // 4:3
            });
            fallbackSizes.copySizes("0", "2");
            // Both aux names now refer to fallbackSizes, including the sizes added to its key "0"
            // above.
            auxCameraB = fallbackSizes;
            auxCameraA = fallbackSizes;
        }
        else if (code.equalsIgnoreCase("d152"))
        {
            defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), // 16:9
                    new Size(1440, 1080), // 4:3
                    new Size(1408, 1152), // 11:9
                    new Size(2048, 1536), // 4:3
                    new Size(3264, 1632), // 2:1
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3492, 3492), // 1:1
                    new Size(3840, 2160)  // 16:9
            });
            defaultConfig.copySizes("0", "2");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
            fallbackSizes.addSizes("0", new Size[]{new Size(4656, 3492), // 4:3
                    new Size(5760, 3240), // 16:9
                    new Size(5760, 4320), // 4:3
                    new Size(6016, 2776), // arbitrary
                    new Size(6016, 3384), // 16:9
                    new Size(7680, 3296), // arbitrary
                    new Size(7680, 4320)  // 16:9
            });
            fallbackSizes.copySizes("0", "2");
            auxCameraB = fallbackSizes;
            auxCameraA = fallbackSizes;
        }
        else if (code.equalsIgnoreCase("d153"))
        {
            defaultConfig.setSizes("0", new Size[]{new Size(1440, 1080), // 4:3
                    new Size(1920, 1080), // 16:9
                    new Size(1408, 1152), // 11:9
                    new Size(2048, 1536), // 4:3
                    new Size(3264, 1632), // 2:1
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3492, 3492), // 1:1
                    new Size(3840, 2160), // 16:9
                    new Size(4032, 2272)  // arbitrary
            });
            defaultConfig.copySizes("0", "2");
            defaultConfig.copySizes("0", "3");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
        }
        else if (code.equalsIgnoreCase("d157"))
        {
            defaultConfig.setSizes("0", new Size[]{new Size(1920, 1080), // 16:9
                    new Size(2268, 1080), // arbitrary
                    new Size(2560, 1080), // arbitrary
                    new Size(3280, 1560), // arbitrary
                    new Size(3280, 1848), // arbitrary
                    new Size(3840, 2160), // 16:9
                    new Size(4032, 2160), // arbitrary
                    new Size(4032, 2272), // arbitrary
                    new Size(3280, 2460), // 4:3
                    new Size(4032, 3024)  // 4:3
            });
            // Key "2" is set on its own rather than copied from "0". It carries the ten sizes of
            // "0" plus 4160 by 3120 and 4656 by 2620.
            defaultConfig.setSizes("2", new Size[]{new Size(1920, 1080), // 16:9
                    new Size(2268, 1080), // arbitrary
                    new Size(2560, 1080), // arbitrary
                    new Size(3280, 1560), // arbitrary
                    new Size(3280, 1848), // arbitrary
                    new Size(3840, 2160), // 16:9
                    new Size(4032, 2160), // arbitrary
                    new Size(4032, 2272), // arbitrary
                    new Size(3280, 2460), // 4:3
                    new Size(4032, 3024), // 4:3
                    new Size(4160, 3120), // 4:3
                    new Size(4656, 2620), // arbitrary
            });
            // Only models whose lowercased name contains this string get key "5". This is a
            // substring test, so model names with extra prefixes or suffixes match too.
            if (Build.MODEL.toLowerCase().contains("lm-g810ea"))
                defaultConfig.copySizes("0", "5");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
        }
        else if (code.equalsIgnoreCase("d154"))
        {
            defaultConfig.setSizes("0", new Size[]{new Size(4032, 2272), // arbitrary
                    new Size(1920, 1080), // 16:9
                    new Size(3840, 2160), // 16:9
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 1632), // 2:1
                    new Size(2048, 1536), // 4:3
                    new Size(1408, 1152), // 11:9
                    new Size(2560, 1080), // arbitrary
                    new Size(2268, 1080), // arbitrary
                    new Size(1440, 1080), // 4:3
                    new Size(1440, 960),  // 3:2
                    new Size(1280, 960),  // 4:3
                    new Size(1280, 768),  // 5:3
                    new Size(1440, 720),  // 2:1
                    new Size(1280, 720),  // 16:9
                    new Size(960, 720),   // 4:3
                    new Size(720, 720)    // 1:1
            });
            // Key "2" is not a copy of "0". It adds 4160 by 2080 and lists 1920 by 1080 later.
            defaultConfig.setSizes("2", new Size[]{new Size(4032, 2272), // arbitrary
                    new Size(3840, 2160), // 16:9
                    new Size(4160, 2080), // 2:1
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 1632), // 2:1
                    new Size(2048, 1536), // 4:3
                    new Size(1408, 1152), // 11:9
                    new Size(2560, 1080), // arbitrary
                    new Size(2268, 1080), // arbitrary
                    new Size(1920, 1080), // 16:9
                    new Size(1440, 1080), // 4:3
                    new Size(1440, 960),  // 3:2
                    new Size(1280, 960),  // 4:3
                    new Size(1280, 768),  // 5:3
                    new Size(1440, 720),  // 2:1
                    new Size(1280, 720),  // 16:9
                    new Size(960, 720),   // 4:3
                    new Size(720, 720)    // 1:1
            });
            SizeUtils.addSize(1920, 1080, defaultConfig, "3");
            SizeUtils.addSize(1280, 768, defaultConfig, "3");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
        }
        else if (code.equalsIgnoreCase("d150"))
        {
            SizeUtils.insertSize(3840, 2160, defaultConfig, "0");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
        }
        // This call sits outside the if chain, so it runs for every code, matched or not.
        cameraPresets.putFrameRates(30, new Size(7680, 4320), 60, new Size(4160, 3120));
    }


    /**
     * key must be non-null. It is lowercased before matching, and keys other than the two cases
     * change nothing.
     */
    public static void applyPresetForKey(String key)
    {
        switch (key.toLowerCase())
        {
        case "d143":
            defaultConfig.setSizes("0", new Size[]{new Size(4080, 3060), // 4:3
                    new Size(4080, 2292), // arbitrary
                    new Size(4080, 1836), // 20:9
                    new Size(4000, 3000), // 4:3
                    new Size(3060, 3060), // 1:1
                    new Size(3840, 2160), // 16:9
                    new Size(3280, 2460)  // 4:3
            });
            defaultConfig.addSizes("0", new Size[]{new Size(3280, 1844), // arbitrary
                    new Size(3280, 1476), // 20:9
                    new Size(3264, 2448), // 4:3
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 1468), // arbitrary
                    new Size(3200, 2400), // 4:3
                    new Size(2976, 2976), // 1:1
                    new Size(3200, 1440), // 20:9
                    new Size(2840, 2132), // arbitrary
                    new Size(2560, 1440), // 16:9
                    new Size(2448, 2448), // 1:1
                    new Size(2464, 2464), // 1:1
                    new Size(2304, 1728), // 4:3
                    new Size(2400, 1080), // 20:9
                    new Size(2048, 1080), // arbitrary
                    new Size(2048, 1024), // 2:1
                    new Size(1920, 1440), // 4:3
                    new Size(1920, 1080), // 16:9
                    new Size(1600, 1200), // 4:3
                    new Size(1440, 1080), // 4:3
                    new Size(1440, 720),  // 2:1
                    new Size(1920, 960),  // 2:1
                    new Size(1280, 960),  // 4:3
                    new Size(1280, 768),  // 5:3
                    new Size(1280, 720),  // 16:9
                    new Size(1080, 1080), // 1:1
                    new Size(1024, 738),  // arbitrary
                    new Size(1024, 768)   // 4:3
            });
            // This adds to the table auxCameraB refers to now. The assignments at the end of this
            // case make auxCameraA and fallbackSizes that same table, so they see this size too.
            SizeUtils.addSize(7680, 4320, auxCameraB, "0");
            defaultConfig.setSizes("3", new Size[]{new Size(4080, 3060), // 4:3
                    new Size(4080, 1836), // 20:9
                    new Size(4000, 3000), // 4:3
                    new Size(3840, 2160), // 16:9
                    new Size(3280, 2460), // 4:3
                    new Size(3280, 1844), // arbitrary
                    new Size(3280, 1476), // 20:9
                    new Size(3264, 2448), // 4:3
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 1468), // arbitrary
                    new Size(3200, 2400), // 4:3
                    new Size(3200, 1440), // 20:9
                    new Size(2840, 2132), // arbitrary
                    new Size(2560, 1440), // 16:9
                    new Size(2448, 2448)  // 1:1
            });
            defaultConfig.addSizes("3", new Size[]{new Size(2464, 2464), // 1:1
                    new Size(2304, 1728), // 4:3
                    new Size(2400, 1080), // 20:9
                    new Size(2048, 1080), // arbitrary
                    new Size(2048, 1024), // 2:1
                    new Size(1920, 1440), // 4:3
                    new Size(1920, 1080), // 16:9
                    new Size(1600, 1200), // 4:3
                    new Size(1440, 1080), // 4:3
                    new Size(1440, 720),  // 2:1
                    new Size(1920, 960),  // 2:1
                    new Size(1280, 960),  // 4:3
                    new Size(1280, 768),  // 5:3
                    new Size(1280, 720),  // 16:9
                    new Size(1080, 1080), // 1:1
                    new Size(1024, 738),  // arbitrary
                    new Size(1024, 768)   // 4:3
            });
            // This runs after both the setSizes and the addSizes on "3". Key "1" therefore
            // receives both batches, 15 plus 17 entries.
            defaultConfig.copySizes("3", "1");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
            auxCameraB.addSizes("3", new Size[]{new Size(3840, 2160), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 1468), // arbitrary
                    new Size(3200, 2400), // 4:3
                    new Size(3200, 1440), // 20:9
                    new Size(2840, 2132), // arbitrary
                    new Size(2560, 1440), // 16:9
                    new Size(2448, 2448)  // 1:1
            });
            // The copy is taken between the two addSizes calls on "3". Key "2" gets the nine sizes
            // just added but not the nine added next. Key "1", copied below, gets both batches.
            auxCameraB.copySizes("3", "2");
            auxCameraB.addSizes("3", new Size[]{new Size(4080, 3060), // 4:3
                    new Size(4080, 2292), // arbitrary
                    new Size(4080, 1836), // 20:9
                    new Size(4000, 3000), // 4:3
                    new Size(3060, 3060), // 1:1
                    new Size(3280, 2460), // 4:3
                    new Size(3280, 1844), // arbitrary
                    new Size(3280, 1476), // 20:9
                    new Size(2976, 2976)  // 1:1
            });
            auxCameraB.copySizes("3", "1");
            auxCameraA = auxCameraB;
            fallbackSizes = auxCameraB;
            break;
        case "d142":
            // This is addSizes, not setSizes, so entries already under "0" stay.
            defaultConfig.addSizes("0", new Size[]{new Size(4080, 3060), // 4: 3
                    new Size(4000, 3000), // 4: 3
                    new Size(3060, 3060), // 1: 1
                    new Size(4080, 2292), // arbitrary
                    new Size(3520, 2640), // 4:  3
                    new Size(2976, 2976), // 1: 1
                    new Size(3840, 2160), // 16: 9
                    new Size(3280, 2460), // 4:  3
                    new Size(3264, 2448), // 4:  3
                    new Size(3200, 2400), // 4:  3
                    new Size(4080, 1836), // 20: 9
                    new Size(2592, 1944), // 4:  3
                    new Size(2592, 1940), // arbitrary
                    new Size(2688, 1512), // 16: 9
                    new Size(2048, 1536), // 4:  3
                    new Size(1920, 1440), // 4:  3
                    new Size(2400, 1080), // 20: 9
                    new Size(1920, 1080), // 16: 9
                    new Size(1600, 1200), // 4:  3
                    new Size(1440, 1080), // 4:  3
                    new Size(1280, 960),  // 4:  3
                    new Size(1080, 1080), // 1: 1
                    new Size(1280, 768),  // 5:  3
                    new Size(1280, 720),  // 16: 9
                    new Size(1024, 768),  // 4:  3
                    new Size(1024, 738),  // arbitrary
                    new Size(5760, 3240), // 16: 9
                    new Size(6016, 3384)  // 16: 9
            });
            // These five sizes go through addExtraSizes rather than addSizes. The same five are
            // also added to auxCameraB below.
            defaultConfig.addExtraSizes("0", new Size[]{new Size(5760, 4320), // 4:  3
                    new Size(5792, 4344), // 4:  3
                    new Size(7680, 3296), // arbitrary
                    new Size(6016, 4512), // 4:  3
                    new Size(7680, 4320)  // 16: 9
            });
            // altSizes is taken through copy() rather than plain assignment, and before the two
            // removals. captureSizes is taken from altSizes after them.
            altSizes = defaultConfig.copy();
            SizeUtils.removeSize(5760, 4320, altSizes, "0");
            SizeUtils.removeSize(5792, 4344, altSizes, "0");
            captureSizes = altSizes.copy();
            auxCameraB.addSizes("0", new Size[]{new Size(5760, 3240), // 16: 9
                    new Size(6016, 3384), // 16: 9
                    new Size(5760, 4320), // 4:  3
                    new Size(5792, 4344), // 4:  3
                    new Size(7680, 3296), // arbitrary
                    new Size(6016, 4512), // 4:  3
                    new Size(7680, 4320)  // 16: 9
            });
            auxCameraA = auxCameraB;
            fallbackSizes = auxCameraB;
            // For this key, 7680 by 4320 is registered at 240, on top of the rates set by
            // applyPresetForCode.
            cameraPresets.putFrameRate(240, new Size(7680, 4320)); // 16:9
            break;
        }
    }


    /**
     * This method runs two independent switches. The first keys on the device model and ignores
     * code. The second keys on code, which must be non-null. A code outside the second switch
     * returns before the final frame-rate call, but changes made by the first switch still apply.
     */
    public static void applyPresetForDevice(String code)
    {
        switch (Build.MODEL.toLowerCase())
        {
        case "motorola edge 20 pro":
        {
            defaultConfig.addSizes("0", new Size[]{new Size(1280, 720), // 16:9
                    new Size(1920, 864), // 20:9
                    new Size(1280, 960), // 4:3
                    new Size(1440, 1080), // 4:3
                    new Size(1920, 1080), // 16:9
                    new Size(2048, 1080), // 17:9
                    new Size(2560, 1440), // 16:9
                    new Size(3264, 1468), // arbitrary
                    new Size(3840, 1728), // 20:9
                    new Size(4000, 1800), // 20:9
                    new Size(3264, 1836), // 16:9
                    new Size(3840, 2160), // 16:9
                    new Size(4000, 2250), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(4000, 3000), // 4:3
            });
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
            // For this model, 4000 by 3000 is registered at 60.
            SizeUtils.putFrameRate(4000, 3000, cameraPresets, 60);
            break;
        }
        case "moto g(7) plus":
        case "lake_n":
        case "xt1965":
        case "xt2019":
        case "moto g(7)":
        case "moto g(8)":
        case "moto g(8) plus":
        case "xt1962-5":
        case "moto g7":
        case "moto g8":
        case "moto g7 plus":
        case "moto g8 plus":
        {
            // Only 1920 by 1080 under "0" is dropped for these models. captureSizes and altSizes
            // are then pointed back at defaultConfig.
            SizeUtils.removeSize(1920, 1080, defaultConfig, "0");
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
            break;
        }
        case "motorola edge plus":
        {
            // 7680 by 4320 is dropped from auxCameraB's "0", and the other aux names are pointed
            // at it. cameraPresets still gets that size at 60 further down.
            SizeUtils.removeSize(7680, 4320, auxCameraB, "0");
            auxCameraA = auxCameraB;
            fallbackSizes = auxCameraB;
            defaultConfig.addSizes("0", new Size[]{new Size(1280, 960), // 4:3
                    new Size(1440, 1080), // 4:3
                    new Size(1920, 1080), // 16:9
                    new Size(2340, 1080), // 13:6
                    new Size(2880, 1328), // arbitrary
                    new Size(3008, 1388), // arbitrary
                    new Size(3264, 1506), // arbitrary
                    new Size(2880, 1620), // 16:9
                    new Size(3008, 1692), // 16:9
                    new Size(3840, 1776), // arbitrary
                    new Size(3264, 1836), // 16:9
                    new Size(4608, 2126), // arbitrary
                    new Size(2880, 2160), // 4:3
                    new Size(3840, 2160), // 16:9
                    new Size(3008, 2256), // 4:3
                    new Size(3264, 2448), // 4:3
                    new Size(4608, 2592), // 16:9
                    new Size(5760, 2658), // arbitrary
                    new Size(6016, 2776), // arbitrary
                    new Size(5760, 3240), // 16:9
                    new Size(6016, 3384), // 16:9
                    new Size(4608, 3456), // 4:3
                    new Size(5760, 4320), // 4:3
                    new Size(6016, 4512)  // 4:3
            });
            captureSizes = defaultConfig;
            altSizes = defaultConfig;
            SizeUtils.putFrameRate(7680, 4320, cameraPresets, 60);
            break;
        }
        default:
            break;
        }
        // Every case that leaves the switch assigns both values, and default returns instead.
        // Java's definite-assignment check needs that return before the final call can use them.
        int width;
        int height;

        switch(code.toLowerCase())
        {
        case "d146":
        case "d145":
        case "d141":
            width = 7680;
            height = 4320;
            // The same 7680 by 4320 removal and re-pointing applies to these codes. The call after
            // the switch then registers that size at 240.
            SizeUtils.removeSize(7680, 4320, auxCameraB, "0");
            auxCameraA = auxCameraB;
            fallbackSizes = auxCameraB;
            break;
        case "d148":
            width = 4096;
            height = 3072;
            break;
        default:
            // other codes leave the frame rate presets untouched
            return;
        }
        SizeUtils.putFrameRate(width, height, cameraPresets, 240);
    }
}
