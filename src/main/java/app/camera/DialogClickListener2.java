/*
 * Handles a click in a choice dialog for the camera controller. In most cases it saves the owner's
 * selected item, marks the view selected, records value as the last selection and refreshes the
 * panel and the UI. The one exception is flag false with key equal to "thirty", ignoring case,
 * where value goes to selectOption instead. In both paths the system bars are hidden afterwards.
 */
package app.camera;

import android.content.DialogInterface;
import android.view.View;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final CameraController owner;
    public final boolean         flag;
    public final String          key;
    public final String          value;
    public final View            view;

    public DialogClickListener2(View view, String key, String value,
                         CameraController owner, boolean flag) {
        this.owner = owner;
        this.flag  = flag;
        this.key   = key;
        this.value = value;
        this.view  = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (flag || !key.equalsIgnoreCase("thirty")) {
            CameraController.saveSelection(owner.selectedItem);
            view.setSelected(true);
            CameraController.lastSelected = value;
            owner.updatePanel(owner.panelView, false);
            owner.refreshUi();
        } else {
            owner.selectOption(value);
        }
        owner.activity.hideSystemBars();
    }
}
