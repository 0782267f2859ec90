// Stand-in for a Play services measurement feature flag; its name is given where it is made (x_2)
// and not read, so it is not stored.
package c2;

public final class e0_2 {
    public e0_2(String name) {
    }
}
