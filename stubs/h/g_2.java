// Stand-in for a library holder of a per-thread flag (field e, a ThreadLocal).
package h;

public class g_2 {
    public final Object e = new ThreadLocal<Boolean>();
}
