// Stand-in for Play services measurement's remote-service connection. Analytics is switched off: no
// service is bound and tasks handed to it are dropped.
package c2;

public class a3_2 {
    private final Utils utils = new Utils();

    /** Worker-thread check; the stand-in has no worker thread of its own. */
    public void k() {
    }

    /** Initialised check; the stand-in is always ready. */
    public void r() {
    }

    /** Whether the service runs in this process; it does not. */
    public boolean D() {
        return false;
    }

    public Utils j() {
        return utils;
    }

    public i4_2 G(boolean withIds) {
        return new i4_2();
    }

    /** Dropped: there is no service to run it against. */
    public void w(Runnable task) {
    }

    /** Measurement utilities: o0() is the service's version (none bound). */
    public static final class Utils {
        public int o0() {
            return 0;
        }
    }
}
