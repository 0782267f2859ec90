/*
 * Holds the nine settings groups that were parsed before the question is asked. When the positive
 * button is pressed, it passes them unchanged, in the same order, to the controller's
 * applyImportedSettings. The listener only carries data to that call, so nothing is applied unless
 * this click happens.
 */
package app.camera;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * The positive button of the question BackgroundTask kind 15 asks before importing settings made
 * on another device model: applies the nine imported settings groups.
 */
public final class ImportSettingsListener implements DialogInterface.OnClickListener {
    public final CameraController controller;
    public final JSONObject settings01;
    public final JSONObject settings02;
    public final JSONObject settings03;
    public final JSONObject settings04;
    public final JSONObject settings05;
    public final JSONObject settings06;
    public final JSONObject settings07;
    public final JSONObject settings08;
    /**
     * The groups are kept by reference, so any change made to these objects before the click is
     * what gets applied.
     */
    public final JSONObject settings09;

    public ImportSettingsListener(CameraController controller, JSONObject settings01, JSONObject settings02,
                                  JSONObject settings03, JSONObject settings04, JSONObject settings05,
                                  JSONObject settings06, JSONObject settings07, JSONObject settings08,
                                  JSONObject settings09) {
        this.controller = controller;
        this.settings01 = settings01;
        this.settings02 = settings02;
        this.settings03 = settings03;
        this.settings04 = settings04;
        this.settings05 = settings05;
        this.settings06 = settings06;
        this.settings07 = settings07;
        this.settings08 = settings08;
        this.settings09 = settings09;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is not checked: any click this listener receives applies all nine groups, on the
        // dialog's UI thread.
        controller.applyImportedSettings(settings01, settings02, settings03, settings04, settings05,
                settings06, settings07, settings08, settings09);
    }
}
