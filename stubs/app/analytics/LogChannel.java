// Stand-in for Play services measurement's log channel (one level of its logger). Messages go to the
// platform log under the tag "FA", as the library's own logging does; nothing is sent anywhere.
package app.analytics;

import android.util.Log;

public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logArg(Object arg, String message) {
        Log.println(priority, "FA", message + ": " + arg);
    }

    public void logArgs(Object first, Object second, String message) {
        Log.println(priority, "FA", message + ": " + first + ", " + second);
    }
}
