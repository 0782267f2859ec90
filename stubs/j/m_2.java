// Stand-in for appcompat's ActionMenuPresenter: l() shows the overflow menu of the platform menu view.
package j;

import android.widget.ActionMenuView;

public class m_2 {
    public final ActionMenuView view;

    public m_2(ActionMenuView view) {
        this.view = view;
    }

    public boolean l() {
        return view.showOverflowMenu();
    }
}
