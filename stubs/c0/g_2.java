// Stand-in for androidx.core's ListViewAutoScrollHelper: scroller b drives list r; d is the touched view;
// p = animating, n = needs start, o = needs cancel.
package c0;

import android.view.View;
import android.widget.ListView;

public class g_2 {
    public final a_2 b = new a_2();
    public View d;
    public ListView r;
    public boolean n;
    public boolean o;
    public boolean p;

    public g_2(ListView list) {
        this.r = list;
        this.d = list;
    }

    /** Whether the list can still scroll the way the scroller is heading. */
    public boolean f() {
        return b.d != 0.0F && r.canScrollList(b.d > 0.0F ? 1 : -1);
    }
}
