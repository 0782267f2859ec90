// Stand-in for FirebaseApp as the installation store uses it: its context and persistence key.
package app.core;

import android.content.Context;

public class AppInstance {
    public final Context context;
    public final String name;

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** The app is never deleted here, so it is always active. */
    public void checkActive() {
    }

    /**
     * Name only; FirebaseApp's key adds the app id.
     */
    public String persistenceKey() {
        return name;
    }
}
