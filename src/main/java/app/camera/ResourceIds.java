/*
 * Constant int tables of attribute resource IDs, plus two aliases that name the tables the wheel
 * views read.
 */
package app.camera;

/**
 * Holds int arrays of attribute resource IDs.
 */
public abstract class ResourceIds {
    public static final int[] attrGroupA = {2130903150, 2130903151};
    /**
     * The final modifier fixes only the field reference, so the 43 array elements stay writable at
     * run time.
     */
    public static final int[] attrGroupB = {
            2130903266, 2130903267, 2130903268, 2130903269, 2130903270,
            2130903271, 2130903272, 2130903273, 2130903274, 2130903275,
            2130903276, 2130903277, 2130903278, 2130903279, 2130903280,
            2130903281, 2130903282, 2130903283, 2130903284, 2130903285,
            2130903286, 2130903287, 2130903288, 2130903289, 2130903290,
            2130903291, 2130903292, 2130903293, 2130903294, 2130903295,
            2130903296, 2130903297, 2130903298, 2130903299, 2130903300,
            2130903301, 2130903302, 2130903303, 2130903304, 2130903305,
            2130903306, 2130903307, 2130903308
    };
    /**
     * This table has ten entries, and wheelViewAttrs refers to this same array object rather than
     * to a copy, so a read or write through either name touches the same elements.
     */
    public static final int[] styleIdsC = {
            2130903464, 2130903465, 2130903466, 2130903467, 2130903468,
            2130903469, 2130903470, 2130903471, 2130903472, 2130903473
    };
    /**
     * These ten entries are shared in the same way with wheelViewHorizontalAttrs.
     */
    public static final int[] styleIdsD = {
            2130903474, 2130903475, 2130903476, 2130903477, 2130903478,
            2130903479, 2130903480, 2130903481, 2130903482, 2130903483
    };
    /** The vertical wheel's attrs (WheelView), read by position: see its constructor. */
    public static final int[] wheelViewAttrs = styleIdsC;
    /** The horizontal wheel's attrs (WheelViewHorizontal), in the same order. */
    public static final int[] wheelViewHorizontalAttrs = styleIdsD;
}
