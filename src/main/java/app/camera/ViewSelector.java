/*
 * A Runnable that sets one view's selected state when it runs. Which constructor is used decides
 * whether a null view is tolerated.
 */
package app.camera;

import android.view.View;
import android.widget.Button;

public final class ViewSelector implements Runnable {
    public final boolean selected;
    public final View view;
    /**
     * 0 from the Button constructor and 1 from the View constructor; run switches on it.
     */
    public final int mode;

    public ViewSelector(View view, boolean selected) {
        // Mode 1 skips a null view, while mode 0 sets the Button without a null check.
        this.mode = 1;
        this.view = view;
        this.selected = selected;
    }

    public ViewSelector(boolean selected, Button view) {
        this.mode = 0;
        this.selected = selected;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean selected = this.selected;
        View view = this.view;
        switch (mode) {
            case 0:
                view.setSelected(selected);
                return;
            default:
                if (view != null) {
                    view.setSelected(selected);
                    return;
                }
                return;
        }
    }
}
