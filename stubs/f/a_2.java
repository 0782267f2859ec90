// Stand-in for appcompat's DrawableContainerCompat, handed on to the platform's DrawableContainer.
package f;

import android.graphics.drawable.DrawableContainer;

public class a_2 extends DrawableContainer {
    /** One animation step; the platform container runs its own fades, so this ends them. */
    public void a(boolean schedule) {
        jumpToCurrentState();
    }
}
