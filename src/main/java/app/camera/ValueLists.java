package app.camera;

import java.util.ArrayList;

/**
 * Bag of parallel {@link java.util.ArrayList}s. {@link #addEntry} appends one
 * value to each list so they stay aligned index-by-index.
 */
public final class ValueLists {
    public ArrayList presets;
    public ArrayList qualities;
    public ArrayList formats;
    public ArrayList sizes;
    public ArrayList fpsValues;
    public ArrayList codecs;
    public ArrayList modes;
    public ArrayList slotsA;           // Integer[6]
    public ArrayList slotsB;           // Integer[6]
    public ArrayList frameRates;
    public ArrayList zoomLevels;
    public ArrayList exposures;
    public ArrayList isoValues;
    public ArrayList whiteBalances;
    public ArrayList focusModes;

    /**
     * Appends one parallel entry to all lists; both slot lists get a
     * 6-slot array filled with -1.
     */
    public final void addEntry(Integer preset, Integer quality, Integer format, Integer size,
                               Integer fps, Integer codec, Integer mode, Integer frameRate,
                               Integer zoomLevel, Integer exposure, Integer iso,
                               Integer whiteBalance, Integer focusMode) {
        // Every list must be non-null. If one throws partway, the lists before it have grown by
        // one and the rest have not, so indices no longer line up.
        presets.add(preset);
        qualities.add(quality);
        formats.add(format);
        sizes.add(size);
        fpsValues.add(fps);
        codecs.add(codec);
        modes.add(mode);
        // slotsA and slotsB take no argument; they always get fresh slot arrays below.
        frameRates.add(frameRate);
        zoomLevels.add(zoomLevel);
        exposures.add(exposure);
        isoValues.add(iso);
        whiteBalances.add(whiteBalance);
        focusModes.add(focusMode);
        // Each entry gets its own arrays, and slotsA and slotsB never share one. Writing a slot
        // for one entry therefore never changes another.
        Integer[] slotArr = new Integer[6];
        Integer neg1 = -1;
        slotArr[0] = neg1; slotArr[1] = neg1; slotArr[2] = neg1;
        slotArr[3] = neg1; slotArr[4] = neg1; slotArr[5] = neg1;
        slotsA.add(slotArr);
        slotsB.add(new Integer[] { neg1, neg1, neg1, neg1, neg1, neg1 });
    }

    /** Returns the entry index whose preset field matches the arg, or -1. */
    public final int indexOfMode(int preset) {
        // The int is boxed and matched with equals. The first matching index is returned.
        return presets.indexOf(preset);
    }
}
