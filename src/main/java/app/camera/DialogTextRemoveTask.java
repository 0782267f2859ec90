/*
 * Runs once per post and removes one text view, found by tag, from the dialog window's decor view.
 * The two branches differ only in the tag's "id" value.
 */
package app.camera;

/**
 * Removes a tagged text view from the dialog's decor view:
 * taskId 0 removes "hdmi_allert_text", any other id removes "hdmi_sorry_text".
 */
public final class DialogTextRemoveTask implements Runnable {
    public final int taskId;
    public final PresentationWindow dialog;

    public DialogTextRemoveTask(PresentationWindow dialog, int taskId) {
        this.taskId = taskId;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int id = this.taskId;

        if (id == 0) {
            android.view.ViewGroup decorView = (android.view.ViewGroup) dialog.getWindow().getDecorView();
            if (decorView != null) {
                // findViewWithTag compares tags with equals. A new HashMap holding the same single
                // entry therefore matches a view whose tag is an equal map.
                java.util.HashMap<String, Object> tag = new java.util.HashMap<>();
                tag.put("id", "hdmi_allert_text");
                // The cast throws ClassCastException if the view with the matching tag is not a
                // TextView.
                android.widget.TextView tv = (android.widget.TextView) decorView.findViewWithTag(tag);
                if (tv != null) {
                    decorView.removeView(tv);
                }
            }
        } else {
            android.view.ViewGroup decorView = (android.view.ViewGroup) dialog.getWindow().getDecorView();
            if (decorView != null) {
                java.util.HashMap<String, Object> tag = new java.util.HashMap<>();
                tag.put("id", "hdmi_sorry_text");
                android.widget.TextView tv = (android.widget.TextView) decorView.findViewWithTag(tag);
                if (tv != null) {
                    decorView.removeView(tv);
                }
            }
        }

        return;
    }
}
