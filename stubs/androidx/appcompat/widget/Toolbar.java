// Stand-in for appcompat's Toolbar, handed on to the platform's Toolbar (b is its menu view once made).
package androidx.appcompat.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    /**
     * Never assigned in this stub, so it stays null unless set from outside; appcompat's Toolbar
     * makes its menu view once a menu is needed.
     */
    public ActionMenuView b;

    public Toolbar(Context context) {
        super(context);
    }
}
