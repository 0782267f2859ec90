/*
 * Holds three frame-rate and size pairs, called primary, secondary and tertiary, plus three lists
 * of sizes grouped by frame rate. All the reset and set methods end in configure. There, a missing
 * secondary pair copies the primary and a missing tertiary copies the secondary, so the later
 * pairs repeat earlier ones. putFrameRate fills the lists and works apart from the pairs.
 */
package app.camera;

import java.util.ArrayList;

public final class ResolutionConfig {

    public int primaryFps = 30;
    public android.util.Size primarySize    = new android.util.Size(3840, 2160);

    public int secondaryFps = 60;
    public android.util.Size secondarySize  = new android.util.Size(3840, 2160);

    public int tertiaryFps  = 480;
    public android.util.Size tertiarySize   = new android.util.Size(3840, 2160);

    /**
     * Raw lists; in this class only putFrameRate adds to them.
     */
    public final ArrayList primaryList   = new ArrayList<>();
    public final ArrayList secondaryList = new ArrayList<>();
    public final ArrayList tertiaryList  = new ArrayList<>();

    /**
     * The tier lists by frame rate: above 60, 31 to 60, and 30 or less, as with the starting
     * tiers of 480, 60 and 30.
     */
    public final ArrayList highFpsSizes = tertiaryList;
    public final ArrayList midFpsSizes  = secondaryList;
    public final ArrayList lowFpsSizes  = primaryList;

    /**
     * Field initialisers run first, so the 30/60/480 starting values are replaced at once by the
     * given pair in all three pairs.
     */
    public ResolutionConfig(Integer fpsKey, android.util.Size size) {
        configure(fpsKey, size, /*secondaryFps*/null, /*secondarySize*/null,
                /*tertiaryFps*/null, /*tertiarySize*/null);
    }

    public final void resetPrimary(Integer newPrimaryFps, android.util.Size newPrimarySize) {
        configure(newPrimaryFps, newPrimarySize, null, null,
                  null, null);
    }
    public final void resetSecondary(Integer newPrimaryFps, android.util.Size newPrimarySize,
                                Integer newSecondaryFps, android.util.Size newSecondarySize) {
        configure(newPrimaryFps, newPrimarySize, newSecondaryFps, newSecondarySize,
                null, null);
    }

    /**
     * setLimit and setMaxSize act exactly like resetPrimary; setLimits and putFrameRates act
     * exactly like resetSecondary.
     */
    public final void setLimit(Integer newPrimaryFps, android.util.Size newPrimarySize) {
        resetPrimary(newPrimaryFps, newPrimarySize);
    }
    public final void setMaxSize(Integer newPrimaryFps, android.util.Size newPrimarySize) {
        resetPrimary(newPrimaryFps, newPrimarySize);
    }
    public final void setLimits(Integer newPrimaryFps, android.util.Size newPrimarySize,
                                Integer newSecondaryFps, android.util.Size newSecondarySize) {
        resetSecondary(newPrimaryFps, newPrimarySize, newSecondaryFps, newSecondarySize);
    }
    public final void putFrameRates(Integer newPrimaryFps, android.util.Size newPrimarySize,
                                Integer newSecondaryFps, android.util.Size newSecondarySize) {
        resetSecondary(newPrimaryFps, newPrimarySize, newSecondaryFps, newSecondarySize);
    }

    /**
     * Adds size to the tier list for fps unless that list already holds an equal size.
     */
    public final void putFrameRate(int fps, android.util.Size size) {
        ArrayList tier;
        // Boundaries by example: 61 goes to the high list, 60 and 31 to the middle list, 30 and
        // below to the low list.
        if (fps > 60) {
            tier = highFpsSizes;
        } else if (fps > 30) {
            tier = midFpsSizes;
        } else {
            tier = lowFpsSizes;
        }
        // contains compares with Size.equals, meaning width and height, so adding 1920x1080 twice
        // keeps one entry.
        if (!tier.contains(size)) {
            tier.add(size);
        }
    }

    public final void configure(Integer newPrimaryFps, android.util.Size newPrimarySize,
                           Integer newSecondaryFps, android.util.Size newSecondarySize,
                           Integer newTertiaryFps, android.util.Size newTertiarySize) {
        // newPrimaryFps must not be null, since assigning it to the int field unboxes it.
        primaryFps = newPrimaryFps;
        primarySize = newPrimarySize;

        // Example: configure(30, A, 60, B, null, null) gives 30/A, 60/B, 60/B; configure(30, A,
        // null, null, null, null) gives 30/A in all three pairs.
        if (newSecondaryFps != null) {
            secondaryFps = newSecondaryFps;
            secondarySize = newSecondarySize;
        } else {
            secondaryFps = primaryFps;
            secondarySize = newPrimarySize;
        }

        if (newTertiaryFps != null) {
            tertiaryFps = newTertiaryFps;
            tertiarySize = newTertiarySize;
        } else {
            tertiaryFps = secondaryFps;
            tertiarySize = secondarySize;
        }

    }
}
