/*
 * Callback receiving a picker and its new integer value after changes.
 */
package app.camera;

import lv.brivirio.mcpro24fps.MCNumberPicker;

public interface NumberPickerListener {
	void onValueChanged(MCNumberPicker view, int value);
}
