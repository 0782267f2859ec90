/*
 * A dialog click listener that holds nine JSON settings objects from construction and hands them
 * to CameraController.applySettings when clicked.
 */
package app.camera;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class SaveDialogListener implements DialogInterface.OnClickListener {
    /**
     * Kept unchanged from construction until a click. A null entry is passed on as it is.
     */
    public final JSONObject options1, options2, options3, options4, options5, options6, options7, options8, options9;
    public final CameraController panel;

    public SaveDialogListener(CameraController cameraController, JSONObject first, JSONObject second, JSONObject third, JSONObject fourth, JSONObject fifth, JSONObject sixth, JSONObject seventh, JSONObject eighth, JSONObject ninth) {
        this.panel = cameraController;
        this.options1 = first;
        this.options2 = second;
        this.options3 = third;
        this.options4 = fourth;
        this.options5 = fifth;
        this.options6 = sixth;
        this.options7 = seventh;
        this.options8 = eighth;
        this.options9 = ninth;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is not checked, so any click reaching this listener applies
        // the settings. The nine objects are passed in the order the constructor received them.
        CameraController cameraController = this.panel;
        JSONObject options1 = this.options1;
        JSONObject options2 = this.options2;
        JSONObject options3 = this.options3;
        JSONObject options4 = this.options4;
        JSONObject options5 = this.options5;
        JSONObject options6 = this.options6;
        JSONObject options7 = this.options7;
        JSONObject options8 = this.options8;
        JSONObject options9 = this.options9;
        cameraController.applySettings(options1, options2, options3, options4, options5, options6, options7, options8, options9);
    }
}
