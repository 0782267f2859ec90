/*
 * Hides one of three rows of the owner's host when a fade animation ends; the row is chosen by a
 * kind fixed at construction.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets one of the three rows that ViewStateTask action 10 fades out to GONE once its fade ends:
 * kind 0 rowA, 1 rowB, any other kind rowC.
 */
public final class TripleFadeListener extends AnimatorListenerAdapter
{
    public final int kind;
    public final ViewStateTask owner;

    public TripleFadeListener(ViewStateTask owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // onAnimationEnd also runs after a cancel, so a cancelled fade still hides its row; any
        // kind other than 0 or 1 hides rowC.
        switch (kind)
        {
            case 0 -> owner.host.rowA.setVisibility(View.GONE);
            case 1 -> owner.host.rowB.setVisibility(View.GONE);
            default -> owner.host.rowC.setVisibility(View.GONE);
        }
    }
}
