/*
 * Checks CameraSizeConfig.configureForDevice against three manufacturer and model pairs by reading
 * the static tables and presets it leaves behind. The tables are static and shared between tests,
 * so each test depends on the ones before it. The letter prefixes and NAME_ASCENDING fix that
 * order. The assertions cover list lengths, first entries, which table fields point to one object,
 * and the frame-rate presets.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Size;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Uses only branches that do not read Build, so it runs on a plain JVM. cameraPresets keeps its
 * state across calls, so the unknown device runs first, while the presets are at their start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CameraSizeConfigTest {

    private static void configure(String manufacturer, String model) {
        // Every flag is false and the float is 0, so only the manufacturer and model vary between
        // tests.
        CameraSizeConfig.configureForDevice(manufacturer, model, false, false, false, false, 0f);
    }

    @Test
    public void a_unknownDeviceLeavesNewTables() {
        configure("acme", "x1");

        assertTrue(CameraSizeConfig.cameraSizes.getSizes("0").isEmpty());
        assertTrue(CameraSizeConfig.captureSizes.getSizes("0").isEmpty());
        // assertNotSame checks that an unknown device keeps separate table objects, while the LG
        // case below expects them shared.
        assertNotSame(CameraSizeConfig.cameraSizes, CameraSizeConfig.altSizes);
        assertNotSame(CameraSizeConfig.captureSizes, CameraSizeConfig.fallbackSizes);
        assertEquals(30, CameraSizeConfig.cameraPresets.primaryFps);
        assertEquals(new Size(4096, 3072), CameraSizeConfig.cameraPresets.primarySize);
    }

    @Test
    public void b_lgCodeFillsItsTables() {
        configure("LGE", "d158");

        assertEquals(9, CameraSizeConfig.cameraSizes.getSizes("0").size());
        assertEquals(new Size(1920, 1080), CameraSizeConfig.cameraSizes.getSizes("0").get(0));
        assertEquals(CameraSizeConfig.cameraSizes.getSizes("0"),
                CameraSizeConfig.cameraSizes.getSizes("2"));
        // Shared fields mean a size added through one name is seen through the others.
        assertSame(CameraSizeConfig.cameraSizes, CameraSizeConfig.altSizes);
        assertSame(CameraSizeConfig.cameraSizes, CameraSizeConfig.auxCameraB);
        assertEquals(new Size(4656, 3492), CameraSizeConfig.fallbackSizes.getSizes("2").get(0));
        assertSame(CameraSizeConfig.fallbackSizes, CameraSizeConfig.captureSizes);
        assertEquals(60, CameraSizeConfig.cameraPresets.secondaryFps);
        assertEquals(new Size(4160, 3120), CameraSizeConfig.cameraPresets.secondarySize);
    }

    @Test
    public void c_zteCodeFillsItsTables() {
        configure("ZTE", "d002");

        // getSizes and getSecondarySizes are separate lists for each camera id: 8 and 19 entries
        // for id 3.
        assertEquals(8, CameraSizeConfig.cameraSizes.getSizes("3").size());
        assertEquals(19, CameraSizeConfig.cameraSizes.getSecondarySizes("3").size());
        assertFalse(CameraSizeConfig.cameraSizes.getSizes("0").contains(new Size(1408, 1152)));
        assertEquals(new Size(7680, 4320),
                CameraSizeConfig.captureSizes.getSecondarySizes("2").get(0));
        // The high-res sizes reach all three capture-side names.
        assertSame(CameraSizeConfig.captureSizes, CameraSizeConfig.fallbackSizes);
        assertSame(CameraSizeConfig.captureSizes, CameraSizeConfig.auxCameraA);
        // These primary values differ from the unknown-device values checked in the first test.
        assertEquals(60, CameraSizeConfig.cameraPresets.primaryFps);
        assertEquals(new Size(7680, 4320), CameraSizeConfig.cameraPresets.primarySize);
    }
}
