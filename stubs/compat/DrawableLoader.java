// Stand-in for androidx.core's ContextCompat.getDrawable: the platform loads the drawable.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable load(Context context, int id) {
        return context.getDrawable(id);
    }
}
