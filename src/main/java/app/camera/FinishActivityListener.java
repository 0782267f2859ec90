/*
 * Finishes the activity and removes its task when any dialog button is clicked, since the which
 * argument is ignored.
 */
package app.camera;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishActivityListener implements
        DialogInterface.OnClickListener{
    public final FragmentActivity activity;
    public FinishActivityListener(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        activity.finishAndRemoveTask();
    }
}
