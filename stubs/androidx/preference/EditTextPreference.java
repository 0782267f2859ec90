// Stand-in for androidx.preference.EditTextPreference: its text.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    private String text;

    public EditTextPreference(Context context) {
        super(context);
    }

    /**
     * Only keeps the text; androidx also persists it and notifies change.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
