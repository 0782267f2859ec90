/*
 * Stand-in for androidx's FragmentActivity (obfuscated v_2): an Activity whose fragment controller
 * `o` reaches the fragment manager through its host `b`. It hands on to the platform's
 * android.app.FragmentManager.
 */
package androidx.fragment.app;

public class v_2 extends FragmentActivity {

    /** The fragment controller; {@code ((u_2) o.b).o} is the fragment manager. */
    public final FragmentController o = new FragmentController(new u_2(this));
}
