/*
 * Hides one of the owner's host views once the animation it listens to ends. Kind 0 sets
 * firstFadeView to GONE, and any other kind does the same to secondFadeView, so that view stops
 * taking layout space.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter
{
    public final int kind;
    public final ViewStateTask owner;

    public HideOnEndListener(ViewStateTask owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        switch (kind)
        {
            case 0 -> owner.host.firstFadeView.setVisibility(View.GONE);

            default -> owner.host.secondFadeView.setVisibility(View.GONE);
        }
    }
}
