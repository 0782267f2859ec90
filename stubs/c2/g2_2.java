// Stand-in for Play services measurement's service-side state (its config and remote connection).
package c2;

public class g2_2 {
    private final g_2 config = new g_2();
    private final a3_2 remote = new a3_2();

    /** Worker-thread check; the stand-in has no worker thread of its own. */
    public void k() {
    }

    /** Initialised check; the stand-in is always ready. */
    public void r() {
    }

    public g_2 g() {
        return config;
    }

    public a3_2 p() {
        return remote;
    }
}
