/*
 * Each listener is bound to one view by its kind. When the fade finishes, it reads that view from
 * the task's host at that moment and sets it to GONE so the view stops taking layout space.
 * Animator also reports the end after a cancel, so a cancelled fade hides the view as well.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets one of the five views that ViewStateTask action 1 fades out to GONE once its fade ends:
 * kind 0 the top panel, 1 the secondary panel, 2 the manual panel, 3 the secondary panel's
 * background, any other kind the overlay view.
 */
public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter
{
    public final int kind;
    public final ViewStateTask owner;

    public HideViewOnAnimationEnd(ViewStateTask owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        switch (kind)
        {
            case 0 -> owner.host.topPanel.setVisibility(View.GONE);
            case 1 -> owner.host.secondaryPanel.setVisibility(View.GONE);
            case 2 -> owner.host.manualPanel.setVisibility(View.GONE);
            case 3 -> owner.host.secondaryPanelBg.setVisibility(View.GONE);
            default -> owner.host.overlayView.setVisibility(View.GONE);
        }
    }
}
