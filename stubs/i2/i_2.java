// Stand-in for Play services' logging helper, handed on to android.util.Log.
package i2;

import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    public static void n(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
