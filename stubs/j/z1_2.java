// Stand-in for appcompat's DropDownListView, a platform ListView with a pending hover runnable (m).
package j;

import android.content.Context;
import android.widget.ListView;

public class z1_2 extends ListView {
    public Runnable m;

    public z1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
