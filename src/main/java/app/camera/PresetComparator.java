/*
 * Compares presets either by size or by name, the choice fixed at construction. Order 0 ranks Size
 * values by area plus height. Every other order casts both arguments to String and compares them
 * by UTF-16 code unit, so the exact order number above 0 makes no difference. The comparator is
 * raw, so callers must pass the type that matches the order.
 */
package app.camera;

import android.util.Size;

import java.util.Comparator;

/**
 * Raw comparator. Order 0 expects Size values; any other order expects Strings, and other types
 * throw ClassCastException.
 */
public final class PresetComparator implements Comparator
{
    public final int order;

    public PresetComparator(int orderID)
    {
        order = orderID;
    }

    /**
     * Every order gives the same natural String order.
     */
    public final int compareNames(String fast, String slow)
    {
        return switch (order)
        {
            // compareTo is case-sensitive, so "B" sorts before "a", and a null name throws.
            case 1 -> fast.compareTo(slow);
            case 2 -> fast.compareTo(slow);
            case 3 -> fast.compareTo(slow);
            case 4 -> fast.compareTo(slow);
            case 5 -> fast.compareTo(slow);
            case 6 -> fast.compareTo(slow);
            case 7 -> fast.compareTo(slow);
            case 8 -> fast.compareTo(slow);
            case 9 -> fast.compareTo(slow);
            default -> fast.compareTo(slow);
        };
    }

    @Override
    public final int compare(Object fast, Object slow)
    {
        return switch (order)
        {
            case 0 ->
            {
                var fastSize = (Size) fast;
                var slowSize = (Size) slow;
                // Area plus height, so equal areas rank the taller size higher. Example: 4x3 gives
                // 15, 6x2 gives 14. Int products suit camera-sized dimensions.
                int fastOrder = (fastSize.getWidth() * fastSize.getHeight()) + fastSize.getHeight();
                int slowOrder = (slowSize.getHeight() * slowSize.getWidth()) + slowSize.getHeight();
                // Comparing the totals rather than subtracting them keeps the sign right even when
                // the totals are far apart.
                if (fastOrder > slowOrder)
                {
                    yield 1;
                }
                else if (fastOrder < slowOrder)
                {
                    yield -1;
                }
                else
                {
                    yield 0;
                }
            }

            default -> compareNames((String) fast, (String) slow);
        };
    }
}
