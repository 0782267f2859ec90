/*
 * Callback receiving a picker's old and new value when it changes.
 */
package app.camera;

import lv.brivirio.mcpro24fps.MCNumberPicker;

public interface NumberPickerListener2 {
   void onValueChanged(MCNumberPicker picker, int oldValue, int newValue);
}
