// Stand-in for a Play services measurement feature flag (its name).
package c2;

public final class e0_2 {
    public final String name;

    public e0_2(String name) {
        this.name = name;
    }
}
