// Stand-in for Play services measurement's runtime: eligibility record m, service state q, logger j.
package c2;

public class n1_2 {
    public final h4_2 m = new h4_2();
    public final g2_2 q = new g2_2();
    public final l0_2 j = new l0_2();

    /** The library's "component created" checks: a missing component fails. */
    public static void g(Object component) {
        check(component);
    }

    public static void h(Object component) {
        check(component);
    }

    public static void i(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
