// Stand-in for Play services measurement's feature-flag table (the two flags read on backgrounding).
package c2;

public final class x_2 {
    public static final e0_2 N0 = new e0_2("measurement.background_order");
    public static final e0_2 g1 = new e0_2("measurement.background_remote_call");
}
