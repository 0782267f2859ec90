/*
 * Adapts a Runnable to View.OnClickListener and runs it once per click.
 */
package ui;

import android.view.View;

/**
 * A click listener that hands each click on to its target task (a Runnable); DialogCancelListener
 * type 2 reaches the camera screen through the target.
 */
public final class ClickForwarder implements View.OnClickListener {
    /**
     * Stored as Object but cast to Runnable on every click, so any other type throws a
     * ClassCastException at click time.
     */
    public final Object target;

    public ClickForwarder(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Runnable) target).run();
    }
}
