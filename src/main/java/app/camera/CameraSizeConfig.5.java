package app.camera;

import android.os.Build;
import android.util.Size;
import config.CameraConfig;
import sizes.SizeTable;
import util.AppEvents;

// Shared size tables and the per-device size presets that apply to specific camera models.
public abstract class CameraSizeConfig
{
    /**
     * None of these tables is set in this class. The ones the apply methods dereference
     * (defaultConfig, auxCameraB, and altSizes for Oppo index 4) must be non-null before those
     * methods run.
     */
    public static SizeTable fallbackSizes;
    public static SizeTable auxCameraA;
    public static SizeTable auxCameraB;
    public static SizeTable captureSizes;
    public static SizeTable altSizes;
    public static SizeTable defaultConfig;
    public static SizeTable highSpeedSizes;
    public static SizeTable frontSizes;
    public static SizeTable monoTable;
    public static CameraConfig cameraConfig;

    /**
     * Final fixes only the reference. The apply methods change this shared instance through
     * resetPrimary and putFrameRate. Models that make no such call keep the starting values of 30
     * and 4096x3072.
     */
    public static final ResolutionConfig cameraPresets = new ResolutionConfig(30, new Size(4096, 3072));
    public static boolean forceLegacy = false;

    public static void applyOppoSizes(String deviceName)
    {
        // The model is lowercased so that it matches the lowercase case labels whatever case
        // Build.MODEL reports.
        String model = Build.MODEL.toLowerCase();
        // -1 is never a case label below, so an unlisted model falls through to default and no
        // table changes.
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
        // Models that share an index get identical handling. For example, peem00, opg03 and
        // cph2173 map to 0, 1 and 5, which all take the first branch.
        switch(index)
        {
            case 0:
            case 1:
            case 5:
                defaultConfig.addSizes("0", new Size[] { new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860), new Size(1920, 864), new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(2304, 1296), new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728), new Size(2328, 1746), new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064), new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448), new Size(2464, 2464), new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072) });
                // The chained assignment makes captureSizes and altSizes refer to the same object
                // as defaultConfig. Any later change through one of them shows up in all three.
                captureSizes = altSizes = defaultConfig;
                cameraPresets.resetPrimary(60, new Size(4096, 3072));
                break;
            // Indices 2 and 3 add sizes without calling resetPrimary, so the presets keep whatever
            // values they already hold.
            case 2:
            case 3:
                defaultConfig.addSizes("0", new Size[] { new Size(1920, 1080), new Size(2160, 1080), new Size(3264, 1836), new Size(3840, 2160) });
                table = defaultConfig;
                altSizes = table;
                captureSizes = table;
                break;
            case 4:
                defaultConfig.addSizes("0", new Size[] { new Size(1024, 768), new Size(1280, 720), new Size(1600, 720), new Size(1140, 1080), new Size(1600, 1200), new Size(1920, 1080), new Size(1920, 1440) });
                AppEvents.addSize(2304, 1728, defaultConfig, "0");
                AppEvents.addSize(3264, 1472, defaultConfig, "0");
                // The inline assignment points altSizes at defaultConfig before the insert. The
                // next two inserts therefore also land in defaultConfig.
                AppEvents.insertSize(2592, 1944, altSizes = defaultConfig, "0");
                AppEvents.insertSize(2448, 2448, altSizes, "0");
                AppEvents.insertSize(3264, 1840, altSizes, "0");
                table = altSizes;
                captureSizes = table;
                break;
            case 6:
                // This is the index 0/1/5 list with five 8K sizes appended. auxCameraB gets only
                // those five.
                defaultConfig.addSizes("0", new Size[] { new Size(1280, 720), new Size(1584, 720), new Size(1600, 720), new Size(1608, 720), new Size(1024, 768), new Size(1280, 768), new Size(1600, 800), new Size(1920, 860), new Size(1920, 864), new Size(1280, 960), new Size(2376, 1018), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(2412, 1080), new Size(2520, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(2304, 1296), new Size(1920, 1440), new Size(2560, 1440), new Size(3216, 1440), new Size(2752, 1548), new Size(2304, 1728), new Size(2328, 1746), new Size(4000, 1790), new Size(4096, 1834), new Size(3264, 1836), new Size(1944, 1944), new Size(2592, 1944), new Size(2752, 2064), new Size(3840, 2160), new Size(4000, 2250), new Size(4096, 2304), new Size(3200, 2400), new Size(3264, 2448), new Size(2464, 2464), new Size(3280, 2464), new Size(3000, 3000), new Size(4000, 3000), new Size(3072, 3072), new Size(4096, 3072), new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                auxCameraB.addSizes("0", new Size[] { new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                captureSizes = altSizes = defaultConfig;
                // fallbackSizes and auxCameraA now alias auxCameraB, so they share its sizes
                // rather than keeping separate tables.
                fallbackSizes = auxCameraA = auxCameraB;
                cameraPresets.resetPrimary(240, new Size(7680, 4320));
                break;
            default:
                break;
        }
        // This device additionally gets the 8K sizes, also copied from camera "0" to camera "3"
        if(deviceName.equalsIgnoreCase("d118"))
        {
            // This runs before the 8K sizes are added to camera "0", so the sizes added on the
            // next line are not subject to it.
            AppEvents.limitSize(4096, 3072, defaultConfig, "0");
            defaultConfig.addSizes("0", new Size[] { new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
            // The copy must come after the add so that camera "3" receives the 8K sizes too.
            defaultConfig.copySizes("0", "3");
            auxCameraB.addSizes("0", new Size[] { new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
            auxCameraB.copySizes("0", "3");
            captureSizes = altSizes = defaultConfig;
            fallbackSizes = auxCameraA = auxCameraB;
            cameraPresets.resetPrimary(240, new Size(7680, 4320));
        }
    }

    public static void applyRealmeSizes()
    {
        String model = Build.MODEL;
        // An unlisted model keeps -1 and reaches the default case, which returns without touching
        // any table.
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
                // This case calls setSizes where the other cases call addSizes. Index 0 then
                // breaks, so it also reaches the alias assignment at the end of the method.
                defaultConfig.setSizes("0", new Size[] { new Size(1920, 1080), new Size(1280, 720) });
                break;
            case 1:
                defaultConfig.addSizes("0", new Size[] { new Size(1280, 720), new Size(1600, 720), new Size(1024, 768), new Size(1280, 960), new Size(1080, 1080), new Size(1440, 1080), new Size(1920, 1080), new Size(2160, 1080), new Size(2400, 1080), new Size(1200, 1200), new Size(1600, 1200), new Size(1920, 1440), new Size(3264, 1472), new Size(2304, 1728), new Size(2592, 1944) });
                return;
            case 2:
            case 6:
                defaultConfig.addSizes("0", new Size[] { new Size(4096, 3072), new Size(4096, 2304), new Size(4096, 1840), new Size(4000, 3000), new Size(4000, 2256), new Size(4000, 1800), new Size(3840, 2160), new Size(3840, 1644), new Size(3456, 2592), new Size(3280, 2464), new Size(3280, 1848), new Size(3280, 1480), new Size(3264, 2448), new Size(3264, 1836), new Size(3200, 2400), new Size(3168, 1358), new Size(3072, 3072), new Size(3000, 3000), new Size(2592, 1944), new Size(2464, 2464), new Size(2448, 2448), new Size(2400, 1080), new Size(2400, 1028), new Size(2376, 1018), new Size(2592, 1168), new Size(2304, 1728), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1920, 860), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1584, 720), new Size(1536, 1152), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(1024, 768) });
                cameraPresets.resetPrimary(240, new Size(4096, 3072));
                return;
            case 3:
            case 4:
            case 8:
                defaultConfig.addSizes("0", new Size[] { new Size(4096, 3072), new Size(4080, 3060), new Size(4000, 3000), new Size(4096,2304), new Size(3072, 3072), new Size(4080, 3060), new Size(4080, 2304), new Size(3060, 3060), new Size(4000, 2250), new Size(3840, 2160), new Size(3280, 2464), new Size(3264, 2448), new Size(3200, 2400), new Size(4096, 1834), new Size(4080, 1834), new Size(4000, 1790), new Size(3840, 1644), new Size(2464, 2464), new Size(3264, 1836), new Size(2752, 2064), new Size(2592, 1944), new Size(3216, 1440), new Size(2752, 1548), new Size(2328, 1746), new Size(2304, 1728), new Size(1944, 1944), new Size(2560, 1440), new Size(2304, 1296), new Size(1920, 1440), new Size(2520, 1080), new Size(2412, 1080), new Size(2400, 1080), new Size(2376, 1018), new Size(2160, 1080), new Size(1920, 1080), new Size(1600, 1200), new Size(1920, 864), new Size(1920, 860), new Size(1440, 1080), new Size(1200, 1200),new Size(1312, 984), new Size(1600, 800), new Size(1280, 960), new Size(1080, 1080), new Size(1608, 720), new Size(1600, 720), new Size(1584, 720), new Size(1280, 768), new Size(1280, 720), new Size(1024, 768), new Size(960, 720) });
                cameraPresets.resetPrimary(240, new Size(4096, 3072));

                // Only rmx3551 among indices 3, 4 and 8 gets the 8K sizes on auxCameraB and the
                // extra 7680x4320 rate entry.
                if(model.toLowerCase().equalsIgnoreCase("rmx3551"))
                {
                    auxCameraB.addSizes("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                    // Both names become aliases of auxCameraB after its sizes are added.
                    auxCameraA = fallbackSizes = auxCameraB;
                    AppEvents.putFrameRate(7680, 4320, cameraPresets, 240);
                }
                break;
            case 5:
                defaultConfig.addSizes("0", new Size[] { new Size(4096, 3072), new Size(2752, 1548), new Size(2592, 1944), new Size(2464, 2464), new Size(2448, 2448), new Size(2400, 1080), new Size(2400, 1028), new Size(2304, 1728), new Size(2304, 1296), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1632, 918), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(1024, 768), new Size(960, 1080), new Size(960, 720) });
                return;
            case 7:
                defaultConfig.addSizes("0", new Size[] { new Size(4608, 3456), new Size(4608, 2592), new Size(4608, 2080), new Size(4000, 3000), new Size(4000, 2250), new Size(4000, 1818), new Size(4000, 1800), new Size(3840, 2160), new Size(3840, 1644), new Size(3456, 3456), new Size(3456, 2592), new Size(3264, 2448), new Size(3264, 1836), new Size(3200, 2400), new Size(3200, 1440), new Size(3000, 3000), new Size(2592, 1944), new Size(2520, 1080), new Size(2448, 2448), new Size(2400, 1080), new Size(2328, 1748), new Size(2592, 1168), new Size(2304, 1728), new Size(2304, 1296), new Size(2304, 1046), new Size(2160, 1080), new Size(1944, 1944), new Size(1920, 1440), new Size(1920, 1080), new Size(1920, 864), new Size(1600, 1200), new Size(1600, 800), new Size(1600, 720), new Size(1584, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 768), new Size(1024, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1080, 1080), new Size(960, 1080), new Size(960, 720) });
                AppEvents.addSize(5760, 3240, auxCameraB, "0");
                AppEvents.addSize(7680, 4320, auxCameraB, "0");
                // As in the rmx3551 branch, auxCameraA and fallbackSizes end up sharing
                // auxCameraB.
                auxCameraA = fallbackSizes = auxCameraB;
                return;
            case 9:
                defaultConfig.addSize("0", new Size(3840, 2160));
                cameraPresets.resetPrimary(240, new Size(3840, 2160));
                return;
            case 10:
                defaultConfig.addSize("0", new Size(4096, 3072));
                cameraPresets.resetPrimary(240, new Size(7680, 4320));
                return;
            case 11:
                // The "all" key is passed here, while every other call in this class targets a
                // single camera id.
                AppEvents.limitSize(4096, 3072, defaultConfig, "all");
                auxCameraB.addSizes("0", new Size[]{new Size(5760, 3240), new Size(6016, 3384), new Size(5760, 4320), new Size(7680, 3296), new Size(7680, 4320) });
                cameraPresets.resetPrimary(240, new Size(7680, 4320));
                return;
            case 12:
                defaultConfig.addSizes("0", new Size[] { new Size(1920, 1080), new Size(1600, 1200), new Size(1600, 720), new Size(1440, 1080), new Size(1280, 960), new Size(1024, 768), new Size(1280, 720), new Size(1200, 1200), new Size(1152, 864), new Size(1080, 1080) });
                return;
            default:
                return;
        }
        // Only Realme cases that end in break reach this line: index 0 and indices 3, 4 and 8.
        // Every other case, and any unlisted model, returns first and leaves captureSizes and
        // altSizes as they were.
        captureSizes = altSizes = defaultConfig;
    }

}
