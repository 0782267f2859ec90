/*
 * Fills in one status row's text views and inserts its container at the top of the owner's layout,
 * all inside one guarded step. The detail view is styled and filled only when showDetail is
 * non-null, and its text content is never read. Because a single catch wraps every step, a failure
 * partway leaves the earlier texts set and skips the rest, including the insertion.
 */
package app.camera;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Runnable that sets text on label TextViews, optionally styles and fills a
 * detail TextView, sets a status TextView, and adds a LinearLayout container
 * as the first child of the owner's layout. Failures are ignored.
 */
public final class StatusRowUpdater implements Runnable {
    public final CameraController owner;
    public final TextView     labelView;
    public final String       labelText;
    public final TextView     valueView;
    public final String       valueText;
    public final String       showDetail;
    public final TextView     detailView;
    public final String       detailText;
    public final TextView     statusView;
    public final String       statusText;
    public final LinearLayout container;

    public StatusRowUpdater(CameraController owner,
                            TextView labelView, String labelText,
                            TextView valueView, String valueText,
                            String showDetail, TextView detailView, String detailText,
                            TextView statusView, String statusText,
                            LinearLayout container) {
        this.owner = owner;
        this.labelView = labelView;
        this.labelText = labelText;
        this.valueView = valueView;
        this.valueText = valueText;
        this.showDetail = showDetail;
        this.detailView = detailView;
        this.detailText = detailText;
        this.statusView = statusView;
        this.statusText = statusText;
        this.container = container;
    }

    @Override
    public final void run() {
        try {
            labelView.setText(labelText);
            valueView.setText(valueText);
            if (showDetail != null) {
                // Padding is given in pixels, while setTextSize(float) uses scaled pixels, so the
                // two parts of the detail styling scale differently with display density and font
                // size.
                detailView.setPadding(18, 18, 18, 18);
                detailView.setTextSize(14.0f);
                detailView.setTextColor(Color.LTGRAY);
                detailView.setText(detailText);
            }
            statusView.setText(statusText);
            // Index 0 puts the newest row first. Adding a container that already has a parent
            // throws IllegalStateException, which the catch swallows.
            owner.ownerLayout.addView(container, 0);
        } catch (Exception e) {
            // ignored
        }
    }
}
