/*
 * Confirms deletion of one custom button. It removes the button's view from the controller's
 * layout and drops the six key codes (down and up for short, long and double press) from
 * buttonCodes. It also removes the entry at position from buttonsArray, then saves, rebuilds the
 * rows and closes the dialog.
 */
package app.camera;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveButtonListener implements DialogInterface.OnClickListener {
    public final ButtonClickListener host;
    public final int viewId;
    public final int position;

    public RemoveButtonListener(ButtonClickListener host, int viewId, int position) {
        this.host = host;
        this.viewId = viewId;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ButtonClickListener host = this.host;
        LinearLayout buttonLayout = host.controller.buttonLayout;
        View buttonView1 = buttonLayout.findViewById(viewId);
        buttonLayout.removeView(buttonView1);
        int position = this.position;
        CameraController settings = host.controller;
        // If a press object lacks a code, get throws JSONException and the entry stays in
        // buttonsArray; codes removed before that point stay removed, and saving and rebuilding
        // still run.
        try {
            JSONObject jSONObject2 = settings.buttonsArray.getJSONObject(position);
            // Codes are removed by their string form from toString.
            settings.buttonCodes.remove(jSONObject2.optJSONObject("shortButton").get("codeDown").toString());
            settings.buttonCodes.remove(jSONObject2.optJSONObject("shortButton").get("codeUp").toString());
            settings.buttonCodes.remove(jSONObject2.optJSONObject("longButton").get("codeDown").toString());
            settings.buttonCodes.remove(jSONObject2.optJSONObject("longButton").get("codeUp").toString());
            settings.buttonCodes.remove(jSONObject2.optJSONObject("doubleButton").get("codeDown").toString());
            settings.buttonCodes.remove(jSONObject2.optJSONObject("doubleButton").get("codeUp").toString());
            settings.buttonsArray.remove(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rows are made again, so the later ones carry their moved positions.
        settings.saveCustomButtons();
        settings.refreshButtonRows();
        settings.dialogHost.dismiss();
    }
}
