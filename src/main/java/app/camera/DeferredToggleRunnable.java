/*
 * Deferred action run against the receiver's controller. Kind 0 turns the torch off and any other
 * kind turns it on, but only when the controller wants the torch. Otherwise it restarts the
 * preview if one is pending, and it does nothing when neither flag is set.
 */
package app.camera;

import android.content.Context;

/**
 * Runnable posted by {@link CameraReceiver}; {@code kind} selects whether the
 * torch is switched off (0) or on (otherwise), or the preview is restarted.
 */
public final class DeferredToggleRunnable implements Runnable {
    public final int kind;
    public final CameraReceiver owner;
    public final Context context;

    public DeferredToggleRunnable(CameraReceiver owner, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        // Both branches test torchWanted first, so a pending preview restart is skipped whenever
        // the torch is wanted.
        switch (kind) {
            case 0: {
                if (owner.controller.torchWanted) {
                    owner.controller.setTorch(false);
                } else if (owner.controller.previewPending) {
                    owner.controller.restartPreview(context);
                }
                break;
            }
            default: {
                if (owner.controller.torchWanted) {
                    owner.controller.setTorch(true);
                } else if (owner.controller.previewPending) {
                    owner.controller.restartPreview(context);
                }
                break;
            }
        }
    }
}
