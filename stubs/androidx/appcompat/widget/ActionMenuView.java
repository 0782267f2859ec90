// Stand-in for appcompat's ActionMenuView, handed on to the platform's ActionMenuView (u is its presenter).
package androidx.appcompat.widget;

import android.content.Context;

import j.m_2;

public class ActionMenuView extends android.widget.ActionMenuView {
    public m_2 u = new m_2(this);

    public ActionMenuView(Context context) {
        super(context);
    }
}
