/*
 * Builds, per phone model, the tables of output sizes that the rest of the camera code reads from
 * this class's static fields, plus one shared preset object of size and rate limits.
 * configureForDevice must run first: it gives every SizeTable field and sessionConfig a new
 * object, stores four flags, then switches on the lower-cased manufacturer and either calls at
 * most one per-manufacturer method or runs one of two inline blocks. Each branch fills
 * string-keyed camera entries through SizeTable, AppEvents and SizeUtils calls, and many then
 * assign one field to another so that several names refer to a single table. cameraPresets is
 * built once at class load and never replaced, so every branch adjusts that same object; when
 * useExtended is set, its call comes after whatever the branch did.
 */
package app.camera;

import android.os.Build;
import android.util.Size;
import e.CameraConfig;
import events.AppEvents;
import h.SizeTable;
import java.util.ArrayList;
import u4.SizeUtils;

/**
 * Declared abstract with only static members, so nothing creates an instance; all state lives in
 * the static fields below and is shared by all code that reads them.
 */
public abstract class CameraSizeConfig {
    /**
     * Built once when the class loads and never reassigned, unlike the tables, so
     * configureForDevice does not reset it: every branch adjusts this same object, and anything an
     * earlier call put into it changes only through later calls on it.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(4096, 3072));

    /**
     * Each table field is null until configureForDevice assigns it, so a configure method called
     * on its own before that throws NullPointerException at its first table access. The methods
     * below often point one field at another's table; from then on both names are one object until
     * configureForDevice runs again.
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
    public static SizeTable videoBasicSizes;
    public static SizeTable videoExtendedSizes;
    public static SizeTable videoFullSizes;
    public static CameraConfig sessionConfig;
    /**
     * All four are overwritten by configureForDevice before the manufacturer switch, so these
     * initial values matter only to a configure method called without it. They are read only by
     * the method that receives the model string as its tag argument.
     */
    public static boolean binningEnabled = false;
    public static boolean forceLegacy = false;
    public static boolean hdrEnabled = false;
    public static float maxZoom = 0.0f;

    /**
     * manufacturer must be non-null because toLowerCase is called on it, and model must be
     * non-null for every branch that calls equalsIgnoreCase or toLowerCase on it. zoomLimit is
     * kept in maxZoom, which one branch compares against 3.1.
     */
    public static void configureForDevice(String manufacturer, String model, boolean useExtended,
                                          boolean binning, boolean legacy, boolean hdr, float zoomLimit) {

        // New objects on every call, so aliasing left by a previous call is undone: right after
        // these lines each field refers to its own table, and a branch that assigns no alias
        // leaves them separate.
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
        videoBasicSizes = new SizeTable(14);
        videoExtendedSizes = new SizeTable(14);
        videoFullSizes = new SizeTable(14);
        sessionConfig = new CameraConfig(26);

        // Stored before the switch so that the branch reading them sees this call's values, not
        // the previous call's.
        binningEnabled = binning;
        forceLegacy = legacy;
        hdrEnabled = hdr;
        maxZoom = zoomLimit;

        // A manufacturer string that matches no case after lower-casing reaches default, leaving
        // only the fresh tables and stored flags; the useExtended step after the switch still
        // runs.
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
            // This case and two others below pass no model: the methods they call read Build.MODEL
            // themselves, so the model argument has no effect for those manufacturers.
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
            // Two manufacturer strings fall through to the same call, with the model code passed
            // on unchanged.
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
                    // For this model and the next, only camera "0" of cameraSizes gets two sizes,
                    // and the two other regular names then share that table; no preset call is
                    // made.
                    case "nx563j":
                        cameraSizes.putSizes("0", new Size[]{
                                new Size(1920, 1080),
                                new Size(2016, 1136)
                        });
                        // Assignment runs right to left, so auxCameraB takes cameraSizes and
                        // altSizes then takes the same reference.
                        altSizes = auxCameraB = cameraSizes;
                        break;
                    // Same as the case above except that the second size is 2560x1440 rather than
                    // 2016x1136.
                    case "nx629j":
                        cameraSizes.putSizes("0", new Size[]{
                                new Size(1920, 1080),
                                new Size(2560, 1440)
                        });
                        altSizes = auxCameraB = cameraSizes;
                        break;
                    // Two model strings share this block; the block after it repeats the same
                    // steps with a different cameraSizes list.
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
                        // These run after putSizes on "0", so the source entry is already filled
                        // when ids "2", "3" and "4" take from it.
                        cameraSizes.shareSizes("0", "2");
                        cameraSizes.shareSizes("0", "3");
                        cameraSizes.shareSizes("0", "4");
                        // The eight sizes here are 7680x4320 followed by the first seven entries
                        // of the cameraSizes "0" list above, from 6016x4512 to 6016x2776.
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
                        // Camera "1" goes through putSecondarySizes, not putSizes, and gets 23
                        // sizes: the eight just given to "0" followed by the fifteen cameraSizes
                        // "0" entries from 4624x3472 down to 2560x1920.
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
                        // After this line and the next, auxCameraB and altSizes are cameraSizes
                        // and auxCameraA and fallbackSizes are captureSizes, so the tables made in
                        // configureForDevice for those four names are no longer reached through
                        // them.
                        altSizes = auxCameraB = cameraSizes;
                        auxCameraA = fallbackSizes = captureSizes;
                        // resetPrimary with 480 and 7680x4320, the largest captureSizes entry; the
                        // useExtended step may follow it with its own resetPrimary call.
                        cameraPresets.resetPrimary(480, new Size(7680, 4320));
                        break;
                    // Same steps as the block above. Its cameraSizes "0" list differs in the
                    // middle: 4096x3072 and 4096x2304 appear, while 4624x3472, 4608x3456,
                    // 4160x3120, 4608x2592 and 4624x2080 do not.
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
                        cameraSizes.shareSizes("0", "2");
                        cameraSizes.shareSizes("0", "3");
                        cameraSizes.shareSizes("0", "4");
                        // The same eight sizes that captureSizes "0" gets in the block above.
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
                        // Again the "0" list first, then the twelve cameraSizes "0" entries from
                        // 4096x3072 down to 2560x1920, 20 sizes in all.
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
                    // Any other model leaves the tables as configureForDevice created them.
                    default:
                        break;
                }
                break;
            // The model code is passed as that method's tag argument; the method also reads
            // Build.MODEL on its own.
            case "samsung":
                configureSamsung(model);
                break;
            case "nothing":
                // Two separate ifs rather than else-if, but no string equals both codes, so at
                // most one block runs; any other code changes nothing.
                if (model.equalsIgnoreCase("d138")) {
                    // Eight sizes for camera "0" only, up to 2160x1080, with no preset call for
                    // this code.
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
                    // Camera "0" gets a primary list through putPrimarySizes and, below, a
                    // secondary list through putSecondarySizes, rather than one putSizes call.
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

                    // This is the primary list above without its first six entries, starting at
                    // 3840x2160, so the sizes from 4096x3072 to 4080x2304 are given only as
                    // primary.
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

                    // Camera "2" takes from "0" only after both of "0"'s lists are in place.
                    cameraSizes.shareSizes("0", "2");
                    altSizes = auxCameraB = cameraSizes;
                    // resetPrimary with 120 and 4096x3072, the first entry of the primary list.
                    cameraPresets.resetPrimary(120, new Size(4096, 3072));
                }
                break;
            // An unlisted manufacturer changes nothing beyond the fresh tables and flags.
            default:
                break;
        }

        // After the switch, so when useExtended is true this resetPrimary call is the last preset
        // call of configureForDevice whatever the manufacturer. For example, a branch that called
        // resetPrimary(480, 7680x4320) is followed here by resetPrimary(960, 20000x20000).
        if (useExtended) {
            cameraPresets.resetPrimary(960, new Size(20000, 20000));
        }
    }

    /**
     * Dispatches on the lower-cased model: d199 and d204 share one block, d200 and d201 another,
     * d205 a third, and any other code changes nothing. model must be non-null. Each matched block
     * ends with resetPrimary(30, 7680x4320).
     */
    public static void configureAsus(String model) {
        switch (model.toLowerCase()) {
            case "d199":
            case "d204":
                // Camera "0" gets 16 sizes, the largest 4096x3072; the 7680-wide and 6016-wide
                // sizes go to captureSizes below instead.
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
                // Camera "3" takes from "0" right after "0" is filled and before camera "2" gets
                // its own list.
                cameraSizes.shareSizes("0", "3");
                // The only difference between d204 and d199: the same eight large sizes go into
                // captureSizes "0" through putSecondarySizes for d204 and through putSizes for
                // d199.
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
                // Runs for both codes after whichever call filled "0", so camera "3" of
                // captureSizes takes from that entry either way.
                captureSizes.shareSizes("0", "3");

                // Camera "2" gets its own 17 sizes headed by 4032x3024, set directly rather than
                // shared from "0".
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

                // Both pairs of aliases are set at the end, after all table edits here; as
                // reference assignments they make the names share the already filled tables.
                auxCameraB = altSizes = cameraSizes;
                auxCameraA = fallbackSizes = captureSizes;
                cameraPresets.resetPrimary(30, new Size(7680, 4320));
                break;

            // For d200 and d201, camera "0" of cameraSizes tops out at 4576x2574; 7680x4320 is
            // given only to captureSizes.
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
                // Cameras "1", "6" and "7" take from "0" on cameraSizes here, and the same three
                // ids take from "0" on captureSizes a few lines down.
                cameraSizes.shareSizes("0", "1");
                cameraSizes.shareSizes("0", "6");
                cameraSizes.shareSizes("0", "7");

                // SizeUtils.addSize takes width and height first and the table and camera id
                // after, the reverse of the SizeTable methods, which take the id first.
                SizeUtils.addSize(7680, 4320, captureSizes, "0");
                captureSizes.shareSizes("0", "1");
                captureSizes.shareSizes("0", "6");
                captureSizes.shareSizes("0", "7");

                // This putSizes on captureSizes "1" comes after "1" was shared from "0" just
                // above, and its 15 sizes are the same list cameraSizes "0" got at the start of
                // this block.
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

                // Set between the captureSizes edits and the remaining cameraSizes edits; the
                // later lines touch only cameraSizes, so this position does not change what these
                // two names see.
                auxCameraA = fallbackSizes = captureSizes;

                // Camera "2" gets five sizes, the largest 3840x2160, and camera "4" then shares
                // that entry.
                cameraSizes.putSizes("2", new Size[]{
                        new Size(3840, 2160),
                        new Size(1920, 1080),
                        new Size(1920, 864),
                        new Size(1280, 960),
                        new Size(1080, 1080)
                });
                cameraSizes.shareSizes("2", "4");

                // Camera "10" gets 24 sizes that mix the camera "0" entries with others such as
                // 4032x3024 and 3264x2448, and camera "11" then shares it.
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
                cameraSizes.shareSizes("10", "11");
                auxCameraB = altSizes = cameraSizes;
                // Same preset call as in the d199 and d204 block.
                cameraPresets.resetPrimary(30, new Size(7680, 4320));
                break;

            // d205 touches only captureSizes "0" and fallbackSizes; unlike the other two blocks,
            // auxCameraA and the regular names are left as they were.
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
                // Only fallbackSizes is pointed at captureSizes here.
                fallbackSizes = captureSizes;
                cameraPresets.resetPrimary(30, new Size(7680, 4320));
                break;

            // Any other code changes no table and makes no preset call.
            default:
                break;
        }
    }

    public static void configureBlackShark(String model) {
        // Only model code d198, compared ignoring case, changes anything; any other code returns
        // with the tables and presets untouched.
        if (model.equalsIgnoreCase("d198")) {
            // Camera "0" gets 16 sizes through setSizes, not putSizes, with 4000x3000 first.
            cameraSizes.setSizes("0", new Size[]{new Size(4000, 3000), new Size(3240, 2464), new Size(4000, 2250), new Size(3840, 2160), new Size(2592, 1944), new Size(2592, 1940), new Size(3280, 1844), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            // Camera "1" gets ten sizes, each of which also appears in the "0" list.
            cameraSizes.setSizes("1", new Size[]{new Size(2592, 1940), new Size(2592, 1458), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1560, 720), new Size(1280, 720)});
            // This makes altSizes, auxCameraB and cameraSizes one shared table, so any later
            // edit made through one of them shows in all three.
            altSizes = auxCameraB = cameraSizes;
            Integer fps = 480;
            Size size = new Size(4000, 3000);
            // setLimit receives 480 and 4000x3000, the largest entry of camera "0" above.
            cameraPresets.setLimit(fps, size);
        }
    }

    public static void configureGoogle(String model) {
        // Two groups of model codes: d196 and d197 add ten sizes to camera "0" and return at once,
        // while d186 to d190 set several cameras through altSizes below; any other code changes
        // nothing.
        if (model.equalsIgnoreCase("d197") || model.equalsIgnoreCase("d196")) {
            // addSizes on cameraSizes only; this group makes no alias and no preset call.
            cameraSizes.addSizes("0", new Size[]{new Size(2560, 1280), new Size(1920, 1440), new Size(2688, 1512), new Size(2048, 1536), new Size(3264, 1836), new Size(2592, 1944), new Size(3840, 2160), new Size(4032, 2268), new Size(3200, 2400), new Size(3264, 2448)});
            return;
        }

        // d191 to d195 keep their tables unchanged
        if (!model.equalsIgnoreCase("d195") && !model.equalsIgnoreCase("d194") && !model.equalsIgnoreCase("d192") && !model.equalsIgnoreCase("d193") && !model.equalsIgnoreCase("d191") && (model.equalsIgnoreCase("d189") || model.equalsIgnoreCase("d190") || model.equalsIgnoreCase("d188") || model.equalsIgnoreCase("d187") || model.equalsIgnoreCase("d186"))) {
            // These edits go to whatever altSizes references at this moment, which is
            // cameraSizes if an earlier preset aliased the two.
            altSizes.setSizes("0", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
            // Camera "1" gets the two smallest sizes of the "0" list, 1920x1080 and 1280x720.
            altSizes.setSizes("1", new Size[]{new Size(1920, 1080), new Size(1280, 720)});
            // Camera "3" gets the "0" list with 3264x1836 placed between 3840x2160 and 2688x1512,
            // six sizes.
            altSizes.setSizes("3", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
            // Camera "4" is set, with the same six sizes as "3", only for d188 and d186.
            if (model.equalsIgnoreCase("d188") || model.equalsIgnoreCase("d186")) {
                altSizes.setSizes("4", new Size[]{new Size(4032, 2268), new Size(3840, 2160), new Size(3264, 1836), new Size(2688, 1512), new Size(1920, 1080), new Size(1280, 720)});
            }

            // altSizes is not reassigned here, so auxCameraB follows whatever altSizes already
            // points to.
            auxCameraB = altSizes;
            // setLimit gets 60 and 4096x3072, larger than any size set in this block, whose
            // largest is 4032x2268.
            Integer fps = 60;
            Size size = new Size(4096, 3072);
            cameraPresets.setLimit(fps, size);
        }
    }

    public static void configureHonor(String model) {
        // fps and size are declared once and assigned in whichever of the first two blocks runs;
        // the third block uses its own locals.
        Integer fps;
        Size size;
        // d182 sets only camera "0", 24 sizes through setSizes, topped by 4080x3072.
        if (model.equalsIgnoreCase("d182")) {
            cameraSizes.setSizes("0", new Size[]{new Size(4080, 3072), new Size(4032, 3024), new Size(4032, 2272), new Size(3024, 3024), new Size(3840, 2160), new Size(3264, 2448), new Size(4032, 1856), new Size(4032, 1728), new Size(3840, 1644), new Size(2560, 1440), new Size(2520, 1080), new Size(2360, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1260, 1080), new Size(1280, 960), new Size(1080, 1080), new Size(1576, 720), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(1024, 738), new Size(960, 720)});
            altSizes = auxCameraB = cameraSizes;
            fps = 240;
            size = new Size(4096, 3072);
            // The first two blocks make the same setLimit call, with 240 and 4096x3072.
            cameraPresets.setLimit(fps, size);
        } else {
            // d184 is tested only when the code is not d182.
            if (model.equalsIgnoreCase("d184")) {
                cameraSizes.setSizes("4", new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(3072, 3072), new Size(2772, 1344), new Size(2560, 1440), new Size(2520, 1080), new Size(2392, 1080), new Size(2320, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1576, 720), new Size(1552, 720), new Size(1440, 1080), new Size(1440, 1008), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1260, 1080), new Size(1080, 1080), new Size(1024, 768), new Size(1024, 738)});
                // copySizes names "4" as the source and "0" as the target, so camera "0" takes the
                // 21-size list just written to "4".
                cameraSizes.copySizes("4", "0");
                altSizes = auxCameraB = cameraSizes;
                fps = 240;
                size = new Size(4096, 3072);
                cameraPresets.setLimit(fps, size);
            } else {
                // Two more model strings share this block; it edits single sizes through AppEvents
                // rather than whole lists.
                if (model.equalsIgnoreCase("honormagic5pro") || model.equalsIgnoreCase("honormagic6pro")) {
                    // Cameras "0", "1", "2", "5" and "6" each get one setSize call; camera "4"
                    // gets a setSize and then seven addSize calls.
                    AppEvents.setSize(4096, 3072, cameraSizes, "0");
                    AppEvents.setSize(4064, 3048, cameraSizes, "1");
                    AppEvents.setSize(4096, 3072, cameraSizes, "2");
                    AppEvents.setSize(4032, 3024, cameraSizes, "4");
                    AppEvents.addSize(4096, 3072, cameraSizes, "4");
                    AppEvents.addSize(4096, 2304, cameraSizes, "4");
                    AppEvents.addSize(4096, 1872, cameraSizes, "4");
                    AppEvents.addSize(4096, 1760, cameraSizes, "4");
                    AppEvents.addSize(4032, 3024, cameraSizes, "4");
                    AppEvents.addSize(4032, 1840, cameraSizes, "4");
                    AppEvents.addSize(3840, 2160, cameraSizes, "4");
                    AppEvents.setSize(4064, 3048, cameraSizes, "5");
                    AppEvents.setSize(4096, 3072, cameraSizes, "6");
                    // Aliases set after the cameraSizes edits and before the fallbackSizes edits,
                    // which touch a different table.
                    altSizes = auxCameraB = cameraSizes;
                    // fallbackSizes "0" gets six sizes headed by 7680x4320, then "2", "4", "6" and
                    // "7" copy it before "4" gets seven more sizes below.
                    fallbackSizes.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
                    fallbackSizes.copySizes("0", "2");
                    fallbackSizes.copySizes("0", "4");
                    fallbackSizes.copySizes("0", "6");
                    fallbackSizes.copySizes("0", "7");
                    AppEvents.addSize(4096, 3072, fallbackSizes, "4");
                    AppEvents.addSize(4096, 2304, fallbackSizes, "4");
                    AppEvents.addSize(4096, 1872, fallbackSizes, "4");
                    AppEvents.addSize(4096, 1760, fallbackSizes, "4");
                    AppEvents.addSize(4032, 3024, fallbackSizes, "4");
                    AppEvents.addSize(4032, 1840, fallbackSizes, "4");
                    AppEvents.addSize(3840, 2160, fallbackSizes, "4");
                    // The other two now reference fallbackSizes itself, so the sizes added for
                    // "4" above are also seen through auxCameraA and captureSizes.
                    captureSizes = auxCameraA = fallbackSizes;
                    Integer videoFps = 30;
                    Size videoSize = new Size(7680, 4320);
                    Integer photoFps = 240;
                    Size photoSize = new Size(4096, 3072);
                    // setLimits is called with two pairs, 30 with 7680x4320 and 240 with
                    // 4096x3072; the other two blocks call setLimit with one pair.
                    cameraPresets.setLimits(videoFps, videoSize, photoFps, photoSize);
                }

            }
        }
    }

    public static void configureHtc() {
        // Reads Build.MODEL, lower-cased, and takes no argument; a model matching neither group
        // changes nothing.
        String model = Build.MODEL.toLowerCase();
        switch (model) {
            // Three model strings share a setLimit call with 30 and 4032x3024 and change no table.
            case "htc_imedugl":
            case "htc 2q55100":
            case "htc_2q55100": {
                Integer fps = 30;
                Size size = new Size(4032, 3024);
                cameraPresets.setLimit(fps, size);
                break;
            }
            // One model gets nine sizes for camera "0", up to 1600x1200, through setPreviewSizes
            // and setPictureSizes.
            case "htc_2q4d100": {
                SizeTable table = cameraSizes;
                // This single array instance is passed to both calls below.
                Size[] sizes = {new Size(1280, 720), new Size(1440, 720), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1600, 1200)};
                table.setPreviewSizes("0", sizes);
                table.setPictureSizes("0", sizes);
                break;
            }
            default:
                break;
        }
    }

    public static void configureHuawei() {
        // Reads Build.MODEL and tests lower-cased substrings in a fixed order; the first test that
        // matches picks the branch, so a model string holding two tested prefixes gets the earlier
        // one. A model matching none of them changes nothing.
        String model = Build.MODEL;
        if (model.toLowerCase().contains("col-")) {
            // Only 1920x1080 is removed from camera "0"; no alias or preset is set.
            AppEvents.removeSize(1920, 1080, cameraSizes, "0");
        } else if (model.toLowerCase().contains("stf-")) {
            // Camera "0" gets two sizes and camera "1" copies them; no aliases are set in this
            // branch.
            cameraSizes.setSizes("0", new Size[]{new Size(1536, 864), new Size(1920, 1080)});
            cameraSizes.copySizes("0", "1");
        } else if (model.toLowerCase().contains("oxf-")) {
            // Camera "0" gets 19 sizes, copied to "2" before "4" gets its own twelve.
            cameraSizes.setSizes("0", new Size[]{new Size(1536, 864), new Size(1088, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(3648, 1640), new Size(3264, 1840), new Size(2592, 1952), new Size(3648, 2056), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2448), new Size(2736, 2736), new Size(3648, 2736)});
            cameraSizes.copySizes("0", "2");
            cameraSizes.setSizes("4", new Size[]{new Size(1536, 864), new Size(1312, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(1456, 1456), new Size(2048, 1536), new Size(4608, 2064), new Size(3840, 2160), new Size(2592, 2592), new Size(3456, 2592), new Size(4608, 2592)});
            // Set after the three setSizes and copy calls, so the two regular names share the
            // filled table.
            altSizes = auxCameraB = cameraSizes;
        } else if (!model.toLowerCase().contains("clt-") && !model.toLowerCase().contains("eml-") && !model.toLowerCase().contains("yal-") && !model.toLowerCase().contains("alp-")) {
            // Reached only when the model holds none of the first three prefixes and none of the
            // four tested in the condition just above, which go to the last else of this chain.
            // Models with vog- or ele- skip this block and go to its else further down.
            if (!model.toLowerCase().contains("vog-") && !model.toLowerCase().contains("ele-")) {
                // Models with lio- or tas- skip this block and go to its else; the rest are tested
                // for els- and then ana-.
                if (!model.toLowerCase().contains("lio-") && !model.toLowerCase().contains("tas-")) {
                    // els- sets five cameras, "0", "1", "2", "4" and "6", all through setSizes.
                    if (model.toLowerCase().contains("els-")) {
                        cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
                        cameraSizes.setSizes("1", new Size[]{new Size(3840, 2160), new Size(3264, 1836), new Size(3264, 1680), new Size(3264, 1504), new Size(1600, 1200), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1216, 912), new Size(1024, 768), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
                        cameraSizes.setSizes("2", new Size[]{new Size(3072, 3072), new Size(3264, 2448), new Size(2448, 2448), new Size(3120, 2340), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2688, 2016), new Size(2592, 1952), new Size(4096, 1864), new Size(3264, 1840), new Size(3648, 1824), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1088, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1712, 720), new Size(1584, 720), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
                        cameraSizes.setSizes("4", new Size[]{new Size(3840, 2592), new Size(2592, 2592), new Size(3008, 2256), new Size(3840, 2160), new Size(3648, 2056), new Size(2592, 1952), new Size(3840, 1920), new Size(3840, 1808), new Size(3840, 1744), new Size(2048, 1536), new Size(1456, 1456), new Size(2368, 1080), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1080), new Size(1440, 1080), new Size(1280, 1080), new Size(1248, 1080), new Size(1200, 1080), new Size(1280, 960), new Size(1536, 864), new Size(1440, 720), new Size(1280, 720), new Size(1088, 720), new Size(960, 720), new Size(720, 720)});
                        cameraSizes.setSizes("6", new Size[]{new Size(2448, 2448), new Size(3840, 2160), new Size(3264, 1840), new Size(3840, 1648), new Size(2048, 1536), new Size(1456, 1456), new Size(2560, 1080), new Size(2368, 1080), new Size(2336, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 960), new Size(1280, 960), new Size(1536, 864), new Size(1680, 720), new Size(1440, 720), new Size(1280, 720), new Size(960, 720), new Size(720, 720)});
                        // Two separate assignments with the same effect as the chained form used
                        // elsewhere.
                        auxCameraB = cameraSizes;
                        altSizes = cameraSizes;
                        // This runs after the aliasing, so the added size also appears through
                        // auxCameraB and altSizes.
                        AppEvents.addSize(4096, 3072, cameraSizes, "2");
                    } else if (model.toLowerCase().contains("ana-")) {
                        // ana- sets only camera "0", 13 sizes ending in 4096x3072.
                        cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 1648), new Size(3264, 1840), new Size(4096, 1864), new Size(2592, 1952), new Size(2688, 2016), new Size(3840, 2160), new Size(3008, 2256), new Size(3120, 2340), new Size(2448, 2448), new Size(3264, 2448), new Size(3072, 3072), new Size(4096, 3072)});
                        altSizes = auxCameraB = cameraSizes;
                    }
                } else {
                    // lio- and tas-: mergeSizes and then addSizes both write camera "0", and three
                    // sizes, 1920x1080, 2560x1080 and 2048x1536, appear in both arrays.
                    cameraSizes.mergeSizes("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536), new Size(3840, 2160)});
                    cameraSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2336, 1080), new Size(2560, 1080), new Size(2560, 1440), new Size(2048, 1536)});
                    auxCameraB = cameraSizes;
                    altSizes = cameraSizes;
                    // The copy to "4" runs after both writes to "0", so "4" takes the combined
                    // entry; it also runs after the aliasing, which shares one object and so does
                    // not affect the copy.
                    cameraSizes.copySizes("0", "4");
                    // Camera "6" is not written elsewhere in this branch, so the removal applies
                    // to whatever "6" holds in the table at this point.
                    AppEvents.removeSize(1920, 1080, cameraSizes, "6");
                }
            } else {
                // vog- and ele-: unlike the lio-/tas- branch, this one sets no aliases, so
                // auxCameraB and altSizes keep their own tables.
                cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), new Size(2560, 1080), new Size(2048, 1536)});
                cameraSizes.addSizes("0", new Size[]{new Size(2336, 1080), new Size(2560, 1440)});
                // The copy to "4" sits between the writes to "0": "4" takes the five sizes from
                // setSizes and addSizes but is copied before 3264x1840 is added to "0".
                cameraSizes.copySizes("0", "4");
                AppEvents.addSize(3264, 1840, cameraSizes, "0");
                // Same removal on camera "6" as in the lio-/tas- branch.
                AppEvents.removeSize(1920, 1080, cameraSizes, "6");
            }
        } else {
            // For clt-, eml-, yal- and alp-: two single-size additions to camera "0", one through
            // AppEvents.addSize with width and height first and one through SizeTable.addSize with
            // the camera id first.
            AppEvents.addSize(1920, 1080, cameraSizes, "0");
            cameraSizes.addSize("0", new Size(2560, 1440));
        }

    }

    /**
     * A chain over six code groups, d158 with d155, then d152, d153, d157, d154 and d150, followed
     * by a preset call that every code reaches, matched or not. code must be non-null.
     */
    public static void configureLg(String code)
    {
        if (code.equalsIgnoreCase("d158") || code.equalsIgnoreCase("d155"))
        {
            cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), // 16:9
                    new Size(1440, 1080), // 4:3
                    new Size(1408, 1152), // 11:9
                    new Size(2048, 1536), // 4:3
                    new Size(3264, 1632), // 2:1
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3492, 3492), // 1:1
                    new Size(3840, 2160)  // 16:9
            });
            // Copied right after "0" is set, so camera "2" takes the same nine sizes.
            cameraSizes.copySizes("0", "2");
            // This assigns a reference, not a copy. From here auxCameraB, altSizes and
            // cameraSizes name one table, so a later change through any of them shows in all
            // three.
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
            // fallbackSizes "0" gets one size, 4656x3492, whose 16,258,752 pixels exceed the
            // largest regular size in "0", 3492x3492 at 12,194,064.
            fallbackSizes.addSizes("0", new Size[]{
                    new Size(4656, 3492), // 4:3
            });
            // Copied to "2" after the addition, so high-res camera "2" also takes 4656x3492.
            fallbackSizes.copySizes("0", "2");
            // Both names now refer to fallbackSizes, including the sizes added to its key "0"
            // above.
            captureSizes = fallbackSizes;
            auxCameraA = fallbackSizes;
        }
        else if (code.equalsIgnoreCase("d152"))
        {
            // d152 repeats the d158 steps for cameraSizes; it differs only in the seven sizes
            // fallbackSizes "0" gets below.
            cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), // 16:9
                    new Size(1440, 1080), // 4:3
                    new Size(1408, 1152), // 11:9
                    new Size(2048, 1536), // 4:3
                    new Size(3264, 1632), // 2:1
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3492, 3492), // 1:1
                    new Size(3840, 2160)  // 16:9
            });
            cameraSizes.copySizes("0", "2");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
            // Seven sizes here against one for d158 and d155, the largest 7680x4320.
            fallbackSizes.addSizes("0", new Size[]{new Size(4656, 3492), // 4:3
                    new Size(5760, 3240), // 16:9
                    new Size(5760, 4320), // 4:3
                    new Size(6016, 2776), // arbitrary
                    new Size(6016, 3384), // 16:9
                    new Size(7680, 3296), // arbitrary
                    new Size(7680, 4320)  // 16:9
            });
            fallbackSizes.copySizes("0", "2");
            captureSizes = fallbackSizes;
            auxCameraA = fallbackSizes;
        }
        else if (code.equalsIgnoreCase("d153"))
        {
            // d153 fills cameraSizes only: ten sizes, the d158 list with its first two swapped and
            // 4032x2272 added, copied to "2" and "3". fallbackSizes, captureSizes and auxCameraA
            // are not touched.
            cameraSizes.setSizes("0", new Size[]{new Size(1440, 1080), // 4:3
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
            cameraSizes.copySizes("0", "2");
            cameraSizes.copySizes("0", "3");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
        }
        else if (code.equalsIgnoreCase("d157"))
        {
            // d157 sets "0" and "2" separately: "2" holds the ten "0" sizes in the same order,
            // then 4160x3120 and 4656x2620.
            cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), // 16:9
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
            cameraSizes.setSizes("2", new Size[]{new Size(1920, 1080), // 16:9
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
            // The if has no braces, so only the copy to "5" depends on the Build.MODEL substring;
            // the two assignments after it run for every d157 device.
            if (Build.MODEL.toLowerCase().contains("lm-g810ea"))
                cameraSizes.copySizes("0", "5");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
        }
        else if (code.equalsIgnoreCase("d154"))
        {
            // d154 sets "0" to 17 sizes and "2" to 18; "2" is the same set plus 4160x2080, in a
            // different order.
            cameraSizes.setSizes("0", new Size[]{new Size(4032, 2272), // arbitrary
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
            cameraSizes.setSizes("2", new Size[]{new Size(4032, 2272), // arbitrary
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
            // Camera "3" gets only two sizes, through SizeUtils.addSize.
            SizeUtils.addSize(1920, 1080, cameraSizes, "3");
            SizeUtils.addSize(1280, 768, cameraSizes, "3");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
        }
        else if (code.equalsIgnoreCase("d150"))
        {
            // d150 puts one size into camera "0" through insertSize rather than addSize.
            SizeUtils.insertSize(3840, 2160, cameraSizes, "0");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
        }
        // Outside the chain, so every code, matched or not, gets putFrameRates with the pairs (30,
        // 7680x4320) and (60, 4160x3120).
        cameraPresets.putFrameRates(30, new Size(7680, 4320), 60, new Size(4160, 3120));
    }

    public static void configureMeizu(String key)
    {
        // Only d143 and d142 have cases; with no default label any other key matches nothing and
        // the method returns with no change. key must be non-null.
        switch (key.toLowerCase())
        {
        case "d143":
            // d143 fills camera "0" in two steps, seven sizes through setSizes and 28 through
            // addSizes, rather than one call.
            cameraSizes.setSizes("0", new Size[]{new Size(4080, 3060), // 4:3
                    new Size(4080, 2292), // arbitrary
                    new Size(4080, 1836), // 20:9
                    new Size(4000, 3000), // 4:3
                    new Size(3060, 3060), // 1:1
                    new Size(3840, 2160), // 16:9
                    new Size(3280, 2460)  // 4:3
            });
            cameraSizes.addSizes("0", new Size[]{new Size(3280, 1844), // arbitrary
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
            // This adds to the table captureSizes refers to now. The assignments at the end of this
            // case make auxCameraA and fallbackSizes that same table, so they see this size too.
            SizeUtils.addSize(7680, 4320, captureSizes, "0");
            // Camera "3" is filled the same way, 15 sizes then 17, and camera "1" copies it once
            // both steps are done.
            cameraSizes.setSizes("3", new Size[]{new Size(4080, 3060), // 4:3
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
            cameraSizes.addSizes("3", new Size[]{new Size(2464, 2464), // 1:1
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
            cameraSizes.copySizes("3", "1");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
            // captureSizes "3" gets nine sizes, is copied to "2", gets nine more, and is then
            // copied to "1". So "2" is copied after the first nine and before the second nine are
            // added, and "1" after both; moving either copy changes which additions precede it.
            captureSizes.addSizes("3", new Size[]{new Size(3840, 2160), // 16:9
                    new Size(3264, 2448), // 4:3
                    new Size(3264, 1836), // 16:9
                    new Size(3264, 1468), // arbitrary
                    new Size(3200, 2400), // 4:3
                    new Size(3200, 1440), // 20:9
                    new Size(2840, 2132), // arbitrary
                    new Size(2560, 1440), // 16:9
                    new Size(2448, 2448)  // 1:1
            });
            captureSizes.copySizes("3", "2");
            captureSizes.addSizes("3", new Size[]{new Size(4080, 3060), // 4:3
                    new Size(4080, 2292), // arbitrary
                    new Size(4080, 1836), // 20:9
                    new Size(4000, 3000), // 4:3
                    new Size(3060, 3060), // 1:1
                    new Size(3280, 2460), // 4:3
                    new Size(3280, 1844), // arbitrary
                    new Size(3280, 1476), // 20:9
                    new Size(2976, 2976)  // 1:1
            });
            captureSizes.copySizes("3", "1");
            // Pointed at captureSizes after all its edits; camera "0" of captureSizes received
            // 7680x4320 near the top of this case.
            auxCameraA = captureSizes;
            fallbackSizes = captureSizes;
            break;
        case "d142":
            // d142 fills camera "0" with 28 sizes through addSizes, the last two 5760x3240 and
            // 6016x3384.
            cameraSizes.addSizes("0", new Size[]{new Size(4080, 3060), // 4: 3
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
            // also added to captureSizes below.
            cameraSizes.addExtraSizes("0", new Size[]{new Size(5760, 4320), // 4:  3
                    new Size(5792, 4344), // 4:  3
                    new Size(7680, 3296), // arbitrary
                    new Size(6016, 4512), // 4:  3
                    new Size(7680, 4320)  // 16: 9
            });
            // altSizes is taken through copy() rather than plain assignment, and before the two
            // removals. auxCameraB is taken from altSizes after them.
            altSizes = cameraSizes.copy();
            SizeUtils.removeSize(5760, 4320, altSizes, "0");
            SizeUtils.removeSize(5792, 4344, altSizes, "0");
            auxCameraB = altSizes.copy();
            // captureSizes "0" gets seven sizes: the 5760x3240 and 6016x3384 that end the
            // cameraSizes list, then the five passed to addExtraSizes above.
            captureSizes.addSizes("0", new Size[]{new Size(5760, 3240), // 16: 9
                    new Size(6016, 3384), // 16: 9
                    new Size(5760, 4320), // 4:  3
                    new Size(5792, 4344), // 4:  3
                    new Size(7680, 3296), // arbitrary
                    new Size(6016, 4512), // 4:  3
                    new Size(7680, 4320)  // 16: 9
            });
            // auxCameraA and fallbackSizes follow captureSizes, while altSizes and auxCameraB hold
            // what copy() returned rather than cameraSizes itself.
            auxCameraA = captureSizes;
            fallbackSizes = captureSizes;
            // For this key, 7680 by 4320 is registered at 240, on top of the rates set by
            // configureLg.
            cameraPresets.putFrameRate(240, new Size(7680, 4320)); // 16:9
            break;
        }
    }

    public static void configureMotorola(String code)
    {
        // Two switches run in turn, the first on Build.MODEL and the second on the code argument,
        // so a device can take one change from each. code must be non-null.
        switch (Build.MODEL.toLowerCase())
        {
        case "motorola edge 20 pro":
        {
            // addSizes with 15 sizes up to 4000x3000; the array ends with a trailing comma, which
            // Java allows.
            cameraSizes.addSizes("0", new Size[]{new Size(1280, 720), // 16:9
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
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
            // SizeUtils.putFrameRate takes width and height first, then the preset object and the
            // number, here 60 with 4000x3000.
            SizeUtils.putFrameRate(4000, 3000, cameraPresets, 60);
            break;
        }
        // Twelve model strings share this block.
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
            // Only 1920 by 1080 under "0" is dropped for these models. auxCameraB and altSizes
            // are then pointed back at cameraSizes.
            SizeUtils.removeSize(1920, 1080, cameraSizes, "0");
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
            break;
        }
        case "motorola edge plus":
        {
            // 7680 by 4320 is dropped from captureSizes's "0", and the other two names are pointed
            // at it. cameraPresets still gets that size at 60 further down.
            SizeUtils.removeSize(7680, 4320, captureSizes, "0");
            auxCameraA = captureSizes;
            fallbackSizes = captureSizes;
            // Camera "0" of cameraSizes gets 24 sizes up to 6016x4512; none is 7680 wide.
            cameraSizes.addSizes("0", new Size[]{new Size(1280, 960), // 4:3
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
            auxCameraB = cameraSizes;
            altSizes = cameraSizes;
            SizeUtils.putFrameRate(7680, 4320, cameraPresets, 60);
            break;
        }
        default:
            break;
        }
        // Left unassigned at declaration: each case that falls to the call below assigns both, and
        // default returns first, which satisfies Java's definite-assignment rule.
        int width;
        int height;

        switch(code.toLowerCase())
        {
        // d146, d145 and d141 remove 7680x4320 from captureSizes "0", point the two other high-res
        // names at it, and pass that same size to putFrameRate with 240 below.
        case "d146":
        case "d145":
        case "d141":
            width = 7680;
            height = 4320;
            SizeUtils.removeSize(7680, 4320, captureSizes, "0");
            auxCameraA = captureSizes;
            fallbackSizes = captureSizes;
            break;
        // d148 changes no table; it only reaches the putFrameRate call with 4096x3072.
        case "d148":
            width = 4096;
            height = 3072;
            break;
        default:
            // other codes leave the frame rate presets untouched
            return;
        }
        // Reached only from the two groups above, each with its own width and height and the same
        // value 240.
        SizeUtils.putFrameRate(width, height, cameraPresets, 240);
    }

    /**
     * A switch on Build.MODEL, lower-cased, runs first; the deviceCode tests then run for every
     * device, so a model matched above can also match d132 or the other code below and have its
     * tables written again.
     */
    public static void configureOnePlus(String deviceCode) {
        // Known output sizes per device model
        switch (Build.MODEL.toLowerCase()) {
            // Six model strings share one case through comma-separated labels, a form that needs
            // Java 14 or later.
            case "oneplus 8t", "kb2000", "kb2001", "kb2003", "kb2005", "kb2007": {
                // Camera "0" gets 33 sizes through setSizes and ten more through setAltSizes; the
                // larger sizes, from 3840x2160 to 4000x3000, sit in the alt list.
                cameraSizes.setSizes("0", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2160, 1080), new Size(2376, 1080), new Size(2592, 1168), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(3265, 1208), new Size(2304, 1296), new Size(3168, 1440),
                        new Size(3264, 1472), new Size(4000, 1480), new Size(2688, 1512), new Size(3840, 1644),
                        new Size(2304, 1728), new Size(2328, 1748), new Size(4000, 1800), new Size(4000, 1818),
                        new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064),
                        new Size(2880, 2160)});
                cameraSizes.setAltSizes("0", new Size[]{new Size(3840, 2160), new Size(4000, 2250), new Size(3200, 2400),
                        new Size(2448, 2448), new Size(3264, 2448), new Size(3280, 2464), new Size(3456, 2592),
                        new Size(3840, 2880), new Size(3000, 3000), new Size(4000, 3000)});
                // This case sets no aliases, so auxCameraB and altSizes keep the
                // references they had before.
                cameraPresets.resetPrimary(60, new Size(4000, 3000));
                break;
            }
            // Thirteen model strings share this case.
            case "gm1900", "gm1910", "gm1911", "gm1913", "gm1915", "gm1917", "gm1920", "hd1900", "hd1901", "hd1903", "hd1905", "hd1907", "guacamole": {
                // Camera "0" gets eight sizes plus six alt sizes, camera "1" 22 sizes up to
                // 3456x3456, and camera "2" three alt sizes with no main list.
                cameraSizes.setSizes("0", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
                        new Size(3840, 2160)});
                cameraSizes.setAltSizes("0", new Size[]{new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448),
                        new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000)});
                cameraSizes.setSizes("1", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(2328, 1746), new Size(4000, 1800),
                        new Size(4160, 1920), new Size(2592, 1944), new Size(4608, 2080), new Size(4608, 2112),
                        new Size(3840, 2160), new Size(4096, 2304), new Size(3200, 2400), new Size(2448, 2448),
                        new Size(3264, 2448), new Size(4608, 2592), new Size(2976, 2976), new Size(3000, 3000),
                        new Size(4000, 3000), new Size(3120, 3120), new Size(3456, 3456)});
                cameraSizes.setAltSizes("2", new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1080, 1080)});
                altSizes = auxCameraB = cameraSizes;
                cameraPresets.resetPrimary(60, new Size(4000, 3000));
                break;
            }
            // Camera "0" gets, in one setSizes call, the fourteen sizes that the case above split
            // between its main list and its alt list.
            case "in2010", "in2011", "in2013", "in2015": {
                cameraSizes.setSizes("0", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
                        new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448),
                        new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000)});
                // Camera "1" gets 14 sizes, the largest 2328x1748.
                cameraSizes.setSizes("1", new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800),
                        new Size(1920, 822), new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(2328, 1748)});
                altSizes = auxCameraB = cameraSizes;
                // captureSizes's reference goes to auxCameraA and then to fallbackSizes. Whatever
                // those two fields held before is no longer reachable through them.
                fallbackSizes = auxCameraA = captureSizes;
                cameraPresets.resetPrimary(60, new Size(4000, 3000));
                break;
            }
            // Camera "0" is the 14-size list of the case above plus four sizes from 5760x4320 down
            // to 6016x2776, 18 in all.
            case "in2020", "in2023", "in2025": {
                cameraSizes.setSizes("0", new Size[]{new Size(1920, 864), new Size(2080, 960), new Size(1920, 1080),
                        new Size(3264, 1468), new Size(2688, 1512), new Size(4000, 1800), new Size(2592, 1944),
                        new Size(3840, 2160), new Size(3200, 2400), new Size(2448, 2448), new Size(3264, 2448),
                        new Size(2976, 2976), new Size(3000, 3000), new Size(4000, 3000), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
                // captureSizes "0" gets six sizes headed by 7680x4320.
                captureSizes.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240), new Size(6016, 2776)});
                // Keep these after the setSizes call on captureSizes. Each copy names entry "0" as
                // its source.
                captureSizes.copyEntry("0", "1");
                captureSizes.copyEntry("0", "2");
                captureSizes.copyEntry("0", "3");
                // Camera "1" gets the same 14 sizes as in the case above.
                cameraSizes.setSizes("1", new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 768), new Size(1600, 800),
                        new Size(1920, 822), new Size(1920, 864), new Size(1280, 960), new Size(1080, 1080),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(1200, 1200),
                        new Size(1600, 1200), new Size(2328, 1748)});
                // Camera "2" gets a long list that also ends with the four 5760-wide and 6016-wide
                // sizes, and copyEntry then gives it to "3".
                cameraSizes.setSizes("2", new Size[]{new Size(4000, 3000), new Size(3120, 3120), new Size(4000, 2250),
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
                cameraSizes.copyEntry("2", "3");
                altSizes = auxCameraB = cameraSizes;
                fallbackSizes = auxCameraA = captureSizes;
                cameraPresets.resetPrimary(60, new Size(7680, 4320));
                break;
            }
            // Thirteen model strings share this case; the d125 and d126 test inside it reads the
            // method argument, not Build.MODEL.
            case "le2100", "le2101", "le2103", "le2105", "le2110", "le2111", "le2113", "le2115", "le2120", "le2121", "le2123", "le2125", "le2127": {
                cameraSizes.setSizes("0", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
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
                // One size is inserted into camera "0" after the 43-size setSizes call.
                AppEvents.insertSize(6016, 3384, cameraSizes, "0");
                // Camera "2" gets a separate list headed by 4096x3072.
                cameraSizes.setSizes("2", new Size[]{new Size(4096, 3072), new Size(3072, 3072), new Size(4000, 3008),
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
                // For d125 and d126 only, captureSizes "0" gets five sizes, copied by copyEntry to
                // "2", and then cameras "0" and "2" of cameraSizes are set again with just
                // 6016x3384 and 5760x3240, after the longer lists and the insert above.
                if (deviceCode.equalsIgnoreCase("d125") || deviceCode.equalsIgnoreCase("d126")) {
                    captureSizes.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384),
                            new Size(5760, 4320), new Size(5760, 3240)});
                    captureSizes.copyEntry("0", "2");
                    cameraSizes.setSizes("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
                    cameraSizes.setSizes("2", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
                }
                // Set after the optional d125/d126 block so the aliases point at captureSizes
                // whether or not that block ran.
                fallbackSizes = auxCameraA = captureSizes;
                altSizes = auxCameraB = cameraSizes;
                // resetPrimary with 120 and 7680x4320 for every model in this case, whether or not
                // captureSizes was filled.
                cameraPresets.resetPrimary(120, new Size(7680, 4320));
                break;
            }
            // Two model strings; camera "0" gets 48 sizes ending in 5760x3240 and 6016x3384.
            case "mt2110", "mt2111": {
                cameraSizes.setSizes("0", new Size[]{new Size(1024, 768), new Size(1280, 720), new Size(1280, 768),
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
                altSizes = auxCameraB = cameraSizes;
                // This is the cameraSizes "0" list above minus its last four entries: 4000x3000,
                // 4096x3072, 5760x3240 and 6016x3384. No other branch touches reserveSizes.
                reserveSizes.setAltSizes("0", new Size[]{new Size(1024, 768), new Size(1280, 720), new Size(1280, 768),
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
                // captureSizes "0" gets four sizes headed by 7680x4320.
                captureSizes.setSizes("0", new Size[]{new Size(7680, 4320), new Size(7680, 3296), new Size(6016, 3384),
                        new Size(5760, 4320)});
                fallbackSizes = auxCameraA = captureSizes;
                cameraPresets.resetPrimary(120, new Size(7680, 4320));
                break;
            }
            // Five model strings; only camera "0" is set, with 23 sizes.
            case "ne2210", "ne2211", "ne2213", "ne2215", "ne2217": {
                cameraSizes.setSizes("0", new Size[]{new Size(4000, 3008), new Size(4000, 2252), new Size(3840, 2160),
                        new Size(3280, 2464), new Size(3264, 2448), new Size(4000, 1792), new Size(3840, 1644),
                        new Size(2592, 1944), new Size(3216, 1440), new Size(2560, 1440), new Size(1920, 1440),
                        new Size(2520, 1080), new Size(2412, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1440, 1080), new Size(1200, 1200), new Size(1600, 800), new Size(1280, 960),
                        new Size(1080, 1080), new Size(1608, 720), new Size(1280, 720), new Size(1024, 768)});
                altSizes = auxCameraB = cameraSizes;
                // The size passed, 4000x3008, is the first entry of the list above.
                cameraPresets.resetPrimary(120, new Size(4000, 3008));
                break;
            }
            // This label is compared with Build.MODEL, not with deviceCode. Cameras "0" and "1"
            // get the same eleven sizes, up to 1920x1080, with no alias and no preset call.
            case "d123": {
                cameraSizes.setSizes("0", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080)});
                cameraSizes.setSizes("1", new Size[]{new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1024, 768),
                        new Size(1280, 768), new Size(1600, 800), new Size(1920, 822), new Size(1920, 864),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080)});
                break;
            }
            default:
                break;
        }
        // Runs after the switch for every model. d132 sets cameras "0" and "2" through setSizes,
        // setAltSizes and copyEntry, then captureSizes the same way.
        if (deviceCode.equalsIgnoreCase("d132")) {
            // 27 sizes headed by 4096x3072; 6016x3384 and 5760x3240 go in the alt list on the next
            // call.
            cameraSizes.setSizes("0", new Size[]{new Size(4096, 3072), new Size(4000, 3000), new Size(3840, 2160), new Size(3280, 2464),
                    new Size(3136, 2352), new Size(3840, 1644), new Size(3136, 1760), new Size(3216, 1440),
                    new Size(2304, 1728), new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440),
                    new Size(2520, 1080), new Size(2412, 1080), new Size(2304, 1032), new Size(2160, 1080),
                    new Size(1920, 1080), new Size(1640, 1232), new Size(1440, 1080), new Size(1640, 928),
                    new Size(1200, 1200), new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080),
                    new Size(1608, 720), new Size(1280, 720), new Size(1024, 768)});
            cameraSizes.setAltSizes("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240)});
            // copyEntry runs after both the main and alt lists of "0" are set.
            cameraSizes.copyEntry("0", "2");
            altSizes = auxCameraB = cameraSizes;
            captureSizes.setSizes("0", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            captureSizes.copyEntry("0", "2");
            fallbackSizes = auxCameraA = captureSizes;
            // configure receives three pairs: 30 with 7680x4320, 60 with 6016x3384 and 240 with
            // 3840x2160.
            cameraPresets.configure(30, new Size(7680, 4320), 60, new Size(6016, 3384), 240, new Size(3840, 2160));
        } else if (deviceCode.equalsIgnoreCase("oneplus12")) {
            // For the other code, single sizes are appended to cameras "0", "1", "3", "4" and "5"
            // through AppEvents.appendSize.
            AppEvents.appendSize(4096, 3072, cameraSizes, "0");
            AppEvents.appendSize(3280, 2464, cameraSizes, "1");
            AppEvents.appendSize(4000, 3000, cameraSizes, "3");
            AppEvents.appendSize(4096, 3072, cameraSizes, "4");
            AppEvents.appendSize(4096, 3072, cameraSizes, "5");
            // setExtraSizes gives the same six large sizes to "0", "1", "3" and "4"; camera "5"
            // gets only its appended 4096x3072.
            cameraSizes.setExtraSizes("0", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            cameraSizes.setExtraSizes("1", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            cameraSizes.setExtraSizes("3", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            cameraSizes.setExtraSizes("4", new Size[]{new Size(5760, 3240), new Size(5760, 4320), new Size(6016, 4512), new Size(5792, 4344),
                    new Size(7680, 4320), new Size(7680, 3296)});
            altSizes = auxCameraB = cameraSizes;
            // resetPrimary with 480 and 7680x4320, the largest of the extra sizes.
            cameraPresets.resetPrimary(480, new Size(7680, 4320));
        }
    }

    public static void configureOppo(String deviceName)
    {
        // Build.MODEL picks the index, while the deviceName argument is used only for the d118
        // test at the end.
        String model = Build.MODEL.toLowerCase();
        // -1 matches no case of the second switch, so an unlisted model goes to its default and
        // changes nothing there.
        int index = -1;
        switch(model)
        {
            case "peem00":
                index = 0;
                break;
            case "opg03":
                index = 1;
                break;
            case "cph2023":
                index = 2;
                break;
            case "cph2025":
                index = 3;
                break;
            case "cph2159":
                index = 4;
                break;
            case "cph2173":
                index = 5;
                break;
            case "cph2305":
                index = 6;
                break;
            default:
                break;
        }
        SizeTable table;
        // Several indices share cases: 0, 1 and 5 together, 2 and 3 together, then 4 and 6 alone.
        switch(index)
        {
            case 0:
            case 1:
            case 5:
                // Camera "0" gets 44 sizes up to 4096x3072.
                cameraSizes.addSizes("0", new Size[] { new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860), new Size(1920, 864), new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(2304, 1296), new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728), new Size(2328, 1746), new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064), new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448), new Size(2464, 2464), new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072) });
                // The chained assignment makes auxCameraB and altSizes refer to the same object
                // as cameraSizes. Any later change through one of them shows up in all three.
                auxCameraB = altSizes = cameraSizes;
                // resetPrimary with 60 and 4096x3072, the last entry of the list.
                cameraPresets.resetPrimary(60, new Size(4096, 3072));
                break;
            // Indices 2 and 3 add four sizes, point the two regular names at cameraSizes through a
            // local, and make no preset call.
            case 2:
            case 3:
                cameraSizes.addSizes("0", new Size[] { new Size(1920, 1080), new Size(2160, 1080), new Size(3264, 1836), new Size(3840, 2160) });
                table = cameraSizes;
                altSizes = table;
                auxCameraB = table;
                break;
            // Index 4 adds seven sizes with addSizes, two with addSize and three with insertSize,
            // all to camera "0".
            case 4:
                cameraSizes.addSizes("0", new Size[] { new Size(1024, 768), new Size(1280, 720), new Size(1600, 720), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1440) });
                AppEvents.addSize(2304, 1728, cameraSizes, "0");
                AppEvents.addSize(3264, 1472, cameraSizes, "0");
                // The inline assignment points altSizes at cameraSizes before the insert. The
                // next two inserts therefore also land in cameraSizes.
                AppEvents.insertSize(2592, 1944, altSizes = cameraSizes, "0");
                AppEvents.insertSize(2448, 2448, altSizes, "0");
                AppEvents.insertSize(3264, 1840, altSizes, "0");
                // altSizes already refers to cameraSizes from the inline assignment, so auxCameraB
                // joins the same table.
                table = altSizes;
                auxCameraB = table;
                break;
            case 6:
                // This is the index 0/1/5 list with five 8K sizes appended. captureSizes gets only
                // those five.
                cameraSizes.addSizes("0", new Size[] { new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860), new Size(1920, 864), new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(2304, 1296), new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728), new Size(2328, 1746), new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064), new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448), new Size(2464, 2464), new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                // This captureSizes call adds just the five largest sizes.
                captureSizes.addSizes("0", new Size[] { new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                auxCameraB = altSizes = cameraSizes;
                // fallbackSizes and auxCameraA now alias captureSizes, so they share its sizes
                // rather than keeping separate tables.
                fallbackSizes = auxCameraA = captureSizes;
                // resetPrimary with 240 and 7680x4320, the largest of those five.
                cameraPresets.resetPrimary(240, new Size(7680, 4320));
                break;
            default:
                break;
        }
        // This device additionally gets the 8K sizes, also copied from camera "0" to camera "3"
        if(deviceName.equalsIgnoreCase("d118"))
        {
            // Applies to camera "0" before the five large sizes are added on the next line, so
            // those sizes are added after this call.
            AppEvents.limitSize(4096, 3072, cameraSizes, "0");
            cameraSizes.addSizes("0", new Size[] { new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
            // Camera "3" copies "0" after the limit and the additions, on both tables.
            cameraSizes.copySizes("0", "3");
            captureSizes.addSizes("0", new Size[] { new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
            captureSizes.copySizes("0", "3");
            // These run for d118 whatever the index was, so they set the aliases even when the
            // index switch set none, as for an unlisted model.
            auxCameraB = altSizes = cameraSizes;
            fallbackSizes = auxCameraA = captureSizes;
            // Comes after any resetPrimary call the index switch made, so for d118 240 with
            // 7680x4320 is the last one here.
            cameraPresets.resetPrimary(240, new Size(7680, 4320));
        }
    }

    public static void configureRealme()
    {
        // Only Build.MODEL is used; the method takes no argument. Lower-cased model strings map to
        // indices 0 to 12 in the first switch.
        String model = Build.MODEL;
        // -1 stays for an unlisted model and reaches the default of the second switch, which
        // returns.
        int index = -1;
        switch(model.toLowerCase())
        {
            case "rmx2001":
                index = 0;
                break;
            case "rmx2170":
                index = 1;
                break;
            case "rmx2202":
                index = 2;
                break;
            case "rmx3301":
                index = 3;
                break;
            case "rmx3312":
                index = 4;
                break;
            case "rmx3363":
                index = 5;
                break;
            case "rmx3366":
                index = 6;
                break;
            case "rmx3370":
                index = 7;
                break;
            case "rmx3551":
                index = 8;
                break;
            case "rmx3700":
                index = 9;
                break;
            case "rmx3706":
                index = 10;
                break;
            case "rmx3709":
                index = 11;
                break;
            case "rmx2063l1":
                index = 12;
                break;
            default:
                break;
        }
        switch(index) {
            case 0:
                // Index 0 sets camera "0" to two sizes through setSizes, the only setSizes call in
                // this method, and then breaks to the aliasing at the end.
                cameraSizes.setSizes("0", new Size[] { new Size(1920, 1080), new Size(1280, 720) });
                break;
            case 1:
                // Index 1 adds 15 sizes and returns, so no alias and no preset call follow.
                cameraSizes.addSizes("0", new Size[] { new Size(1280, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(1920, 1440), new Size(3264, 1472), new Size(2304, 1728), new Size(2592, 1944) });
                return;
            case 2:
            case 6:
                // Indices 2 and 6 add one long list to camera "0", call resetPrimary with 240 and
                // 4096x3072, and return before the aliasing.
                cameraSizes.addSizes("0", new Size[] { new Size(4096, 3072), new Size(4096, 2304), new Size(4096, 1840), new Size(4000, 3000), new Size(4000, 2256), new Size(4000, 1800), new Size(3840, 2160), new Size(3840, 1644), new Size(3456, 2592), new Size(3280, 2464), new Size(3280, 1848), new Size(3280, 1480), new Size(3264, 2448), new Size(3264, 1836), new Size(3200, 2400), new Size(3168, 1358), new Size(3072, 3072), new Size(3000, 3000), new Size(2592, 1944), new Size(2464, 2464), new Size(2448, 2448), new Size(2400, 1080), new Size(2400, 1028), new Size(2376, 1018), new Size(2592, 1168), new Size(2304, 1728), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 860), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1584, 720), new Size(1536, 1152), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(1024, 768) });
                cameraPresets.resetPrimary(240, new Size(4096, 3072));
                return;
            case 3:
            case 4:
            case 8:
                // Indices 3, 4 and 8 add a long list headed by 4096x3072 and break, so they reach
                // the aliasing at the end.
                cameraSizes.addSizes("0", new Size[] { new Size(4096, 3072), new Size(4080, 3060), new Size(4000, 3000), new Size(4096,2304), new Size(3072, 3072), new Size(4080, 3060), new Size(4080, 2304), new Size(3060, 3060), new Size(4000, 2250), new Size(3840, 2160), new Size(3280, 2464), new Size(3264, 2448), new Size(3200, 2400), new Size(4096, 1834), new Size(4080, 1834), new Size(4000, 1790), new Size(3840, 1644), new Size(2464, 2464), new Size(3264, 1836), new Size(2752, 2064), new Size(2592, 1944), new Size(3216, 1440), new Size(2752, 1548), new Size(2328, 1746), new Size(2304, 1728), new Size(1944, 1944), new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440), new Size(2520, 1080), new Size(2412, 1080), new Size(2400, 1080), new Size(2376, 1018), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 864), new Size(1920, 860), new Size(1440, 1080), new Size(1200, 1200),new Size(1312, 984), new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080), new Size(1608, 720), new Size(1600, 720), new Size(1584, 720), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(960, 720) });
                cameraPresets.resetPrimary(240, new Size(4096, 3072));

                // Only rmx3551 among indices 3, 4 and 8 gets the 8K sizes on captureSizes and the
                // extra 7680x4320 rate entry.
                if(model.toLowerCase().equalsIgnoreCase("rmx3551"))
                {
                    // Five sizes from 5760x3240 to 7680x4320 go to captureSizes "0".
                    captureSizes.addSizes("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                    // Both names become aliases of captureSizes after its sizes are added.
                    auxCameraA = fallbackSizes = captureSizes;
                    // AppEvents.putFrameRate takes width, height, the preset object and 240, the
                    // same number used by resetPrimary above.
                    AppEvents.putFrameRate(7680, 4320, cameraPresets, 240);
                }
                break;
            case 5:
                // Index 5 adds a list headed by 4096x3072 and returns without a preset call.
                cameraSizes.addSizes("0", new Size[] { new Size(4096, 3072), new Size(2752, 1548), new Size(2592, 1944), new Size(2464, 2464), new Size(2448, 2448), new Size(2400, 1080), new Size(2400, 1028), new Size(2304, 1728), new Size(2304, 1296), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1632, 918), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(1024, 768), new Size(960, 1080), new Size(960, 720) });
                return;
            case 7:
                // Index 7 adds a list headed by 4608x3456, then two single sizes to captureSizes
                // "0", and returns.
                cameraSizes.addSizes("0", new Size[] { new Size(4608, 3456), new Size(4608, 2592), new Size(4608, 2080), new Size(4000, 3000), new Size(4000, 2250), new Size(4000, 1818), new Size(4000, 1800), new Size(3840, 2160), new Size(3840, 1644), new Size(3456, 3456), new Size(3456, 2592), new Size(3264, 2448), new Size(3264, 1836), new Size(3200, 2400), new Size(3200, 1440), new Size(3000, 3000), new Size(2592, 1944), new Size(2520, 1080), new Size(2448, 2448), new Size(2400, 1080), new Size(2328, 1748), new Size(2592, 1168), new Size(2304, 1728), new Size(2304, 1296), new Size(2304, 1046), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1584, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1024, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(960, 1080), new Size(960, 720) });
                AppEvents.addSize(5760, 3240, captureSizes, "0");
                AppEvents.addSize(7680, 4320, captureSizes, "0");
                // As in the rmx3551 branch, auxCameraA and fallbackSizes end up sharing
                // captureSizes.
                auxCameraA = fallbackSizes = captureSizes;
                return;
            case 9:
                // Indices 9 and 10 each add one size and call resetPrimary with 240: index 9 with
                // 3840x2160, the size it adds, and index 10 with 7680x4320 while adding 4096x3072.
                cameraSizes.addSize("0", new Size(3840, 2160));
                cameraPresets.resetPrimary(240, new Size(3840, 2160));
                return;
            case 10:
                cameraSizes.addSize("0", new Size(4096, 3072));
                cameraPresets.resetPrimary(240, new Size(7680, 4320));
                return;
            case 11:
                // The "all" key is passed here, while every other call in this method targets a
                // single camera id.
                AppEvents.limitSize(4096, 3072, cameraSizes, "all");
                // Index 11 adds the five large sizes to captureSizes "0" without pointing
                // auxCameraA or fallbackSizes at it, unlike index 7 and the one model among
                // indices 3, 4 and 8.
                captureSizes.addSizes("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                cameraPresets.resetPrimary(240, new Size(7680, 4320));
                return;
            case 12:
                // Index 12 adds ten sizes up to 1920x1080 and returns.
                cameraSizes.addSizes("0", new Size[] { new Size(1920, 1080), new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1024, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1152, 864), new Size(1080, 1080) });
                return;
            default:
                return;
        }
        // Only Realme cases that end in break reach this line: index 0 and indices 3, 4 and 8.
        // Every other case, and any unlisted model, returns first and leaves auxCameraB and
        // altSizes as they were.
        auxCameraB = altSizes = cameraSizes;
    }

    public static void configureSamsung(String tag) {
        // The model tests read Build.MODEL and look for lower-cased substrings, while the tag
        // argument drives the block at the end. The first chain has no return, so that later block
        // runs after it for every device, which can get changes from both.
        String model = Build.MODEL;
        // The first test; models it matches set cameras "0", "1" and "3" and skip the rest of this
        // chain.
        if (model.toLowerCase().contains("sm-n77")) {
            cameraSizes.setSizes("0", new Size[]{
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
            // setMode is given camera "0" and the string "52", which also appears below as the key
            // argument for fallbackSizes.
            cameraSizes.setMode("0", "52");
            cameraSizes.setSizes("1", new Size[]{
                    new Size(3264, 1836),
                    new Size(2400, 1080),
                    new Size(1920, 1080),
                    new Size(1920, 864),
                    new Size(1280, 720)
            });
            cameraSizes.setSizes("3", new Size[]{
                    new Size(2640, 1488),
                    new Size(2640, 1188),
                    new Size(1968, 1968),
                    new Size(2400, 1080),
                    new Size(1920, 1440)
            });
            // events.AppEvents is the imported AppEvents class written out in full; both forms
            // name the same class. The call passes 4032x3024 and 60.
            events.AppEvents.configureResolution(4032, 3024, cameraPresets, 60);
        } else if (!model.toLowerCase().contains("sm-n97") && !model.toLowerCase().contains("sm-g97")) {
            // Reached only by models without the two substrings of the test above, which instead
            // go to the final two branches chosen by forceLegacy. Models holding any of the six
            // substrings here go to the middle pair, also split by forceLegacy.
            if (!model.toLowerCase().contains("sm-g98") && !model.toLowerCase().contains("scg01")
                    && !model.toLowerCase().contains("sc-51a") && !model.toLowerCase().contains("sm-n98")
                    && !model.toLowerCase().contains("sm-g78") && !model.toLowerCase().contains("sm-gm78")) {
                // The first test of this group calls only configureResolution, with 4000x3000 and
                // 30.
                if (model.toLowerCase().contains("sm-f91") || model.toLowerCase().contains("sm-f92")) {
                    events.AppEvents.configureResolution(4000, 3000, cameraPresets, 30);
                } else if (model.toLowerCase().contains("sm-g99")) {
                    // The inner test picks one of two lists for camera "0"; everything after it is
                    // shared.
                    if (model.toLowerCase().contains("sm-g998")) {
                        cameraSizes.addSizes("0", new Size[]{new Size(4000, 3000), new Size(4000, 2252), new Size(4000, 1800), new Size(2992, 2992), new Size(3840, 2160), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720)});
                    } else {
                        cameraSizes.addSizes("0", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4032, 1816), new Size(3024, 3024), new Size(3840, 2160), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)});
                    }
                    // setMode is called on camera "0" with "2" after the sizes are added.
                    cameraSizes.setMode("0", "2");
                    // auxCameraB and altSizes alias cameraSizes rather than holding separate
                    // tables, so later edits to cameraSizes apply to all three.
                    auxCameraB = cameraSizes;
                    altSizes = cameraSizes;
                    // For fallbackSizes the key here is "52"; registerSize and setDefaultSize both
                    // write that key.
                    events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                    Size size = new Size(7680, 4320);
                    fallbackSizes.setDefaultSize("52", size);
                    // configureResolution with 7680x4320 and 60.
                    events.AppEvents.configureResolution(7680, 4320, cameraPresets, 60);
                } else if (!model.toLowerCase().contains("sm-n99")) {
                    // Only models holding one of these four substrings change anything here; the
                    // rest of this else make no change in this chain and rely on the block at the
                    // end of the method.
                    if (model.toLowerCase().contains("sm-s90") || model.toLowerCase().contains("sm-f93") || model.toLowerCase().contains("sm-f721") || model.toLowerCase().contains("sm-g721")) {
                        // hdrEnabled picks between a single resetSecondary call and a longer block
                        // that edits camera "0" of cameraSizes and fallbackSizes; both paths then
                        // run the two registerAuxSize calls below.
                        if (hdrEnabled) {
                            // With hdrEnabled the pairs are 30 with 7680x4320 and 50 with
                            // 1920x1080; the other path uses 60 with 4000x3000 in place of the
                            // second pair.
                            cameraPresets.resetSecondary(30, new Size(7680, 4320), 50, new Size(1920, 1080));
                        } else {
                            // setupSize puts 4000x3000 on camera "0" before four setMode calls
                            // with "5", "2", "6" and "7".
                            events.AppEvents.setupSize(4000, 3000, cameraSizes, "0");
                            cameraSizes.setMode("0", "5");
                            cameraSizes.setMode("0", "2");
                            cameraSizes.setMode("0", "6");
                            cameraSizes.setMode("0", "7");
                            auxCameraB = cameraSizes;
                            altSizes = cameraSizes;
                            // registerAuxSize puts 7680x4320 on camera "0" of fallbackSizes,
                            // followed by the same four modes in the order "2", "5", "6", "7".
                            events.AppEvents.registerAuxSize(7680, 4320, fallbackSizes, "0");
                            fallbackSizes.setMode("0", "2");
                            fallbackSizes.setMode("0", "5");
                            fallbackSizes.setMode("0", "6");
                            fallbackSizes.setMode("0", "7");
                            cameraPresets.resetSecondary(30, new Size(7680, 4320), 60, new Size(4000, 3000));
                        }
                        // Both paths reach these, so cameras "6" and "7" of fallbackSizes get
                        // 3840x2160 whether or not hdrEnabled is set.
                        events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "6");
                        events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "7");
                        // auxCameraA and captureSizes become the same object as fallbackSizes, so a
                        // later change through any one of the three shows in all of them.
                        SizeTable sizeTableVar = fallbackSizes;
                        captureSizes = sizeTableVar;
                        auxCameraA = sizeTableVar;
                    }
                } else {
                    // Models holding the last substring of this group add six sizes and four more
                    // through registerSize, all to camera "0".
                    cameraSizes.addSizes("0", new Size[]{new Size(1280, 720), new Size(1920, 864), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080), new Size(3840, 2160)});
                    events.AppEvents.registerSize(1088, 1088, cameraSizes, "0");
                    events.AppEvents.registerSize(4000, 2252, cameraSizes, "0");
                    events.AppEvents.registerSize(2992, 2992, cameraSizes, "0");
                    events.AppEvents.registerSize(4000, 3000, cameraSizes, "0");
                    cameraSizes.setMode("0", "2");
                    auxCameraB = cameraSizes;
                    altSizes = cameraSizes;
                    // Same fallbackSizes steps and preset call as the earlier branch that writes
                    // key "52".
                    events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                    Size size2 = new Size(7680, 4320);
                    fallbackSizes.setDefaultSize("52", size2);
                    events.AppEvents.configureResolution(7680, 4320, cameraPresets, 60);
                }
            } else if (forceLegacy) {
                // forceLegacy with one of the six substrings of the enclosing test: this inner
                // test covers four of them and adds sizes to camera "0".
                if (model.toLowerCase().contains("sm-g98") || model.toLowerCase().contains("scg01") || model.toLowerCase().contains("sc-51a") || model.toLowerCase().contains("sm-n98")) {
                    cameraSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(3840, 2160)});
                    cameraSizes.setAuxSize("0", new Size(2560, 1440));
                }
                // These run for all six, before the inner test for the remaining two.
                events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                fallbackSizes.setDefaultSize("52", new Size(7680, 4320));
                // resetPrimary with 120 and 7680x4320; for models holding the last two substrings,
                // a second resetPrimary with 30 and 4032x3024 follows below.
                cameraPresets.resetPrimary(120, new Size(7680, 4320));
                if (model.toLowerCase().contains("sm-g78") || model.toLowerCase().contains("sm-gm78")) {
                    cameraSizes.addSizes("1", new Size[]{new Size(3264, 2448), new Size(3264, 1836), new Size(2448, 2448), new Size(3264, 1468), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)});
                    cameraSizes.addSizes("3", new Size[]{new Size(2640, 1980), new Size(2640, 1488), new Size(1968, 1968), new Size(2640, 1188), new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 824), new Size(1440, 1080), new Size(1088, 1088), new Size(1280, 720), new Size(960, 720)});
                    cameraPresets.resetPrimary(30, new Size(4032, 3024));
                }
            } else {
                // Without forceLegacy, four sizes are added to camera "0" and a default size set
                // before the per-model edits.
                cameraSizes.addSizes("0", new Size[]{new Size(1280, 720), new Size(1440, 1080), new Size(1920, 1080), new Size(1088, 1088)});
                cameraSizes.setDefaultSize("0", new Size(3840, 2160));
                if (!model.toLowerCase().contains("sm-g78")) {
                    model.toLowerCase().contains("sm-gm78");
                }
                // This setSizes call on camera "0" comes after the additions above.
                if (model.toLowerCase().contains("sm-n98")) {
                    cameraSizes.setSizes("0", new Size[]{new Size(4000, 3000), new Size(2992, 2992), new Size(4000, 2252), new Size(4000, 1868)});
                    cameraSizes.addSizes("0", new Size[]{new Size(2320, 1080), new Size(1920, 896)});
                }
                if (model.toLowerCase().contains("sm-g98") || model.toLowerCase().contains("scg01") || model.toLowerCase().contains("sc-51a")) {
                    // Both parts must hold: an API level below 31 and maxZoom at most 3.1. For
                    // example, zoomLimit 3.0 on API 30 passes, while 3.2, or any value on API 31,
                    // skips the two calls and goes straight to the four additions after them.
                    if (Build.VERSION.SDK_INT < 31 && maxZoom <= 3.1f) {
                        cameraSizes.setSizes("0", new Size[]{new Size(4032, 3024), new Size(3024, 3024), new Size(4032, 2268), new Size(3840, 2106), new Size(1088, 1088)});
                        cameraSizes.addSizes("0", new Size[]{new Size(2400, 1080), new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720)});
                    }
                    // These additions run for these models whether or not the test above passed.
                    cameraSizes.addSizes("0", new Size[]{new Size(1920, 864), new Size(2400, 1080)});
                    cameraSizes.addSizes("0", new Size[]{new Size(4032, 2268), new Size(4032, 1816)});
                }
                // Only this substring sets camera "2", with six sizes up to 4000x2252.
                if (model.toLowerCase().contains("sm-g988b")) {
                    cameraSizes.setSizes("2", new Size[]{new Size(4000, 2252), new Size(3840, 2160), new Size(4000, 1800), new Size(2400, 1080), new Size(1920, 1080), new Size(1280, 720)});
                }
                // Camera "1" gets 1920x1080 and 2560x1440 for every model in this branch.
                events.AppEvents.registerSize(1920, 1080, cameraSizes, "1");
                events.AppEvents.registerSize(2560, 1440, cameraSizes, "1");
                auxCameraB = cameraSizes;
                altSizes = cameraSizes;
                // fallbackSizes key "52" gets two sizes through registerSize, with no
                // setDefaultSize call unlike the other branches.
                events.AppEvents.registerSize(7680, 3296, fallbackSizes, "52");
                events.AppEvents.registerSize(7680, 4320, fallbackSizes, "52");
                // binningEnabled gates the only preset call of this branch; without it nothing is
                // sent to cameraPresets here.
                if (binningEnabled) {
                    events.AppEvents.configureResolution(7680, 4320, cameraPresets, 60);
                }
            }
        } else if (forceLegacy) {
            // forceLegacy for models holding the two substrings of the outer test: putSize and
            // addDefaultSize on camera "0", then configureResolution with 4608x3456 and 120.
            cameraSizes.putSize("0", new Size(1920, 1080));
            cameraSizes.addDefaultSize("0", new Size(2560, 1440));
            events.AppEvents.configureResolution(4608, 3456, cameraPresets, 120);
        } else {
            // Without forceLegacy the same models get ten sizes on camera "0" and two on "1", with
            // no alias.
            cameraSizes.setSizes("0", new Size[]{new Size(1920, 1080), new Size(2288, 1080), new Size(1088, 1088), new Size(2048, 1152), new Size(2560, 1440), new Size(3264, 1836), new Size(2160, 2160), new Size(2880, 2160), new Size(3840, 2160), new Size(3264, 2448)});
            events.AppEvents.registerSize(1920, 1080, cameraSizes, "1");
            events.AppEvents.registerSize(2560, 1440, cameraSizes, "1");
            if (binningEnabled) {
                // configure receives null for its middle pair, with 30 and 120, each paired with
                // 4608x3456, as the first and last pairs.
                cameraPresets.configure(30, new Size(4608, 3456), null, null, 120, new Size(4608, 3456));
            }
        }
        // Runs after the whole chain above. Models holding none of these six substrings go through
        // the tag tests; the others take the else, where hdrEnabled decides which table is edited.
        if (!model.toLowerCase().contains("sm-s91") && !model.toLowerCase().contains("sm-s71")
                && !model.toLowerCase().contains("sm-f94") && !model.toLowerCase().contains("sm-f731")
                && !model.toLowerCase().contains("sm-g731") && !model.toLowerCase().contains("sm-s92")) {
            // Tracing the tag tests: only d090 and d087 reach the configureResolution call with
            // 4032x3024 and 30 after the inner block; the first tag test gets one setupSize call,
            // and any tag matching none of them returns with nothing done.
            if (tag.equalsIgnoreCase("samsunga14")) {
                events.AppEvents.setupSize(2400, 1080, cameraSizes, "0");
            } else {
                if (!tag.equalsIgnoreCase("d090")) {
                    // Two calls and a return: configureResolution with 3840x2160 and 30, then
                    // setupSize with 1920x1080 on camera "0".
                    if (tag.equalsIgnoreCase("samsunga52s")) {
                        events.AppEvents.configureResolution(3840, 2160, cameraPresets, 30);
                        events.AppEvents.setupSize(1920, 1080, cameraSizes, "0");
                        return;
                    }
                    if (!tag.equalsIgnoreCase("d087")) {
                        if (tag.equalsIgnoreCase("d089")) {
                            events.AppEvents.setupSize(2400, 1080, cameraSizes, "0");
                            return;
                        }
                        // d086 only calls configureResolution with 4000x2252 and 30. For a model
                        // that also matched a branch above, this follows that branch's preset
                        // call: a model from the first test with tag d086 gets 4032x3024 with 60
                        // first, then this.
                        if (tag.equalsIgnoreCase("d086")) {
                            events.AppEvents.configureResolution(4000, 2252, cameraPresets, 30);
                            return;
                        }
                        // Two more tags get configureResolution with 3840x2160 and 30; every tag
                        // that reaches this point then returns.
                        if (tag.equalsIgnoreCase("samsunga54") || tag.equalsIgnoreCase("samsunga82")) {
                            events.AppEvents.configureResolution(3840, 2160, cameraPresets, 30);
                        }
                        return;
                    }
                }
                // Reached only for tags d090 and d087.
                events.AppEvents.configureResolution(4032, 3024, cameraPresets, 30);
            }
        } else {
            // These six substrings pass none of the positive tests of the chain above, so unless
            // the model string also holds an earlier tested substring, no alias was set there and
            // altSizes in the hdrEnabled path is still the table configureForDevice created.
            if (hdrEnabled) {
                // Only two of the six substrings are edited under hdrEnabled; the other four
                // change no table in this path.
                if (model.toLowerCase().contains("sm-s91") || model.toLowerCase().contains("sm-s92")) {
                    // setupSize and four setMode calls go to altSizes, and auxCameraB is then
                    // pointed at it, while cameraSizes is left alone.
                    events.AppEvents.setupSize(3840, 2160, altSizes, "0");
                    altSizes.setMode("0", "5");
                    altSizes.setMode("0", "2");
                    altSizes.setMode("0", "6");
                    altSizes.setMode("0", "7");
                    auxCameraB = altSizes;
                }
            } else {
                // Without hdrEnabled, the same steps as the non-HDR path in the chain above,
                // applied here to these six substrings.
                events.AppEvents.setupSize(4000, 3000, cameraSizes, "0");
                cameraSizes.setMode("0", "5");
                cameraSizes.setMode("0", "2");
                cameraSizes.setMode("0", "6");
                cameraSizes.setMode("0", "7");
                auxCameraB = cameraSizes;
                altSizes = cameraSizes;
                events.AppEvents.registerAuxSize(7680, 4320, fallbackSizes, "0");
                fallbackSizes.setMode("0", "2");
                fallbackSizes.setMode("0", "5");
                fallbackSizes.setMode("0", "6");
                fallbackSizes.setMode("0", "7");
            }
            // Both paths end here: cameras "6" and "7" of fallbackSizes get 3840x2160,
            // captureSizes and auxCameraA join fallbackSizes, and resetSecondary runs with 30 and
            // 7680x4320 and 60 with 4000x3000, even under hdrEnabled, unlike the hdrEnabled path
            // of the chain above, which passes 50 with 1920x1080.
            events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "6");
            events.AppEvents.registerAuxSize(3840, 2160, fallbackSizes, "7");
            SizeTable sizeTableVar2 = fallbackSizes;
            captureSizes = sizeTableVar2;
            auxCameraA = sizeTableVar2;
            cameraPresets.resetSecondary(30, new Size(7680, 4320), 60, new Size(4000, 3000));
        }
    }

    public static void configureSharp(String code) {
        // The switch uses the lower-cased code, while the d067 test below uses equalsIgnoreCase on
        // the original; both ignore case, so they agree.
        String lower = code.toLowerCase();
        switch (lower) {
            // d068 adds the same nine sizes, up to 4032x3024, to cameras "0" and "2".
            case "d068":
                cameraSizes.addSizes("0", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160), new Size(4032, 3024)});
                cameraSizes.addSizes("2", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(2048, 1536), new Size(3264, 2448), new Size(3840, 2160), new Size(4032, 3024)});
                auxCameraB = cameraSizes;
                altSizes = cameraSizes;
                // Two larger sizes go to fallbackSizes "0"; the preset call below uses the larger,
                // 5184x3880.
                events.AppEvents.registerAuxSize(4656, 3492, fallbackSizes, "0");
                events.AppEvents.registerAuxSize(5184, 3880, fallbackSizes, "0");
                SizeTable sizeTable2 = fallbackSizes;
                captureSizes = sizeTable2;
                auxCameraA = sizeTable2;
                // Both cases return, so nothing follows the switch.
                cameraPresets.resetPrimary(240, new Size(5184, 3880));
                return;
            case "d067":
            case "d160":
                // d067 and d160 add eleven sizes to camera "0" only, up to 5472x3688.
                cameraSizes.addSizes("0", new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1440), new Size(2048, 1152), new Size(2048, 1536), new Size(3840, 2160), new Size(4864, 3648), new Size(5472, 3688)});
                auxCameraB = cameraSizes;
                altSizes = cameraSizes;
                // Called before the fallbackSizes edits here; it takes only its own arguments, so
                // this order does not change what it receives.
                cameraPresets.resetPrimary(240, new Size(5472, 3688));
                events.AppEvents.registerAuxSize(5472, 3688, fallbackSizes, "0");
                // Only d067 gets 7680x4320 on fallbackSizes "0"; the preset call above still names
                // 5472x3688 for both codes.
                if (code.equalsIgnoreCase("d067")) {
                    events.AppEvents.registerAuxSize(7680, 4320, fallbackSizes, "0");
                }
                SizeTable sizeTable3 = fallbackSizes;
                captureSizes = sizeTable3;
                auxCameraA = sizeTable3;
                return;
            default:
                return;
        }
    }

    /**
     * Applies the size overrides for the given model code.
     */
    public static void configureSony(String model) {
        // d057 changes no table; it only calls SizeUtils.addFpsSize with 3264x2448 and 24.
        if (model.equalsIgnoreCase("d057")) {
            SizeUtils.addFpsSize(3264, 2448, cameraPresets, 24);

        } else if (model.equalsIgnoreCase("d056")) {
            // d056 adds two sizes to fallbackSizes "0", then points the other two high-res names
            // at it.
            fallbackSizes.addSize("0", new Size(2880, 1620));
            fallbackSizes.addSize("0", new Size(3040, 1710));
            // All three fields now refer to the fallbackSizes object. Entries added through
            // auxCameraA or captureSizes therefore also land in fallbackSizes.
            auxCameraA = captureSizes = fallbackSizes;

        } else if (model.equalsIgnoreCase("d066")) {
            // Camera "0" gets putSize and appendSize before cameras "3" and "4" copy it, so both
            // copies follow 2560x1440 being appended.
            cameraSizes.putSize("0", new Size(1920, 1080));
            cameraSizes.appendSize("0", new Size(2560, 1440));
            cameraSizes.copySizes("0", "3");
            cameraSizes.copySizes("0", "4");
            fallbackSizes.addSize("0", new Size(2880, 1620));
            fallbackSizes.addSize("0", new Size(3040, 1710));
            // As in the branch above, the other two fields become aliases of fallbackSizes.
            auxCameraA = captureSizes = fallbackSizes;

        } else if (model.equalsIgnoreCase("d065")) {
            // Camera "0" is built with putSize, addSizes, addSize and SizeUtils.addCameraSize in
            // turn; the SizeUtils call takes width and height first.
            cameraSizes.putSize("0", new Size(1680, 720));
            cameraSizes.addSizes("0", new Size[]{new Size(1920, 1080),
                    new Size(2520, 1080),
                    new Size(3840, 1644)});
            cameraSizes.addSize("0", new Size(2560, 1440));
            SizeUtils.addCameraSize(3840, 2160, cameraSizes, "0");
            // Build.VERSION_CODES.R is API level 30; below it highSpeedSizes is not filled and the
            // second version-gated block further down is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                highSpeedSizes.putSizes("0",
                        new Size[]{new Size(1280, 720),
                                new Size(1680, 720),
                                new Size(2520, 1080),
                                new Size(3840, 1644),
                                new Size(3840, 2160)});
            }
            // Camera "2" gets three single sizes through putSize, addSize and insertSize, set on
            // its own rather than copied from "0".
            cameraSizes.putSize("2", new Size(1680, 720));
            cameraSizes.addSize("2", new Size(2560, 1440));
            cameraSizes.insertSize("2", new Size(3840, 2160));
            // addFpsSize with 4096x3072 and 60 runs on every API level; from API 30 a second call
            // with 120 follows.
            SizeUtils.addFpsSize(4096, 3072, cameraPresets, 60);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                SizeUtils.putCameraSize(1920, 1080, cameraSizes, "3");
                cameraSizes.copySizes("3", "4");
                // From API 30, 4096x3072 is passed twice, with 60 above and with 120 here.
                SizeUtils.addFpsSize(4096, 3072, cameraPresets, 120);
            }
        } else if (model.equalsIgnoreCase("d061")
                || model.equalsIgnoreCase("d064")
                || model.equalsIgnoreCase("d060")
                || model.equalsIgnoreCase("d055")) {
            // Four codes share this block; it starts like the d065 block but has no API-level
            // test.
            cameraSizes.putSize("0", new Size(1680, 720));
            cameraSizes.addSizes("0", new Size[]{new Size(1920, 1080),
                    new Size(2520, 1080),
                    new Size(3840, 1644)});
            cameraSizes.addSize("0", new Size(2560, 1440));
            SizeUtils.addCameraSize(3840, 2160, cameraSizes, "0");
            // Unlike d065, this list includes 1920x1080 and is copied to camera "2".
            highSpeedSizes.putSizes("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            highSpeedSizes.copySizes("0", "2");
            cameraSizes.putSize("2", new Size(1680, 720));
            cameraSizes.addSize("2", new Size(2560, 1440));
            // Camera "2" ends with SizeUtils.putCameraSize for 3840x2160, where d065 used
            // insertSize.
            SizeUtils.putCameraSize(3840, 2160, cameraSizes, "2");
            // Camera "3" gets 1920x1080 and camera "4" then copies it.
            SizeUtils.putCameraSize(1920, 1080, cameraSizes, "3");
            cameraSizes.copySizes("3", "4");
            (altSizes = cameraSizes.copy()).clearCamera("0");
            // This clear goes through altSizes, which here holds what copy() returned, not
            // cameraSizes.
            altSizes.clearCamera("2");
            // This is copied after both clears, so auxCameraB starts from the cleared altSizes.
            // Copying before the clears would carry cameras 0 and 2 across.
            auxCameraB = altSizes.copy();
            // setMaxSize with 120 and 4096x3072.
            cameraPresets.setMaxSize(120, new Size(4096, 3072));
            // Add 1920x1080 to the matching frame-rate tier unless already present
            int fps = 120;
            // The tier chosen below depends only on fps: above 60 picks highFpsSizes, 31 to 60
            // midFpsSizes, 30 or below lowFpsSizes. With fps at 120, highFpsSizes is taken.
            Size size = new Size(1920, 1080);
            // A raw ArrayList, so the add below is an unchecked call and the element type is not
            // checked by the compiler.
            ArrayList tier;
            if (fps > 60) {
                tier = cameraPresets.highFpsSizes;
            } else if (fps > 30) {
                tier = cameraPresets.midFpsSizes;
            } else {
                tier = cameraPresets.lowFpsSizes;
            }
            // contains relies on Size.equals, which compares width and height, so a 1920x1080
            // already in the tier as another object stops the add and the size is not listed
            // twice.
            if (!tier.contains(size)) {
                tier.add(size);
            }
        } else if (model.equalsIgnoreCase("d063")
                || model.equalsIgnoreCase("d059")) {
            // d063 and d059 edit altSizes only; the same array goes to primary and secondary for
            // camera "0".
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
            altSizes.setPrimarySizes("0", bestSizes);
            altSizes.setSecondarySizes("0", bestSizes);
            // Camera "2" gets a single size, 1920x1080, again for both primary and secondary.
            Size[] secondSizes = {new Size(1920, 1080)};
            altSizes.setPrimarySizes("2", secondSizes);
            altSizes.setSecondarySizes("2", secondSizes);
            // Cameras "3" and "4" copy "0" after its primary and secondary lists are set.
            altSizes.copySizes("0", "3");
            altSizes.copySizes("0", "4");
            // The copy is taken after every altSizes change in this branch, so auxCameraB starts
            // from that final state.
            auxCameraB = altSizes.copy();
            // addFpsSize with 4096x3072 and 120; this block makes no setMaxSize call.
            SizeUtils.addFpsSize(4096, 3072, cameraPresets, 120);
        } else if (model.equalsIgnoreCase("d062")
                || model.equalsIgnoreCase("d058")) {
            // d062 and d058 add eleven sizes, up to 3840x2160, to altSizes "0" and change no other
            // table entry.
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
            // This is copied after camera 0's list is added, so auxCameraB starts with those
            // eleven sizes.
            auxCameraB = altSizes.copy();
            // addFpsSize with 3840x2160 and 120, the largest size added above.
            SizeUtils.addFpsSize(3840, 2160, cameraPresets, 120);
        } else if (model.equalsIgnoreCase("sonyfromx16")
                || model.equalsIgnoreCase("sonyfromx56")) {
            // The last two model strings fill highSpeedSizes "0" with six sizes, add 4096x3072 to
            // cameraSizes "0" through SizeUtils, and copy "0" to "2".
            highSpeedSizes.putSizes("0",
                    new Size[]{new Size(1280, 720),
                            new Size(1680, 720),
                            new Size(1920, 1080),
                            new Size(2520, 1080),
                            new Size(3840, 1644),
                            new Size(3840, 2160)});
            SizeUtils.addCameraSizes(4096, 3072, cameraSizes, "0");
            cameraSizes.copySizes("0", "2");
            // altSizes is copied from cameraSizes after camera 2 has taken camera 0's sizes.
            // auxCameraB is then copied from that altSizes.
            auxCameraB = (altSizes = cameraSizes.copy()).copy();
            // addFpsSize with 4096x3072 and 120, the size added to camera "0".
            SizeUtils.addFpsSize(4096, 3072, cameraPresets, 120);
        }
    }

    /**
     * Applies the size overrides for the further model codes.
     */
    public static void configureVivo(String model) {
        // d048 and d047 share this block: camera "0" gets 25 sizes up to 4080x3060 and is copied
        // to "2", and camera "1" gets 17. The inner test then gives d047 cameras "3" and "5", and
        // d048 camera "4".
        if (model.equalsIgnoreCase("d048") || model.equalsIgnoreCase("d047")) {
            cameraSizes.addSizes("0",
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
            // The copy runs right after "0" is filled, before any other camera is set.
            cameraSizes.copySizes("0", "2");
            cameraSizes.addSizes("1",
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
            if (model.equalsIgnoreCase("d047")) {
                cameraSizes.addSizes("3",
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
                cameraSizes.addSizes("5",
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
                cameraSizes.addSizes("4",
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
            // Set after all cameraSizes edits; as reference assignments they share the filled
            // table either way.
            auxCameraB = altSizes = cameraSizes;
            // setMaxSize with 480 and 4080x3060, the first entry of camera "0".
            cameraPresets.setMaxSize(480, new Size(4080, 3060));
        } else if (model.equalsIgnoreCase("d046")) {
            // d046: camera "0" gets 22 sizes up to 4096x3072 and is copied to "2", "3", "5" and
            // "6" before "1", "4" and "6" get lists of their own.
            cameraSizes.addSizes("0",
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
            cameraSizes.copySizes("0", "2");
            cameraSizes.copySizes("0", "3");
            cameraSizes.copySizes("0", "5");
            cameraSizes.copySizes("0", "6");
            cameraSizes.addSizes("1",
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
            cameraSizes.addSizes("4",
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
            // Camera "6" gets three 4608-wide sizes after its copy from "0".
            cameraSizes.addSizes("6",
                    new Size[]{
                            new Size(4608, 3456),
                            new Size(4608, 2592),
                            new Size(4608, 2080),
                    }
            );
            // As above, auxCameraB and altSizes become aliases of cameraSizes rather than
            // copies.
            altSizes = auxCameraB = cameraSizes;
            // setMaxSize with 480 and 4608x3456, the largest of the sizes just added to "6".
            cameraPresets.setMaxSize(480, new Size(4608, 3456));
        } else if (model.equalsIgnoreCase("d051")) {
            // d051 adds 21 sizes to camera "0", the largest by area 2592x1944, and copies them to
            // "1"; no preset call.
            cameraSizes.addSizes("0",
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
            cameraSizes.copySizes("0", "1");
            // auxCameraB and altSizes now refer to the same table as cameraSizes.
            auxCameraB = altSizes = cameraSizes;
        } else if (model.equalsIgnoreCase("d050")) {
            // Pass-through
        } else if (model.equalsIgnoreCase("vivox100ultra")) {
            // The first of the last two model strings: 4096x3072 is added to camera "0" through
            // SizeUtils, then copied to "2" through "5".
            SizeUtils.addCameraSizes(4096, 3072, cameraSizes, "0");
            cameraSizes.copySizes("0", "2");
            cameraSizes.copySizes("0", "3");
            cameraSizes.copySizes("0", "4");
            cameraSizes.copySizes("0", "5");
            auxCameraB = altSizes = cameraSizes;
            // configure gets three pairs: 30 with 7680x4320, 60 with 4096x3072 and 120 with
            // 3840x2160. d050 and the last model string change nothing.
            cameraPresets.configure(30, new Size(7680, 4320),
                    60, new Size(4096, 3072),
                    120, new Size(3840, 2160)
            );
        } else if (model.equalsIgnoreCase("vivox100spro")) {
            // Pass-through
        }
    }

    public static void configureXiaomi(String deviceCode) {
        // Build.MODEL, lower-cased, selects a model group in the switch; the deviceCode chain
        // after it runs for every device and can set tables and aliases again.
        String model = Build.MODEL.toLowerCase();
        // Size tables keyed by model name; camera ids are passed as strings
        switch (model) {
            // Six model strings add only 1920x1080 to camera "0"; no alias and no preset call.
            case "jasmine":
            case "daisy_sprout":
            case "m1805d1sg":
            case "m1805d2sg":
            case "daisy":
            case "jasmine_sprout":
                AppEvents.addSize(1920, 1080, cameraSizes, "0");
                break;
            // Eight model strings share this case.
            case "xrn7pro":
            case "lavender":
            case "redmi note 8":
            case "redmi note 8t":
            case "hmnote7pro":
            case "violet":
            case "redmi note 7 pro":
            case "redmi 8":
                AppEvents.addSize(1920, 1080, cameraSizes, "0");
                AppEvents.addSize(1440, 1080, cameraSizes, "0");
                AppEvents.addSize(1600, 1200, cameraSizes, "0");
                // From here on, cameraSizes, auxCameraB and altSizes name one table, so the
                // 2688x1512 additions that follow all land in that same table whichever name they
                // use.
                auxCameraB = cameraSizes;
                altSizes = cameraSizes;
                cameraSizes.addPhotoSize("0", new Size(2688, 1512));
                altSizes.addPhotoSize("0", new Size(2688, 1512));
                AppEvents.addSize(2688, 1512, auxCameraB, "0");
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
                // Camera "0" gets ten sizes up to 4208x3120, is copied to "2", and then gets two
                // 4624-wide sizes added after that copy.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 1440),
                        new Size(2560, 1440), new Size(2592, 1940), new Size(2592, 1944), new Size(3840, 2160),
                        new Size(4096, 2160), new Size(3264, 2448), new Size(4208, 3120)});
                cameraSizes.copySizes("0", "2");
                cameraSizes.addSizes("0", new Size[]{new Size(4624, 2600), new Size(4624, 3472)});
                // A chained assignment runs right to left: auxCameraB takes cameraSizes, then
                // altSizes takes the same reference. All three then share one table.
                altSizes = auxCameraB = cameraSizes;
                // setLimit with 60 and 4624x3472, the last size added to "0".
                cameraPresets.setLimit(60, new Size(4624, 3472));
                break;
            case "m2007j1sc":
            case "m2007j1sg":
            case "mi10 ultra":
            case "mi10ultra":
                // Camera "0" gets nine sizes up to 4000x3000, and camera "1" the first seven of
                // them, up to 2592x1940.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                        new Size(3840, 2160), new Size(4000, 3000)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                // "2", "3" and "4" all copy "0"; "3" then gets three more sizes, which "4" does
                // not receive since it copies "0".
                cameraSizes.copySizes("0", "2");
                cameraSizes.copySizes("0", "3");
                cameraSizes.addSizes("3", new Size[]{new Size(4096, 2160), new Size(4032, 3024), new Size(5184, 3880)});
                cameraSizes.copySizes("0", "4");
                altSizes = auxCameraB = cameraSizes;
                // setLimit with 240 and 5184x3880, the largest size added to camera "3".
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
                // Fourteen model strings. Camera "0" gets 24 sizes up to 6016x4512, and cameras
                // "1" to "4" get their own lists of 9, 18, 12 and 15.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(6016, 4512), new Size(6016, 3384), new Size(5792, 4344),
                        new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880), new Size(4512, 4512),
                        new Size(4344, 4344), new Size(4032, 3024), new Size(4032, 2268), new Size(4096, 2160),
                        new Size(3840, 2160), new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256),
                        new Size(2592, 1940), new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080),
                        new Size(1940, 1940), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200),
                        new Size(1440, 1080)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                cameraSizes.addSizes("2",
                        new Size[]{new Size(5184, 3880), new Size(5120, 2880), new Size(4032, 3024),
                        new Size(4032, 2268), new Size(4096, 2160), new Size(3840, 2160), new Size(3264, 2448),
                        new Size(3200, 1800), new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440),
                        new Size(2340, 1080), new Size(2160, 1080), new Size(1940, 1940), new Size(1920, 1440),
                        new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080)});
                cameraSizes.addSizes("3",
                        new Size[]{new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256),
                        new Size(2592, 1940), new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080),
                        new Size(1940, 1940), new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200),
                        new Size(1440, 1080)});
                cameraSizes.addSizes("4",
                        new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(3840, 2160),
                        new Size(3264, 2448), new Size(3200, 1800), new Size(3008, 2256), new Size(2592, 1940),
                        new Size(2560, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080)});
                altSizes = auxCameraB = cameraSizes;
                // videoBasicSizes is touched only here and in the d040 block; camera "0" gets
                // 3840x2160 through setRecordingSize.
                videoBasicSizes.setRecordingSize("0", new Size(3840, 2160));
                // setLimit with 120 and 6016x4512, the first entry of camera "0".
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
                // Fourteen model strings. Camera "0" gets four sizes up to 4000x2250.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                        new Size(4000, 2250)});
                // This check runs inside the model branch, so only a d019 device whose model is in
                // this group gets 4000x3000 on camera "0" of cameraSizes. It must come before the
                // copy to "21" for camera "21" to get it too.
                if (deviceCode.equalsIgnoreCase("d019")) {
                    AppEvents.addSize(4000, 3000, cameraSizes, "0");
                }
                cameraSizes.copySizes("0", "21");
                // auxCameraB is not reassigned earlier in this case, so these calls go to whatever
                // it referred to on entry: the table from configureForDevice unless the caller
                // changed it.
                auxCameraB.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512), new Size(3840, 2160),
                        new Size(4000, 2250)});
                // Camera "0" of auxCameraB gets 4000x3000 and 5120x2880 through addLargeSizes, on
                // top of the four regular sizes.
                auxCameraB.addLargeSizes("0", new Size[]{new Size(4000, 3000), new Size(5120, 2880)});
                // Camera "21" copies "0" after the large sizes are added.
                auxCameraB.copySizes("0", "21");
                altSizes = auxCameraB.copy();
                // fallbackSizes "0" gets 5120x2880 and is copied to "20" and "21".
                AppEvents.addSize(5120, 2880, fallbackSizes, "0");
                fallbackSizes.copySizes("0", "20");
                fallbackSizes.copySizes("0", "21");
                // After this, all three high-res names refer to fallbackSizes.
                auxCameraA = captureSizes = fallbackSizes;
                // setLimit with 240 and 5120x2880.
                cameraPresets.setLimit(240, new Size(5120, 2880));
                break;
            case "m2012k11c":
            case "m2012k11g":
            case "redmi k40 pro":
            case "k40pro":
            case "m2012k11ac":
            case "m2012k11ae":
            case "m2012k11ag":
                // Seven model strings. Camera "0" gets eleven sizes up to 3840x2160.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(3840, 2160), new Size(3280, 2464), new Size(2592, 1940),
                        new Size(2592, 1458), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                        new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720)});
                altSizes = auxCameraB = cameraSizes;
                captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                        new Size(5792, 4344), new Size(5760, 4320)});
                // Every high-res name now refers to captureSizes, which holds the four sizes
                // from 7680x4320 down to 5760x4320 on camera "0".
                auxCameraA = fallbackSizes = captureSizes;
                // setLimit with 60 and 7680x4320, the largest size in captureSizes.
                cameraPresets.setLimit(60, new Size(7680, 4320));
                break;
            case "redmi note 5":
            case "whyred":
            case "redmi note 5 pro":
            case "hmn5":
            case "hmn5p":
            case "redmi 5":
                // Six model strings add only 1920x1080 to camera "0", through SizeTable.addSize.
                cameraSizes.addSize("0", new Size(1920, 1080));
                break;
            case "redmi note 7":
            case "hm7":
            case "rn7":
            case "hmnote7":
            case "redmi 7": {
                // One array of seven sizes up to 1600x1200 goes to both addPreviewSizes and
                // addRecordingSizes, and 2688x1512 is added separately through addCaptureSize.
                Size[] sizes = {new Size(1280, 720), new Size(1440, 720), new Size(1280, 768),
                        new Size(1280, 960), new Size(1920, 1080), new Size(1440, 1080), new Size(1600, 1200)};
                cameraSizes.addPreviewSizes("0", sizes);
                cameraSizes.addRecordingSizes("0", sizes);
                cameraSizes.addCaptureSize("0", new Size(2688, 1512));
                altSizes = auxCameraB = cameraSizes;
                break;
            }
            case "redmi note 9":
            case "redmi note 9 pro":
                // Two sizes, 1920x1080 and 2688x1512, on camera "0".
                cameraSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(2688, 1512)});
                altSizes = auxCameraB = cameraSizes;
                break;
            case "redmi note 10":
            case "m2101k6c":
            case "m2101k6g":
            case "m2101k6i":
            case "redmi note 10 pro":
                // Camera "0" gets eleven sizes up to 2592x1944.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1600, 720), new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080),
                        new Size(2400, 1080), new Size(1600, 1200), new Size(2320, 1744), new Size(2592, 1944)});
                altSizes = auxCameraB = cameraSizes;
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
                // Ten model strings. Camera "0" gets 17 sizes up to 4000x3000 and camera "1"
                // eleven, up to 2592x1940.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2688, 1512),
                        new Size(2592, 1940), new Size(3840, 2160), new Size(4000, 2250), new Size(3264, 2248),
                        new Size(3000, 3000), new Size(4000, 3000)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1280, 960), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                altSizes = auxCameraB = cameraSizes;
                // setLimit with 60 and 4000x3000.
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "laurel":
            case "mi a3":
            case "laurel_sprout":
            case "m1906f9sh": {
                // Five sizes up to 1920x1080 go to previews and recordings, and camera "21" copies
                // "0" afterward.
                Size[] sizes = {new Size(1280, 720), new Size(1280, 760), new Size(1280, 960),
                        new Size(1440, 1080), new Size(1920, 1080)};
                cameraSizes.addPreviewSizes("0", sizes);
                cameraSizes.addRecordingSizes("0", sizes);
                cameraSizes.copySizes("0", "21");
                altSizes = auxCameraB = cameraSizes;
                break;
            }
            case "poco f3 pro":
            case "poco f3":
            case "pocophone f3 pro":
            case "pocophone f3":
                // Camera "0" gets five sizes up to 4000x3000, the size also given to setLimit.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1920, 1080), new Size(1920, 1440), new Size(3840, 2160),
                        new Size(4000, 2250), new Size(4000, 3000)});
                altSizes = auxCameraB = cameraSizes;
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "mi 10t":
            case "mi10 t":
            case "mi10":
            case "mi 10":
            case "mi10t":
                // The two square sizes go through addLargeSizes before the regular list; cameras
                // "1" and "3" get their own lists below.
                cameraSizes.addLargeSizes("0", new Size[]{new Size(4512, 4512), new Size(4344, 4344)});
                cameraSizes.addSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4096, 2160), new Size(3840, 2160),
                        new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                cameraSizes.addSizes("3",
                        new Size[]{new Size(4208, 3120), new Size(4096, 2160), new Size(3840, 2160),
                        new Size(3008, 2256), new Size(2592, 1940), new Size(2560, 1440), new Size(1940, 1940),
                        new Size(1920, 1440), new Size(2340, 1080), new Size(2160, 1080), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1440, 1080)});
                // The two 6016-wide sizes are added through altSizes after the copy is taken.
                // auxCameraB is copied from altSizes afterwards, so it holds them too, while
                // cameraSizes does not get them here.
                altSizes = cameraSizes.copy();
                altSizes.addLargeSizes("0", new Size[]{new Size(6016, 4512), new Size(6016, 3384)});
                auxCameraB = altSizes.copy();
                // setLimit with 120 and 6016x4512, one of the sizes added only through altSizes
                // above.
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
                // Eight model strings, one of them the code-like "d112". Camera "0" gets 15 sizes,
                // then four more through addLargeSizes.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1024, 738), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2340, 1080),
                        new Size(2400, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2688, 1512)});
                cameraSizes.addLargeSizes("0",
                        new Size[]{new Size(2304, 1728), new Size(2592, 1940), new Size(2592, 1944),
                        new Size(2608, 1960)});
                // The copy to "21" comes after both additions to "0".
                cameraSizes.copySizes("0", "21");
                cameraSizes.addSizes("1",
                        new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1560, 720),
                        new Size(1024, 738), new Size(1024, 768), new Size(1280, 768), new Size(1280, 960),
                        new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2340, 1080),
                        new Size(2400, 1080), new Size(1600, 1200), new Size(1920, 1440)});
                // Camera "1" gets 14 sizes and then two single sizes, 2304x1728 and 2592x1940,
                // through AppEvents.addSize.
                AppEvents.addSize(2304, 1728, cameraSizes, "1");
                AppEvents.addSize(2592, 1940, cameraSizes, "1");
                altSizes = auxCameraB = cameraSizes;
                // setLimit with 60 and 4000x3000.
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "renoir":
            case "m2101k9ag":
            case "m2101k9a":
            case "m2101k9g":
            case "m2101k9i":
            case "m2101k9r":
            case "m2101k9c":
            case "mi 11 youth":
                // Eight model strings. Camera "0" gets eight sizes up to 3840x2160 and camera "1"
                // the first seven of them.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940),
                        new Size(3840, 2160)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                // "2" copies "0" and "3" copies "1".
                cameraSizes.copySizes("0", "2");
                cameraSizes.copySizes("1", "3");
                altSizes = auxCameraB = cameraSizes;
                // setLimit with 240 and 7680x4320.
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
                // Eleven model strings. Camera "0" gets 16 sizes up to 4080x3072.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1080, 1080),
                        new Size(1440, 1080), new Size(1600, 720), new Size(1600, 1200), new Size(1920, 960),
                        new Size(1920, 1080), new Size(1920, 1440), new Size(2400, 1080), new Size(2592, 1940),
                        new Size(3200, 1440), new Size(3264, 2160), new Size(3840, 2160), new Size(4000, 3000),
                        new Size(4080, 3072)});
                // Seven larger sizes for camera "0" go through addLargeSizes, separately from the
                // list above.
                cameraSizes.addLargeSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                        new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(6016, 3384)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080),
                        new Size(2340, 1080), new Size(1600, 1200), new Size(1920, 1440), new Size(2592, 1940)});
                // Camera "3" differs between the Mi 11 Ultra family and the other models
                switch (model) {
                    // Six of the eleven model strings give camera "3" its own ten sizes; the rest
                    // copy camera "1" into "3".
                    case "m2102k1ac":
                    case "m2102k1ag":
                    case "m2102k1c":
                    case "m2102k1g":
                    case "mi11 ultra":
                    case "mi11ultra":
                        cameraSizes.addSizes("3",
                                new Size[]{new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                                new Size(1600, 1200), new Size(1920, 1440), new Size(3200, 1440),
                                new Size(2592, 1940), new Size(3840, 2160), new Size(3264, 2448),
                                new Size(4000, 3000)});
                        break;
                    default:
                        cameraSizes.copySizes("1", "3");
                        break;
                }
                // "2" and "4" copy "0" after both its regular and large additions.
                cameraSizes.copySizes("0", "2");
                cameraSizes.copySizes("0", "4");
                // auxCameraB now aliases cameraSizes, so adding 6016x4512 through auxCameraB below
                // also puts it into cameraSizes.
                altSizes = auxCameraB = cameraSizes;
                // fallbackSizes "0" gets ten sizes up to 7680x4320; the next line passes two of
                // them, 6016x4512 and 7680x4320, again through addLargeSizes.
                fallbackSizes.addSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                        new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                        new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
                fallbackSizes.addLargeSizes("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
                AppEvents.addSize(6016, 4512, auxCameraB, "0");
                // The copy is taken after 6016x4512 was added, so altSizes holds it as well.
                altSizes = auxCameraB.copy();
                // The same six model strings as in the switch above copy fallbackSizes "0" into
                // "2" and "3"; the others add one size, 4208x3120, to "2".
                switch (model) {
                    case "m2102k1ac":
                    case "m2102k1ag":
                    case "m2102k1c":
                    case "m2102k1g":
                    case "mi11 ultra":
                    case "mi11ultra":
                        fallbackSizes.copySizes("0", "2");
                        fallbackSizes.copySizes("0", "3");
                        break;
                    default:
                        AppEvents.addSize(4208, 3120, fallbackSizes, "2");
                        break;
                }
                // All high-res names now refer to fallbackSizes, including the camera "2" and
                // "3" entries set just above.
                auxCameraA = captureSizes = fallbackSizes;
                // setLimit with 240 and 7680x4320.
                cameraPresets.setLimit(240, new Size(7680, 4320));
                break;
            case "m2012k11ai":
                // One model string; camera "0" gets twelve entries up to 4000x3000.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1600, 720), new Size(1280, 960),
                        new Size(1920, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2400, 1080),
                        new Size(1600, 1200), new Size(1920, 1440), new Size(3840, 2160), new Size(4000, 2250),
                        new Size(4000, 3000)});
                altSizes = auxCameraB = cameraSizes;
                // setLimit with 60 and 4000x3000.
                cameraPresets.setLimit(60, new Size(4000, 3000));
                break;
            case "2107113sg":
            case "2107113si":
            case "2107113sr":
                // Three model strings. Cameras "0" and "1" get their own lists, then fallbackSizes
                // "0" gets the same ten sizes and two large sizes as in the case above.
                cameraSizes.addSizes("0",
                        new Size[]{new Size(1280, 720), new Size(1280, 960), new Size(1440, 1080),
                        new Size(1600, 720), new Size(1600, 1200), new Size(1920, 1080), new Size(2400, 1080),
                        new Size(2304, 1296), new Size(2304, 1728), new Size(2592, 1458), new Size(2592, 1944),
                        new Size(3280, 2464), new Size(3840, 2160), new Size(4000, 2252), new Size(4000, 3000)});
                cameraSizes.addSizes("1",
                        new Size[]{new Size(2304, 1728), new Size(2304, 1296), new Size(1920, 1080),
                        new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960),
                        new Size(1280, 720)});
                altSizes = auxCameraB = cameraSizes;
                fallbackSizes.addSizes("0",
                        new Size[]{new Size(4208, 3120), new Size(4344, 4344), new Size(4512, 4512),
                        new Size(5792, 4344), new Size(5760, 3240), new Size(5184, 3880), new Size(5120, 2880),
                        new Size(6016, 3384), new Size(6016, 4512), new Size(7680, 4320)});
                fallbackSizes.addLargeSizes("0", new Size[]{new Size(6016, 4512), new Size(7680, 4320)});
                // auxCameraB aliases cameraSizes at this point, so camera "0" of both names gets
                // 6016x4512 before altSizes is copied.
                AppEvents.addSize(6016, 4512, auxCameraB, "0");
                altSizes = auxCameraB.copy();
                // Unlike the case above, no per-model switch runs here, so fallbackSizes gets no
                // camera "2" or "3" edits.
                auxCameraA = captureSizes = fallbackSizes;
                cameraPresets.setLimit(240, new Size(7680, 4320));
                break;
            case "mi note 10 lite":
                // One model string adds 1920x1080 to camera "0" and points the two regular names
                // at cameraSizes.
                AppEvents.addSize(1920, 1080, cameraSizes, "0");
                altSizes = cameraSizes;
                auxCameraB = cameraSizes;
                break;
            // cameraSizes is not aliased in this branch. 3008x1692 goes only to altSizes,
            // for cameras "0" and "21", and auxCameraB then takes that table.
            case "mi note 10":
                // Cameras "0" and "21" each get 1920x1080 through two separate insertSize calls,
                // one on cameraSizes and one on altSizes.
                AppEvents.insertSize(1920, 1080, cameraSizes, "0");
                AppEvents.insertSize(1920, 1080, altSizes, "0");
                AppEvents.addSize(3008, 1692, altSizes, "0");
                AppEvents.insertSize(1920, 1080, cameraSizes, "21");
                AppEvents.insertSize(1920, 1080, altSizes, "21");
                AppEvents.addSize(3008, 1692, altSizes, "21");
                auxCameraB = altSizes;
                break;
            // A model matching no case leaves the tables for the deviceCode chain below.
            default:
                break;
        }

        // Overrides by device code
        if (deviceCode.equalsIgnoreCase("d024")) {
            // For d024, camera "0" is limited to 3840x2160, and then the three regular names are
            // made to share cameraSizes.
            AppEvents.limitSize(3840, 2160, cameraSizes, "0");
            altSizes = auxCameraB = cameraSizes;
        } else if (deviceCode.equalsIgnoreCase("d043") || deviceCode.equalsIgnoreCase("d038")) {
            // d043 and d038 share this block. Only the first addSizes and the setLimit value
            // differ: d043 adds seven large sizes including 7680x4320 and 7680x3296, d038 the
            // other five.
            if (deviceCode.equalsIgnoreCase("d038")) {
                cameraSizes.addSizes("0",
                        new Size[]{new Size(6016, 4512), new Size(5792, 4344), new Size(5760, 4320),
                        new Size(6016, 3384), new Size(5760, 3240)});
            } else {
                cameraSizes.addSizes("0",
                        new Size[]{new Size(7680, 4320), new Size(6016, 4512), new Size(7680, 3296),
                        new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384), new Size(5760, 3240)});
            }
            // Both codes then add the same 23 sizes to camera "0", and camera "4" copies "0" after
            // both additions.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(4096, 3072), new Size(4080, 3072), new Size(4080, 2296),
                    new Size(4080, 1836), new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            cameraSizes.copySizes("0", "4");
            // Camera "1" gets 15 sizes, and cameras "2" and "3" the same 20.
            cameraSizes.addSizes("1",
                    new Size[]{new Size(3264, 2448), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 960),
                    new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            cameraSizes.addSizes("2",
                    new Size[]{new Size(4080, 3072), new Size(4080, 2296), new Size(4080, 1836),
                    new Size(3072, 3072), new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160),
                    new Size(2448, 2448), new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1920, 960), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            cameraSizes.addSizes("3",
                    new Size[]{new Size(4080, 3072), new Size(4080, 2296), new Size(4080, 1836),
                    new Size(3072, 3072), new Size(3840, 2160), new Size(3264, 2448), new Size(2880, 2160),
                    new Size(2448, 2448), new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1920, 960), new Size(1440, 1080), new Size(1280, 960), new Size(1600, 720),
                    new Size(1280, 720)});
            altSizes = auxCameraB = cameraSizes;
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            // The high-res tables are set up separately from cameraSizes. Camera "4" takes high-res
            // camera "0", and then the three high-res names are made to share one table.
            captureSizes.copySizes("0", "4");
            auxCameraA = fallbackSizes = captureSizes;
            // d043 gets 60 and d038 480, both with 7680x4320.
            if (deviceCode.equalsIgnoreCase("d043")) {
                cameraPresets.setLimit(60, new Size(7680, 4320));
            } else {
                cameraPresets.setLimit(480, new Size(7680, 4320));
            }
        } else if (deviceCode.equalsIgnoreCase("d020")) {
            // d020 adds eleven sizes up to 3840x2160 to camera "0" and makes no preset call.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160), new Size(2880, 2156), new Size(2688, 1512),
                    new Size(2592, 1940), new Size(2592, 1458), new Size(2592, 1296), new Size(1920, 1440),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1280, 960), new Size(1280, 720)});
            altSizes = auxCameraB = cameraSizes;
        } else if (deviceCode.equalsIgnoreCase("d042")) {
            // d042 gives cameras "0" to "3" their own lists; "0" and "1" get the same fifteen
            // sizes.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720), new Size(1280, 720)});
            cameraSizes.addSizes("1",
                    new Size[]{new Size(2560, 1440), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720), new Size(1280, 720)});
            cameraSizes.addSizes("2",
                    new Size[]{new Size(1600, 1200), new Size(1440, 1080), new Size(1200, 1200),
                    new Size(1280, 760), new Size(1600, 720), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            cameraSizes.addSizes("3",
                    new Size[]{new Size(2592, 1944), new Size(2592, 1940), new Size(1944, 1944),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080), new Size(2160, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080), new Size(1200, 1200),
                    new Size(1280, 760), new Size(1600, 720), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            altSizes = auxCameraB = cameraSizes;
            // setLimit with 240 and 4000x3000.
            cameraPresets.setLimit(240, new Size(4000, 3000));
        } else if (deviceCode.equalsIgnoreCase("d040")) {
            // d040 fills captureSizes "0" with seven sizes and copies them to "2", "3" and "4"
            // before the other high-res names join it.
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            captureSizes.copySizes("0", "2");
            captureSizes.copySizes("0", "3");
            captureSizes.copySizes("0", "4");
            fallbackSizes = auxCameraA = captureSizes;
            // The "all" key goes to limitSize here rather than a single camera id.
            AppEvents.limitSize(4096, 3072, cameraSizes, "all");
            altSizes = auxCameraB = cameraSizes;
            // Camera "0" of videoBasicSizes gets two sizes, copied to "8", and then the other two
            // video names are pointed at that table so all three share it. d040 makes no preset
            // call.
            AppEvents.addSize(1280, 720, videoBasicSizes, "0");
            AppEvents.addSize(1920, 1080, videoBasicSizes, "0");
            videoBasicSizes.copySizes("0", "8");
            videoExtendedSizes = videoFullSizes = videoBasicSizes;
        } else if (deviceCode.equalsIgnoreCase("d039")) {
            cameraSizes.addSizes("0",
                    new Size[]{new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            // The three tables form a ladder. cameraSizes holds the 17 sizes above. altSizes
            // is a copy with 5792x4344 inserted, and auxCameraB is a copy of that with 6016x4512
            // inserted too. The order of the copies decides which table gets which extra size.
            altSizes = cameraSizes.copy();
            AppEvents.insertSize(5792, 4344, altSizes, "0");
            auxCameraB = altSizes.copy();
            AppEvents.insertSize(6016, 4512, auxCameraB, "0");
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240)});
            auxCameraA = fallbackSizes = captureSizes;
            // setLimit with 480 and 7680x4320, the first size added to captureSizes "0".
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d041")) {
            // d041 adds 22 sizes up to 4096x2304 to camera "0" and copies them to "1" through "4";
            // this block points no name at another table.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(4096, 2304), new Size(3072, 3072), new Size(4080, 2296),
                    new Size(4096, 2160), new Size(3840, 2160), new Size(4096, 1844),
                    new Size(4080, 1836), new Size(2880, 2160), new Size(2448, 2448),
                    new Size(3200, 1800), new Size(3200, 1440), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1920, 960), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1600, 720), new Size(1280, 720), new Size(960, 720)});
            cameraSizes.copySizes("0", "1");
            cameraSizes.copySizes("0", "2");
            cameraSizes.copySizes("0", "3");
            cameraSizes.copySizes("0", "4");
            cameraSizes.addSizes("4", new Size[]{new Size(2448, 2448)});
            // setLimit with 480 and 7680x4320.
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d007")) {
            // d007: camera "0" gets 1920x1080 and ten more sizes, then cameras "1" to "4" copy it;
            // no preset call.
            AppEvents.addSize(1920, 1080, cameraSizes, "0");
            cameraSizes.addSizes("0",
                    new Size[]{new Size(1600, 1200), new Size(1920, 864), new Size(1440, 1080),
                    new Size(1600, 900), new Size(1200, 1200), new Size(1920, 960),
                    new Size(1080, 1080), new Size(1600, 720), new Size(1280, 720),
                    new Size(1024, 768)});
            cameraSizes.copySizes("0", "1");
            cameraSizes.copySizes("0", "2");
            cameraSizes.copySizes("0", "3");
            cameraSizes.copySizes("0", "4");
            auxCameraB = altSizes = cameraSizes;
        } else if (deviceCode.equalsIgnoreCase("d011")) {
            // d011: camera "0" gets 13 sizes up to 3840x2160, and captureSizes "0" gets five sizes
            // through addSizes and three through addExtraSizes.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160), new Size(3264, 2448), new Size(2592, 1952),
                    new Size(2592, 1944), new Size(1952, 1952), new Size(2560, 1440),
                    new Size(1920, 1440), new Size(2400, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1440, 1080), new Size(1280, 960),
                    new Size(1280, 720)});
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320)});
            captureSizes.addExtraSizes("0", new Size[]{new Size(6016, 3384), new Size(5760, 3240),
                    new Size(6016, 2776)});
            cameraSizes.addSizes("1",
                    new Size[]{new Size(2592, 1952), new Size(2592, 1944), new Size(1952, 1952),
                    new Size(2560, 1440), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1280, 720)});
            // High-res camera "1" gets all eight sizes through addExtraSizes. Cameras "2" and "3"
            // copy camera "1", not camera "0". Regular cameraSizes is filled only for cameras "0"
            // and "1".
            captureSizes.addExtraSizes("1", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320), new Size(6016, 3384),
                    new Size(5760, 3240), new Size(6016, 2776)});
            captureSizes.copySizes("1", "2");
            captureSizes.copySizes("1", "3");
            auxCameraB = altSizes = cameraSizes;
            fallbackSizes = auxCameraA = captureSizes;
            cameraPresets.setLimit(240, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d009")) {
            // d009: camera "0" gets 16 sizes and camera "1" 14, the last of which, 2592x1952, is
            // not in "0".
            cameraSizes.addSizes("0",
                    new Size[]{new Size(2304, 1728), new Size(2560, 1440), new Size(1944, 1944),
                    new Size(2304, 1296), new Size(1920, 1440), new Size(2400, 1080),
                    new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            cameraSizes.addSizes("1",
                    new Size[]{new Size(2304, 1728), new Size(2304, 1296), new Size(1920, 1440),
                    new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200),
                    new Size(1200, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720), new Size(2592, 1952)});
            auxCameraB = altSizes = cameraSizes;
            // setLimit with 240 and 3840x2160.
            cameraPresets.setLimit(240, new Size(3840, 2160));
        } else if (deviceCode.equalsIgnoreCase("d010")) {
            // d010 adds six sizes up to 1920x1080 to camera "0" only.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1600, 720), new Size(1280, 720)});
            auxCameraB = altSizes = cameraSizes;
        } else if (deviceCode.equalsIgnoreCase("d116")) {
            // d116 adds 16 sizes up to 2560x1440 to camera "0".
            cameraSizes.addSizes("0",
                    new Size[]{new Size(1280, 720), new Size(1440, 720), new Size(1520, 720),
                    new Size(1560, 720), new Size(1600, 720), new Size(1080, 1080),
                    new Size(1280, 960), new Size(1440, 1080), new Size(1440, 1088),
                    new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1088),
                    new Size(2340, 1080), new Size(2400, 1080), new Size(1920, 1440),
                    new Size(2560, 1440)});
            altSizes = auxCameraB = cameraSizes;
        } else if (deviceCode.equalsIgnoreCase("d044")) {
            // d044 adds 19 sizes up to 3840x2160 to camera "0"; setLimit below uses that same size
            // with 240.
            cameraSizes.addSizes("0",
                    new Size[]{new Size(3840, 2160), new Size(3280, 2464), new Size(3200, 1800),
                    new Size(2464, 2464), new Size(2592, 1944), new Size(2560, 1440),
                    new Size(2592, 1940), new Size(1944, 1944), new Size(1920, 1440),
                    new Size(2400, 1080), new Size(2160, 1080), new Size(1920, 1080),
                    new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1440, 720),
                    new Size(1280, 720)});
            altSizes = auxCameraB = cameraSizes;
            cameraPresets.setLimit(240, new Size(3840, 2160));
        } else if (deviceCode.equalsIgnoreCase("d036")) {
            // d036 and d094 run the same calls: seven sizes on captureSizes "0", copied to "4" and
            // "7", a limitSize on "all", and setLimit with 480 and 7680x4320.
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            captureSizes.copySizes("0", "4");
            captureSizes.copySizes("0", "7");
            auxCameraA = fallbackSizes = captureSizes;
            AppEvents.limitSize(4096, 3072, cameraSizes, "all");
            altSizes = auxCameraB = cameraSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d037")) {
            AppEvents.limitSize(4096, 3072, cameraSizes, "0");
            AppEvents.limitSize(4096, 3072, cameraSizes, "7");
            AppEvents.limitSize(3648, 2736, cameraSizes, "3");
            AppEvents.limitSize(4000, 3000, cameraSizes, "2");
            AppEvents.limitSize(4000, 3000, cameraSizes, "4");
            altSizes = auxCameraB = cameraSizes;
            cameraPresets.setLimit(60, new Size(4096, 3072));
        } else if (deviceCode.equalsIgnoreCase("d094")) {
            // Identical to the d036 block above.
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            captureSizes.copySizes("0", "4");
            captureSizes.copySizes("0", "7");
            auxCameraA = fallbackSizes = captureSizes;
            AppEvents.limitSize(4096, 3072, cameraSizes, "all");
            altSizes = auxCameraB = cameraSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d033")) {
            // d033 is the d036 block with cameras "5" and "8" as the copy targets.
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            captureSizes.copySizes("0", "5");
            captureSizes.copySizes("0", "8");
            auxCameraA = fallbackSizes = captureSizes;
            AppEvents.limitSize(4096, 3072, cameraSizes, "all");
            altSizes = auxCameraB = cameraSizes;
            cameraPresets.setLimit(480, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d034")) {
            // This branch does not alias the three high-res tables to each other. fallbackSizes
            // gets ten sizes on camera "0", copied to camera "6", while auxCameraA and captureSizes
            // get only 4096x3072, 4096x2304 and 3072x3072. That holds unless an earlier assignment
            // already left them pointing at one table.
            fallbackSizes.addSizes("0",
                    new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240), new Size(4096, 3072),
                    new Size(4096, 2304), new Size(3072, 3072)});
            fallbackSizes.copySizes("0", "6");
            auxCameraA.addSizes("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            captureSizes.addSizes("0", new Size[]{new Size(4096, 3072), new Size(4096, 2304),
                    new Size(3072, 3072)});
            AppEvents.limitSize(4096, 3072, cameraSizes, "all");
            altSizes = auxCameraB = cameraSizes;
            // setLimits with two pairs: 30 with 7680x4320 and 60 with 4096x3072.
            cameraPresets.setLimits(30, new Size(7680, 4320), 60, new Size(4096, 3072));
        } else if (deviceCode.equalsIgnoreCase("d035")) {
            // d035 works from camera "7": limitSize on "7", then "0" copies "7", on both
            // cameraSizes and fallbackSizes.
            AppEvents.limitSize(3840, 2160, cameraSizes, "7");
            cameraSizes.copySizes("7", "0");
            altSizes = auxCameraB = cameraSizes;
            fallbackSizes.addSizes("7",
                    new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            fallbackSizes.copySizes("7", "0");
            // Only auxCameraA is pointed at fallbackSizes; captureSizes keeps its own table in
            // this block.
            auxCameraA = fallbackSizes;
            cameraPresets.setLimit(60, new Size(4096, 3072));
        } else if (deviceCode.equalsIgnoreCase("d030") || deviceCode.equalsIgnoreCase("d031")
                || deviceCode.equalsIgnoreCase("d032")) {
            // d030, d031 and d032 share this block. captureSizes "0" gets seven sizes, copied to
            // "2" and "5" for all three codes and to "3" and "4" only for d030.
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            captureSizes.copySizes("0", "2");
            if (deviceCode.equalsIgnoreCase("d030")) {
                captureSizes.copySizes("0", "3");
                captureSizes.copySizes("0", "4");
            }
            captureSizes.copySizes("0", "5");
            auxCameraA = fallbackSizes = captureSizes;
            AppEvents.limitSize(4096, 3072, cameraSizes, "all");
            altSizes = auxCameraB = cameraSizes;
            // setLimit with 60 and 7680x4320.
            cameraPresets.setLimit(60, new Size(7680, 4320));
        } else if (deviceCode.equalsIgnoreCase("d093")) {
            // d093 limits cameras "0" and "1" of cameraSizes to 1920x1080 and changes nothing
            // else.
            AppEvents.limitSize(1920, 1080, cameraSizes, "0");
            AppEvents.limitSize(1920, 1080, cameraSizes, "1");
        } else if (deviceCode.equalsIgnoreCase("d092")) {
            // d092 adds two sizes up to 2560x1440 to captureSizes "0" and points the other two
            // high-res names at it.
            captureSizes.addSizes("0", new Size[]{new Size(2560, 1440), new Size(1920, 1440)});
            auxCameraA = fallbackSizes = captureSizes;
        } else if (deviceCode.equalsIgnoreCase("d013")) {
            // d013: seven large sizes on captureSizes "0" copied to "10"; cameras "0" and "10" are
            // limited with 4096x3072 and cameras "3" and "4" with 1920x1080.
            captureSizes.addSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(7680, 3296), new Size(5792, 4344), new Size(5760, 4320),
                    new Size(6016, 3384), new Size(5760, 3240)});
            captureSizes.copySizes("0", "10");
            auxCameraA = fallbackSizes = captureSizes;
            AppEvents.limitSize(4096, 3072, cameraSizes, "0");
            AppEvents.limitSize(4096, 3072, cameraSizes, "10");
            AppEvents.limitSize(1920, 1080, cameraSizes, "3");
            AppEvents.limitSize(1920, 1080, cameraSizes, "4");
            altSizes = auxCameraB = cameraSizes;
            cameraPresets.setLimit(60, new Size(7680, 4320));
        }
    }

    /**
     * This is a separate entry point from configureXiaomi and does not call it. deviceCode must
     * not be null. After lower-casing, only "d001" and "d002" change anything. Any other code
     * leaves every table and limit as it was.
     */
    public static void configureZte(String deviceCode) {
        // Lower-casing once here lets the two tests below use equals rather than equalsIgnoreCase.
        String code = deviceCode.toLowerCase();
        if (code.equals("d001")) {
            // d001 adds 17 sizes up to 4032x3024 to camera "0" and sets no alias.
            cameraSizes.addSizes("0", new Size[]{new Size(4032, 3024), new Size(4032, 2268), new Size(4016, 2008),
                    new Size(3934, 1890), new Size(3840, 2160), new Size(2560, 1920), new Size(2560, 1280),
                    new Size(2240, 2240), new Size(1920, 1920), new Size(1920, 1080), new Size(1686, 810),
                    new Size(1440, 720), new Size(1280, 960), new Size(1280, 720), new Size(1080, 1080),
                    new Size(1024, 768), new Size(960, 720)});
            // setLimit with 60 and 3840x2160.
            cameraPresets.setLimit(60, new Size(3840, 2160));
        } else if (code.equals("d002")) {
            // d002 adds 19 sizes through addLargeSizes first and then 8 through addSizes, all to
            // camera "0", before "2" and "3" copy it.
            cameraSizes.addLargeSizes("0", new Size[]{new Size(4624, 3472), new Size(4608, 3456),
                    new Size(4160, 3120), new Size(4080, 3072), new Size(4000, 3000), new Size(4608, 2592),
                    new Size(3616, 2720), new Size(4624, 2080), new Size(2976, 2976), new Size(4096, 2160),
                    new Size(3840, 2160), new Size(3280, 2460), new Size(3264, 2448), new Size(2592, 1944),
                    new Size(2560, 1920), new Size(2304, 1728), new Size(2048, 1536), new Size(1920, 1440),
                    new Size(2400, 1080)});
            cameraSizes.addSizes("0", new Size[]{new Size(1920, 1080), new Size(1600, 1200), new Size(1440, 1080),
                    new Size(1280, 960), new Size(1560, 720), new Size(1024, 1024), new Size(1280, 720),
                    new Size(1024, 768)});
            cameraSizes.copySizes("0", "2");
            cameraSizes.copySizes("0", "3");
            // captureSizes "0" gets its sizes through addLargeSizes, then is copied to "2" and "3"
            // before the other two high-res names are pointed at it.
            captureSizes.addLargeSizes("0", new Size[]{new Size(7680, 4320), new Size(6016, 4512),
                    new Size(5792, 4344), new Size(5760, 4320), new Size(5792, 4344)});
            captureSizes.copySizes("0", "2");
            captureSizes.copySizes("0", "3");
            auxCameraA = fallbackSizes = captureSizes;
            // setLimit with 60 and 7680x4320, the first size given to captureSizes "0".
            cameraPresets.setLimit(60, new Size(7680, 4320));
        }
    }
}
