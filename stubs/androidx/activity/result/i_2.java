// Stand-in for androidx.core's font callback: receives the loaded typeface.
package androidx.activity.result;

import android.graphics.Typeface;

public interface i_2 {
    void c(Typeface typeface);
}
