/*
 * Builds a full-window text banner on a presentation dialog: the dialog window is sized to the
 * stored display size and a TextView filling it, with white 40-size text, is added to the window's
 * decor view. Variant 0 shows the message on red and tags the view "hdmi_allert_text"; any other
 * variant uses black and "hdmi_sorry_text". Because run creates and adds views, it has to run on
 * the dialog's UI thread.
 */
package app.camera;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public final class HdmiOverlayRunnable implements Runnable {
    public final PresentationWindow dialog;
    public final String message;
    /**
     * Only its displaySize is read, as the width and height for the dialog window.
     */
    public final PresentationWindow sizeHolder;
    /**
     * 0 selects the red banner; every other value the black one.
     */
    public final int variant;

    public HdmiOverlayRunnable(PresentationWindow sizeHolder, PresentationWindow dialog, String message, int variant) {
        this.variant = variant;
        this.sizeHolder = sizeHolder;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        String message = this.message;
        PresentationWindow sizeHolder = this.sizeHolder;
        Dialog dialog = this.dialog;
        switch (variant) {
            case 0: {
                Window window = dialog.getWindow();
                Point size = sizeHolder.displaySize;
                // Resizing the window first lets the MATCH_PARENT text view cover the whole
                // display size.
                window.setLayout(size.x, size.y);
                ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
                // If there is no decor view, only the resize happens and no text is added.
                if (viewGroup != null) {
                    TextView textView = new TextView(dialog.getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    textView.setText(message);
                    // The size of 40 is in sp.
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(40.0f);
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundColor(Color.RED);
                    // the tag identifies the overlay text view later
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("id", "hdmi_allert_text");
                    // The tag is a map, not a plain string, so a lookup must read its "id" entry.
                    textView.setTag(hashMap);
                    viewGroup.addView(textView);
                    // The text is centred both ways.
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setGravity(Gravity.CENTER);
                }
                return;
            }
            // Same steps as variant 0, differing only in the black background and the tag value.
            default: {
                Window window = dialog.getWindow();
                Point size = sizeHolder.displaySize;
                window.setLayout(size.x, size.y);
                ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
                if (viewGroup != null) {
                    TextView textView = new TextView(dialog.getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    textView.setText(message);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(40.0f);
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundColor(Color.BLACK);
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("id", "hdmi_sorry_text");
                    textView.setTag(hashMap);
                    viewGroup.addView(textView);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setGravity(Gravity.CENTER);
                }
                return;
            }
        }
    }
}
