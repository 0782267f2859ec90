package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.camera.NameResolver;
import app.camera.NumberPickerListener;
import app.camera.NumberPickerListener2;

/**
 * A number picker in the manner of android.widget.NumberPicker: a value between minValue and
 * maxValue, shown through formatter (TwoDigitFormatter pads to two digits), with a value listener
 * told old and new value and a scroll listener. FlingScroller is its scroller.
 */
public class MCNumberPicker extends LinearLayout {
    public int minValue;
    public int maxValue;
    public int value;
    public NameResolver formatter;
    public NumberPickerListener scrollListener;
    public NumberPickerListener2 valueListener;

    public MCNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
