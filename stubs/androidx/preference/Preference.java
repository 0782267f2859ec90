// Stand-in for androidx.preference.Preference: its context (field j).
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context j;

    public Preference(Context context) {
        this.j = context;
    }
}
