// Stand-in for Play services measurement's logger: channels j, m and n, handed on to android.util.Log
// under the tag "FA"; nothing is sent anywhere.
package c2;

import android.util.Log;

public class l0_2 {
    public final Channel j = new Channel(Log.WARN);
    public final Channel m = new Channel(Log.VERBOSE);
    public final Channel n = new Channel(Log.VERBOSE);

    /** One level of the logger. */
    public static final class Channel {
        private final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void b(Object arg, String message) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void c(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
