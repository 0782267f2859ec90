// Stand-in for androidx.core's ListViewCompat.scrollListBy, handed on to the platform ListView.
package c0;

import android.widget.ListView;

public final class h_2 {
    private h_2() {
    }

    public static void b(ListView list, int y) {
        list.scrollListBy(y);
    }
}
