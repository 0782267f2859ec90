// Stand-in for Play services measurement's lifecycle service. Analytics is switched off: it keeps
// its flags and logs, and uploads nothing.
package c2;

public class n3_2 {
    public boolean e;
    public final Sessions g = new Sessions();
    private final g_2 config = new g_2();
    private final l0_2 log = new l0_2();
    private final Prefs prefs = new Prefs();
    private final g2_2 state = new g2_2();

    /** Worker-thread check; the stand-in has no worker thread of its own. */
    public void k() {
    }

    public l0_2 d() {
        return log;
    }

    public Prefs i() {
        return prefs;
    }

    public g_2 g() {
        return config;
    }

    public g2_2 n() {
        return state;
    }

    /** Nothing to log or upload while analytics is off. */
    public void u(boolean fromBackground, boolean forced, long timeMillis) {
    }

    /** Stored settings: u is "the app went to the background". */
    public static final class Prefs {
        public final Flag u = new Flag();
    }

    /** A stored boolean. */
    public static final class Flag {
        public boolean value;

        public void a(boolean value) {
            this.value = value;
        }
    }

    /** Engagement sessions: c is the session timer. */
    public static final class Sessions {
        public final Timer c = new Timer();
    }

    /** The session timer: a() stops it. */
    public static final class Timer {
        public boolean running;

        public void a() {
            running = false;
        }
    }
}
