// Stand-in for Play services measurement's config. Analytics is switched off: no flag is on and the
// service does not run in this process.
package c2;

public class g_2 {
    /** Whether the measurement service runs here; it does not. */
    public boolean B() {
        return false;
    }

    public boolean y(String appId, e0_2 flag) {
        return false;
    }
}
