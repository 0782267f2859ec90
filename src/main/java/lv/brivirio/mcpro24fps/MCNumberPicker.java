/*
 * A LinearLayout subclass that adds no state or behaviour of its own.
 */
package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The number picker view that NumberPickerListener and NumberPickerListener2 are told about. No
 * code reads or sets its value here, so it carries none of its own.
 */
public class MCNumberPicker extends LinearLayout {

    /**
     * The (Context, AttributeSet) form is the one layout inflation calls.
     */
    public MCNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
