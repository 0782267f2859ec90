/*
 * An ArrayAdapter for a CameraController's option spinners that styles each drop-down row. A row
 * is highlighted when its position equals the index, in the matching value list, of the
 * controller's current value for that spinner. spinnerType picks which list and current value are
 * compared: 0 uses the first pair, 1 the second, and any other value the third. Only type 0 also
 * shows or clears a warning icon on the row.
 */
package app.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.red.R;

/**
 * Rows come from ArrayAdapter's own view building, so this class only changes the background and
 * icon of the row's text view and leaves its text as the adapter set it.
 */
public final class ColoredSpinnerAdapter extends ArrayAdapter {
    /**
     * Compared in getDropDownView: 0 selects the first option list, 1 the second, and every other
     * value falls through to the third.
     */
    public final int spinnerType;
    /*CameraController*/
    public final CameraController owner;

    /**
     * Rows are inflated from R.layout.spinner, and each item's text goes into
     * R.id.spinner_text_view. The items list becomes the adapter's backing list.
     */
    public ColoredSpinnerAdapter(CameraController cameraController, MainActivity mainActivity, ArrayList items, int spinnerType) {
        super(mainActivity, R.layout.spinner, R.id.spinner_text_view, items);
        this.spinnerType = spinnerType;
        this.owner = cameraController;
    }

    /*介面*/
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        CameraController controller = this.owner;
        switch (this.spinnerType) {
            case 0: {
                // getView builds or reuses the row, so the drop-down row shows the same text as
                // the closed spinner.
                TextView textView = (TextView) getView(position, convertView, parent).findViewById(R.id.spinner_text_view);
                // ArrayAdapter's getItemId returns the position itself, so itemId can be compared
                // directly with list indexes.
                long itemId = getItemId(position);
                // indexOf returns -1 when the current value is absent from the list, and no row
                // position is -1, so in that case no row is highlighted.
                int selectedIndex = controller.firstOptionValues.indexOf(CameraController.firstOptionValue);
                // Options in this list get a warning icon unless the current mode or access allows them
                if ((CameraController.outputMode.equals(0) && CameraController.outputSubMode == 1) || controller.isUnrestricted() || itemId != controller.firstOptionValues.indexOf(23) && itemId != controller.firstOptionValues.indexOf(30) && itemId != controller.firstOptionValues.indexOf(35) && itemId != controller.firstOptionValues.indexOf(44) && itemId != controller.firstOptionValues.indexOf(50) && itemId != controller.firstOptionValues.indexOf(51) && itemId != controller.firstOptionValues.indexOf(52) && itemId != controller.firstOptionValues.indexOf(53) && itemId != controller.firstOptionValues.indexOf(54) && itemId != controller.firstOptionValues.indexOf(55) && itemId != controller.firstOptionValues.indexOf(56) && itemId != controller.firstOptionValues.indexOf(57) && itemId != controller.firstOptionValues.indexOf(58) && itemId != controller.firstOptionValues.indexOf(59) && itemId != controller.firstOptionValues.indexOf(60) && itemId != controller.firstOptionValues.indexOf(61) && itemId != controller.firstOptionValues.indexOf(62) && itemId != controller.firstOptionValues.indexOf(63) && itemId != controller.firstOptionValues.indexOf(64) && itemId != controller.firstOptionValues.indexOf(65) && itemId != controller.firstOptionValues.indexOf(66) && itemId != controller.firstOptionValues.indexOf(67) && itemId != controller.firstOptionValues.indexOf(68) && itemId != controller.firstOptionValues.indexOf(69) && itemId != controller.firstOptionValues.indexOf(70) && itemId != controller.firstOptionValues.indexOf(71) && itemId != controller.firstOptionValues.indexOf(72) && itemId != controller.firstOptionValues.indexOf(73) && itemId != controller.firstOptionValues.indexOf(74) && itemId != controller.firstOptionValues.indexOf(75) && itemId != controller.firstOptionValues.indexOf(76) && itemId != controller.firstOptionValues.indexOf(77) && itemId != controller.firstOptionValues.indexOf(78) && itemId != controller.firstOptionValues.indexOf(79)) {
                    // Zero for all four drawables clears any icon left on a recycled view. Without
                    // this, a reused row would keep a stale warning.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    // The icon goes in the end (right) drawable slot; the other slots stay empty.
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_black_24dp, 0);
                }
                // Colors are looked up with a null theme on every call, so the highlight follows
                // the current value each time the list opens.
                textView.setBackgroundColor(itemId == selectedIndex ? controller.resources.getColor(R.color.greyTrans, null) : controller.resources.getColor(R.color.darkerGreyFull, null));
                return textView;
            }
            case 1: {
                TextView textView = (TextView) getView(position, convertView, parent).findViewById(R.id.spinner_text_view);
                long itemId = getItemId(position);
                int selectedIndex = controller.secondOptionValues.indexOf(CameraController.secondOptionValue);
                textView.setBackgroundColor(itemId == selectedIndex ? controller.resources.getColor(R.color.greyTrans, null) : controller.resources.getColor(R.color.darkerGreyFull, null));
                return textView;
            }
            default: {
                TextView textView = (TextView) getView(position, convertView, parent).findViewById(R.id.spinner_text_view);
                long itemId = getItemId(position);
                int selectedIndex = controller.thirdOptionValues.indexOf(CameraController.thirdOptionValue);
                textView.setBackgroundColor(itemId == selectedIndex ? controller.resources.getColor(R.color.greyTrans, null) : controller.resources.getColor(R.color.darkerGreyFull, null));
                return textView;
            }
        }
    }
}
