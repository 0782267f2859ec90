// Stand-in for Play services measurement's eligibility record: q0() is 1 when the app may register
// triggers; it may not while analytics is off.
package c2;

public class h4_2 {
    /** Worker-thread check; the stand-in has no worker thread of its own. */
    public void k() {
    }

    public long q0() {
        return 0L;
    }
}
