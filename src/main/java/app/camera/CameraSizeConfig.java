package app.camera;

import android.os.Build;
import android.util.Size;
import e.CameraConfig;
import h.SizeTable;
import u4.SizeUtils;

/**
 * Holds the per-device size tables as plain static state. Nothing here synchronizes access, so
 * readers on other threads may see a mix of old and new tables while configureForDevice runs.
 */
public abstract class CameraSizeConfig {
    /**
     * Built once when the class loads, starting at 30 and 4096x3072. configureForDevice never
     * replaces it and only changes it through resetPrimary. Values set by an earlier call
     * therefore carry into a later call whose branch does not reset them.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(4096, 3072));

    /**
     * All tables stay null until configureForDevice has run at least once.
     */
    public static SizeTable fallbackSizes;
    public static SizeTable auxCameraA;
    public static SizeTable captureSizes;
    public static SizeTable auxCameraB;
    public static SizeTable altSizes;
    public static SizeTable cameraSizes;
    public static SizeTable fallbackConfig;
    public static SizeTable monoTable;
    public static SizeTable burstSlots;
    public static SizeTable reserveSizes;
    public static SizeTable extraSizes;
    public static SizeTable highSpeedSizes;
    public static SizeTable frontSizes;
    public static SizeTable burstSizes;
    public static CameraConfig sessionConfig;
    public static boolean binningEnabled = false;
    public static boolean forceLegacy = false;
    public static boolean hdrEnabled = false;
    public static float maxZoom = 0.0f;

    /**
     * Rebuilds every table, then fills them for the matched manufacturer and model. An unmatched
     * manufacturer or model leaves the tables as newly created. manufacturer must not be null. For
     * most manufacturers model must not be null either.
     */
    public static void configureForDevice(String manufacturer, String model, boolean useExtended,
                                          boolean binning, boolean legacy, boolean hdr, float zoomLimit) {

        // Every call creates fresh tables, which undoes any aliasing made by an earlier call. This
        // has to happen before the switch, because the branches write into these objects and then
        // alias fields to them.
        fallbackSizes = new SizeTable(14);
        auxCameraA = new SizeTable(14);
        captureSizes = new SizeTable(14);
        auxCameraB = new SizeTable(14);
        altSizes = new SizeTable(14);
        cameraSizes = new SizeTable(14);
        fallbackConfig = new SizeTable(14);
        monoTable = new SizeTable(14);
        burstSlots = new SizeTable(14);
        reserveSizes = new SizeTable(14);
        extraSizes = new SizeTable(14);
        highSpeedSizes = new SizeTable(14);
        frontSizes = new SizeTable(14);
        burstSizes = new SizeTable(14);
        // sessionConfig is replaced here but no branch below writes to it.
        sessionConfig = new CameraConfig(26);

        // These flags are copied as given on every call, so they always reflect the latest call.
        binningEnabled = binning;
        forceLegacy = legacy;
        hdrEnabled = hdr;
        maxZoom = zoomLimit;

        // The manufacturer is lowercased before matching, so "Xiaomi" and "XIAOMI" reach the same
        // case.
        switch (manufacturer.toLowerCase()) {
            case "blackshark":
                configureBlackShark(model);
                break;
            case "oneplus":
                configureOnePlus(model);
                break;
            case "google":
                configureGoogle(model);
                break;
            case "huawei":
                configureHuawei();
                break;
            case "realme":
                configureRealme();
                break;
            case "xiaomi":
                configureXiaomi(model);
                break;
            case "motorola":
                configureMotorola(model);
                break;
            // Both names go to the same handler.
            case "sg":
            case "sharp":
                configureSharp(model);
                break;
            case "htc":
                configureHtc();
                break;
            case "lge":
                configureLg(model);
                break;
            case "zte":
                configureZte(model);
                break;
            case "asus":
                configureAsus(model);
                break;
            case "oppo":
                configureOppo(model);
                break;
            case "sony":
                configureSony(model);
                break;
            case "vivo":
                configureVivo(model);
                break;
            case "honor":
                configureHonor(model);
                break;
            case "meizu":
                configureMeizu(model);
                break;
            case "nubia":
                // Nubia devices are matched by Build.MODEL, not by the passed model code
                switch (Build.MODEL.toLowerCase()) {
                    case "nx563j":
                        cameraSizes.putSizes("0", new Size[]{
                                new Size(1920, 1080),
                                new Size(2016, 1136)
                        });
                        // After this, altSizes, auxCameraB and cameraSizes are one object, so a
                        // later write through any of them changes all three.
                        altSizes = auxCameraB = cameraSizes;
                        break;
                    case "nx629j":
                        cameraSizes.putSizes("0", new Size[]{
                                new Size(1920, 1080),
                                new Size(2560, 1440)
                        });
                        altSizes = auxCameraB = cameraSizes;
                        break;
                    case "nx702j":
                    case "nx712j":
                        cameraSizes.putSizes("0", new Size[]{
                                new Size(6016, 4512),
                                new Size(7680, 3296),
                                new Size(5792, 4344),
                                new Size(5760, 4320),
                                new Size(6016, 3384),
                                new Size(5760, 3240),
                                new Size(6016, 2776),
                                new Size(4624, 3472),
                                new Size(4608, 3456),
                                new Size(4160, 3120),
                                new Size(4080, 3072),
                                new Size(4000, 3000),
                                new Size(4608, 2592),
                                new Size(4624, 2080),
                                new Size(2976, 2976),
                                new Size(4096, 2160),
                                new Size(3840, 2160),
                                new Size(3280, 2460),
                                new Size(3264, 2448),
                                new Size(4080, 1836),
                                new Size(2592, 1944),
                                new Size(2560, 1920),
                                new Size(2304, 1728),
                                new Size(2048, 1536),
                                new Size(1920, 1440),
                                new Size(1920, 1080),
                                new Size(1600, 1200),
                                new Size(1440, 1080),
                                new Size(1280, 960),
                                new Size(1560, 720),
                                new Size(1024, 1024),
                                new Size(1280, 720),
                                new Size(1024, 768)
                        });
                        // Sharing runs after "0" is filled. Moving it before putSizes would share
                        // a "0" that is not yet filled.
                        cameraSizes.shareSizes("0", "2");
                        cameraSizes.shareSizes("0", "3");
                        cameraSizes.shareSizes("0", "4");
                        captureSizes.putSizes("0", new Size[]{
                                new Size(7680, 4320),
                                new Size(6016, 4512),
                                new Size(7680, 3296),
                                new Size(5792, 4344),
                                new Size(5760, 4320),
                                new Size(6016, 3384),
                                new Size(5760, 3240),
                                new Size(6016, 2776)
                        });
                        captureSizes.shareSizes("0", "2");
                        captureSizes.shareSizes("0", "3");
                        captureSizes.shareSizes("0", "4");
                        // Camera "1" gets the eight largest sizes from captureSizes "0" plus the
                        // next smaller ones.
                        captureSizes.putSecondarySizes("1", new Size[]{
                                new Size(7680, 4320),
                                new Size(6016, 4512),
                                new Size(7680, 3296),
                                new Size(5792, 4344),
                                new Size(5760, 4320),
                                new Size(6016, 3384),
                                new Size(5760, 3240),
                                new Size(6016, 2776),
                                new Size(4624, 3472),
                                new Size(4608, 3456),
                                new Size(4160, 3120),
                                new Size(4080, 3072),
                                new Size(4000, 3000),
                                new Size(4608, 2592),
                                new Size(4624, 2080),
                                new Size(2976, 2976),
                                new Size(4096, 2160),
                                new Size(3840, 2160),
                                new Size(3280, 2460),
                                new Size(3264, 2448),
                                new Size(4080, 1836),
                                new Size(2592, 1944),
                                new Size(2560, 1920)
                        });
                        altSizes = auxCameraB = cameraSizes;
                        // This alias is kept apart from the cameraSizes alias above, so capture
                        // sizes and camera sizes stay separate objects.
                        auxCameraA = fallbackSizes = captureSizes;
                        // This value is replaced at the end of configureForDevice whenever
                        // useExtended is true.
                        cameraPresets.resetPrimary(480, new Size(7680, 4320));
                        break;
                    case "nx713j":
                        cameraSizes.putSizes("0", new Size[]{
                                new Size(6016, 4512),
                                new Size(7680, 3296),
                                new Size(5792, 4344),
                                new Size(5760, 4320),
                                new Size(6016, 3384),
                                new Size(5760, 3240),
                                new Size(6016, 2776),
                                new Size(4096, 3072),
                                new Size(4080, 3072),
                                new Size(4000, 3000),
                                new Size(4096, 2304),
                                new Size(2976, 2976),
                                new Size(4096, 2160),
                                new Size(3840, 2160),
                                new Size(3280, 2460),
                                new Size(3264, 2448),
                                new Size(4080, 1836),
                                new Size(2592, 1944),
                                new Size(2560, 1920),
                                new Size(2304, 1728),
                                new Size(2048, 1536),
                                new Size(1920, 1440),
                                new Size(1920, 1080),
                                new Size(1600, 1200),
                                new Size(1440, 1080),
                                new Size(1280, 960),
                                new Size(1560, 720),
                                new Size(1024, 1024),
                                new Size(1280, 720),
                                new Size(1024, 768)
                        });
                        // Same ordering as the other Nubia models: fill "0" before sharing it.
                        cameraSizes.shareSizes("0", "2");
                        cameraSizes.shareSizes("0", "3");
                        cameraSizes.shareSizes("0", "4");
                        captureSizes.putSizes("0", new Size[]{
                                new Size(7680, 4320),
                                new Size(6016, 4512),
                                new Size(7680, 3296),
                                new Size(5792, 4344),
                                new Size(5760, 4320),
                                new Size(6016, 3384),
                                new Size(5760, 3240),
                                new Size(6016, 2776)
                        });
                        captureSizes.shareSizes("0", "2");
                        captureSizes.shareSizes("0", "3");
                        captureSizes.shareSizes("0", "4");
                        captureSizes.putSecondarySizes("1", new Size[]{
                                new Size(7680, 4320),
                                new Size(6016, 4512),
                                new Size(7680, 3296),
                                new Size(5792, 4344),
                                new Size(5760, 4320),
                                new Size(6016, 3384),
                                new Size(5760, 3240),
                                new Size(6016, 2776),
                                new Size(4096, 3072),
                                new Size(4080, 3072),
                                new Size(4000, 3000),
                                new Size(4096, 2304),
                                new Size(2976, 2976),
                                new Size(4096, 2160),
                                new Size(3840, 2160),
                                new Size(3280, 2460),
                                new Size(3264, 2448),
                                new Size(4080, 1836),
                                new Size(2592, 1944),
                                new Size(2560, 1920)
                        });
                        altSizes = auxCameraB = cameraSizes;
                        auxCameraA = fallbackSizes = captureSizes;
                        cameraPresets.resetPrimary(480, new Size(7680, 4320));
                        break;
                    default:
                        break;
                }
                break;
            case "samsung":
                configureSamsung(model);
                break;
            case "nothing":
                // These are two separate checks, not else-if. A model can match at most one of
                // them because the strings differ.
                if (model.equalsIgnoreCase("d138")) {
                    cameraSizes.putSizes("0", new Size[]{
                            new Size(2160, 1080),
                            new Size(1920, 1080),
                            new Size(1600, 1200),
                            new Size(1600, 720),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1440, 720),
                            new Size(1280, 720)
                    });
                    altSizes = auxCameraB = cameraSizes;
                }

                if (model.equalsIgnoreCase("d137")) {
                    // Primary and secondary lists are both stored under "0". The secondary list is
                    // the primary list from 3840x2160 downward.
                    cameraSizes.putPrimarySizes("0", new Size[]{
                            new Size(4096, 3072),
                            new Size(4080, 3072),
                            new Size(4096, 2304),
                            new Size(4096, 2304),
                            new Size(3072, 3072),
                            new Size(4080, 2304),
                            new Size(3840, 2160),
                            new Size(3280, 2464),
                            new Size(4096, 1856),
                            new Size(4080, 1856),
                            new Size(3280, 1856),
                            new Size(2460, 2460),
                            new Size(2592, 1944),
                            new Size(3280, 1476),
                            new Size(1920, 1440),
                            new Size(2400, 1080),
                            new Size(2160, 1080),
                            new Size(1920, 1080),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1080, 1080),
                            new Size(1600, 720),
                            new Size(1440, 720),
                            new Size(1280, 720)
                    });

                    cameraSizes.putSecondarySizes("0", new Size[]{
                            new Size(3840, 2160),
                            new Size(3280, 2464),
                            new Size(4096, 1856),
                            new Size(4080, 1856),
                            new Size(3280, 1856),
                            new Size(2460, 2460),
                            new Size(2592, 1944),
                            new Size(3280, 1476),
                            new Size(1920, 1440),
                            new Size(2400, 1080),
                            new Size(2160, 1080),
                            new Size(1920, 1080),
                            new Size(1600, 1200),
                            new Size(1440, 1080),
                            new Size(1280, 960),
                            new Size(1080, 1080),
                            new Size(1600, 720),
                            new Size(1440, 720),
                            new Size(1280, 720)
                    });

                    // Sharing to "2" comes after both the primary and secondary puts, so "2" sees
                    // "0" in its final state.
                    cameraSizes.shareSizes("0", "2");
                    altSizes = auxCameraB = cameraSizes;
                    // Unlike most branches, d137 does not alias captureSizes, so fallbackSizes and
                    // auxCameraA stay their own tables.
                    cameraPresets.resetPrimary(120, new Size(4096, 3072));
                }
                break;
            default:
                break;
        }

        // This runs after the switch, so when useExtended is true it overrides any resetPrimary
        // made by a device branch.
        if (useExtended) {
            cameraPresets.resetPrimary(960, new Size(20000, 20000));
        }
    }

    /**
     * Writes into the tables that configureForDevice creates. Called before that method has run,
     * the fields are still null and the first write throws. model must not be null.
     */
    public static void configureAsus(String model) {
        switch (model.toLowerCase()) {
            case "d199":
            case "d204":
                cameraSizes.putSizes("0", new Size[]{
                        new Size(4096, 3072),
                        new Size(4096, 2304),
                        new Size(4096, 2160),
                        new Size(4080, 1836),
                        new Size(3840, 2160),
                        new Size(3072, 3072),
                        new Size(2880, 2160),
                        new Size(2560, 1440),
                        new Size(2048, 1080),
                        new Size(1920, 1440),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1440, 1080),
                        new Size(1280, 960),
                        new Size(1280, 720),
                        new Size(1080, 1080)
                });
                cameraSizes.shareSizes("0", "3");
                // d204 stores this list as secondary sizes and d199 stores the same list through
                // putSizes. Both end up under "0".
                if (model.equalsIgnoreCase("d204")) {
                    captureSizes.putSecondarySizes("0", new Size[]{
                            new Size(6016, 2776),
                            new Size(5760, 3240),
                            new Size(6016, 3384),
                            new Size(5760, 4320),
                            new Size(6016, 4512),
                            new Size(5792, 4344),
                            new Size(7680, 4320),
                            new Size(7680, 3296)
                    });
                } else {
                    captureSizes.putSizes("0", new Size[]{
                            new Size(6016, 2776),
                            new Size(5760, 3240),
                            new Size(6016, 3384),
                            new Size(5760, 4320),
                            new Size(6016, 4512),
                            new Size(5792, 4344),
                            new Size(7680, 4320),
                            new Size(7680, 3296)
                    });
                }
                // This is after the if/else, so "3" is shared for both models, whichever put was
                // used.
                captureSizes.shareSizes("0", "3");

                // Camera "2" gets its own list and is not shared from "0".
                cameraSizes.putSizes("2", new Size[]{
                        new Size(4032, 3024),
                        new Size(4032, 2268),
                        new Size(4000, 1800),
                        new Size(3840, 2160),
                        new Size(3024, 3024),
                        new Size(2944, 2208),
                        new Size(2880, 2160),
                        new Size(2208, 2208),
                        new Size(2944, 1656),
                        new Size(2896, 1304),
                        new Size(1920, 1440),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1440, 1080),
                        new Size(1280, 960),
                        new Size(1280, 720),
                        new Size(1080, 1080)
                });

                // Aliasing here means later writes through auxCameraB or altSizes land in
                // cameraSizes, and the same goes for the capture-side fields.
                auxCameraB = altSizes = cameraSizes;
                auxCameraA = fallbackSizes = captureSizes;
                cameraPresets.resetPrimary(30, new Size(7680, 4320));
                break;

            case "d200":
            case "d201":
                cameraSizes.putSizes("0", new Size[]{
                        new Size(4576, 2574),
                        new Size(4560, 2052),
                        new Size(4096, 2160),
                        new Size(3840, 2160),
                        new Size(3432, 3432),
                        new Size(2880, 2160),
                        new Size(2560, 1440),
                        new Size(2048, 1080),
                        new Size(1920, 1440),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1440, 1080),
                        new Size(1280, 960),
                        new Size(1280, 720),
                        new Size(1080, 1080)
                });
                // "1", "6" and "7" are shared from "0" only after "0" has been filled.
                cameraSizes.shareSizes("0", "1");
                cameraSizes.shareSizes("0", "6");
                cameraSizes.shareSizes("0", "7");

                // Capture entry "0" gets the single size 7680x4320 from this call before it is
                // shared.
                SizeUtils.addSize(7680, 4320, captureSizes, "0");
                captureSizes.shareSizes("0", "1");
                captureSizes.shareSizes("0", "6");
                captureSizes.shareSizes("0", "7");

                // Camera "1" first receives "0"'s capture sizes through shareSizes and is then
                // given its own list here. Swapping these two steps may change what "1" ends up
                // holding.
                captureSizes.putSizes("1", new Size[]{
                        new Size(4576, 2574),
                        new Size(4560, 2052),
                        new Size(4096, 2160),
                        new Size(3840, 2160),
                        new Size(3432, 3432),
                        new Size(2880, 2160),
                        new Size(2560, 1440),
                        new Size(2048, 1080),
                        new Size(1920, 1440),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1440, 1080),
                        new Size(1280, 960),
                        new Size(1280, 720),
                        new Size(1080, 1080)
                });

                // Aliased before the cameraSizes puts below. That is harmless only because
                // cameraSizes is a separate table.
                auxCameraA = fallbackSizes = captureSizes;

                cameraSizes.putSizes("2", new Size[]{
                        new Size(3840, 2160),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1280, 960),
                        new Size(1080, 1080)
                });
                // "4" is shared from "2" after "2" is filled, so both hold the same five sizes.
                cameraSizes.shareSizes("2", "4");

                // Entry "10" combines sizes from "0" and "2" with some extra ones, in descending
                // order.
                cameraSizes.putSizes("10", new Size[]{
                        new Size(4576, 2574),
                        new Size(4560, 2052),
                        new Size(4096, 2160),
                        new Size(4032, 3024),
                        new Size(4032, 2268),
                        new Size(4000, 1800),
                        new Size(3840, 2160),
                        new Size(3432, 3432),
                        new Size(3264, 2448),
                        new Size(3264, 1836),
                        new Size(3260, 1476),
                        new Size(3024, 3024),
                        new Size(2944, 2208),
                        new Size(2880, 2160),
                        new Size(2560, 1440),
                        new Size(2448, 2448),
                        new Size(2048, 1080),
                        new Size(1920, 1440),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1440, 1080),
                        new Size(1280, 960),
                        new Size(1280, 720),
                        new Size(1080, 1080)
                });
                // "11" follows "10" and is shared only after "10" is filled.
                cameraSizes.shareSizes("10", "11");
                auxCameraB = altSizes = cameraSizes;
                cameraPresets.resetPrimary(30, new Size(7680, 4320));
                break;

            case "d205":
                captureSizes.putSizes("0", new Size[]{
                        new Size(6016, 2776),
                        new Size(5760, 3240),
                        new Size(6016, 3384),
                        new Size(5760, 4320),
                        new Size(6016, 4512),
                        new Size(5792, 4344),
                        new Size(7680, 4320),
                        new Size(7680, 3296)
                });
                // For d205 only fallbackSizes is aliased. auxCameraA and every cameraSizes-side
                // field keep their newly created tables.
                fallbackSizes = captureSizes;
                cameraPresets.resetPrimary(30, new Size(7680, 4320));
                break;

            // An unmatched model leaves every table unchanged and does not call resetPrimary.
            default:
                break;
        }
    }
}
