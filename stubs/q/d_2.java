// Stand-in for androidx.core's ContextCompat.getColor: the platform resolves the colour resource.
package q;

import android.content.Context;

public final class d_2 {

    private d_2() {
    }

    public static int a(Context context, int id) {
        // Always calls Context.getColor, which needs API 23; ContextCompat.getColor falls back to
        // Resources.getColor on older API levels.
        return context.getColor(id);
    }
}
