/*
 * Maps a choice in a button's function spinner to a pair of down and up function codes, writes
 * them into the owner's button JSON and saves it. The spinner's tag map links both callbacks: it
 * must hold "index" and "type" before any selection, onItemSelected adds "selectedFunction", and
 * onNothingSelected reads it back to restore the spinner.
 */
package app.camera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Map;

import org.json.JSONException;

public final class FunctionSelectListener implements AdapterView.OnItemSelectedListener {
	public final CameraController owner;
	public final Spinner spinner;

	public FunctionSelectListener(CameraController owner, Spinner spinner) {
		this.owner = owner;
		this.spinner = spinner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View parentView, int position, long id) {
		int funcUp = 0;
		int funcDown = 0;

		Spinner button_functions = this.spinner;

		// Unboxing throws NullPointerException if the tag lacks "index" or "type".
		Map<String, Integer> buttonTag = (Map<String, Integer>) button_functions.getTag();
		int buttonIndex = buttonTag.get("index");
		int pressType = buttonTag.get("type");

		this.owner.getClass();

		// Spinner positions list the functions in reverse order
		int function;

		// Positions 1 to 6 map to function 7 minus the position, so position 2 gives function 5;
		// position 0 and anything above 6 give 0.
		switch (position) {
			case 1: {
				function = 6;
				break;
			}
			case 2: {
				function = 5;
				break;
			}
			case 3: {
				function = 4;
				break;
			}
			case 4: {
				function = 3;
				break;
			}
			case 5: {
				function = 2;
				break;
			}
			case 6: {
				function = 1;
				break;
			}
			default: {
				function = 0;
				break;
			}
		}

		// Function n yields funcDown 2n-1 and funcUp 2n, so function 5 gives 9 and 10; function 0
		// sets both to 0.
		switch (function) {
			case 1: {
				funcDown = 1;
				funcUp = 2;
				break;
			}
			case 2: {
				funcDown = 3;
				funcUp = 4;
				break;
			}
			case 3: {
				funcDown = 5;
				funcUp = 6;
				break;
			}
			case 4: {
				funcDown = 7;
				funcUp = 8;
				break;
			}
			case 5: {
				funcDown = 9;
				funcUp = 10;
				break;
			}
			case 6: {
				funcDown = 11;
				funcUp = 12;
				break;
			}
			default: {
				funcDown = 0;
				funcUp = 0;
				break;
			}
		}

		String funcType = "";

		switch (pressType) {
			case 1: {
				funcType = "shortButton";
				break;
			}
			case 2: {
				// long button
				funcType = "longButton";
				break;
			}
			case 3: {
				// double click
				funcType = "doubleButton";
				break;
			}
		}

		try {
			// The entry at buttonIndex and its object for the press kind must already exist, since
			// each put is made on what optJSONObject returns.
			this.owner.buttonsArray.optJSONObject(buttonIndex).optJSONObject(funcType).put("funcDown", funcDown);
            this.owner.buttonsArray.optJSONObject(buttonIndex).optJSONObject(funcType).put("funcUp", funcUp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.owner.saveCustomButtons();

		// Records the position so onNothingSelected can reselect it.
		buttonTag.put("selectedFunction", position);
		button_functions.setTag(buttonTag);

		this.owner.host.hideSystemBars();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		Spinner button_functions = this.spinner;

		Map<String, Integer> persistence = (Map<String, Integer>) button_functions.getTag();
		int selected = -1;
		try {
			selected = persistence.get("selectedFunction");
        } catch (Exception e) {
		}
		// Only positive positions are restored; a missing key leaves -1 and nothing changes.
		if (selected > 0) parent.setSelection(selected);
	}
}
