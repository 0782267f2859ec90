/*
 * Gives the renderer a SurfaceView and reports the surface's creation and destruction to
 * RenderCallbacks. setSurfaceSize stores the wanted buffer size and applies it at once if a holder
 * exists, and surfaceChanged applies it again. Layout and scale changes go through fields plus a
 * dirty flag and take effect in the next onDraw, which runs because onAttachedToWindow turns
 * drawing on. The holder is captured in surfaceCreated, so getSurface and getSurfaceHolder return
 * null before that.
 */
package app.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

/**
 * {@link SurfaceView} implementation.
 */
public final class PreviewSurfaceView2 extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Scale
     */
    public float scale;

    /**
     * pivotX
     */
    public float pivotX;

    /**
     * pivotY
     */
    public float pivotY;

    /**
     * Surface size to set.
     */
    public Size surfaceSize;
    /**
     * Size to update Layout.
     */
    public Size layoutSize;
    /**
     * Margin to update Layout.
     */
    public Size marginSize;

    /**
     * The callbacks receive onSurfaceCreated when the surface is created and onSurfaceDestroyed when it is destroyed.
     */
    public RenderCallbacks renderCallbacks;
    /**
     * When true, the next onDraw copies layoutSize and marginSize into the layout params and
     * clears the flag.
     */
    public boolean layoutDirty;
    /**
     * When true, the next onDraw applies pivotX, pivotY and scale and clears the flag.
     */
    public boolean transformDirty;
    public SurfaceHolder holder;

    public PreviewSurfaceView2(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;

        if (renderCallbacks != null) {
            renderCallbacks.onSurfaceCreated();
        }
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Reapplies the stored buffer size whenever the surface changes, so a size set before the
        // surface existed still takes effect; the width and height passed in are not used.
        if (this.holder != null && surfaceSize != null) {
            this.holder.setFixedSize(surfaceSize.getWidth(), surfaceSize.getHeight());
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (renderCallbacks != null) {
            renderCallbacks.onSurfaceDestroyed();
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Update layout in the drawing thread
        if (layoutDirty) {
            // Both sizes must be set; otherwise the flag is still cleared below and the layout
            // request is dropped.
            if (layoutSize != null && marginSize != null) {
                RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) getLayoutParams();

                //Set layout size
                parameters.width = layoutSize.getWidth();
                parameters.height = layoutSize.getHeight();
                // marginSize uses Size as a pair: its width is the left margin and its height the
                // top margin.
                parameters.leftMargin = marginSize.getWidth();
                parameters.topMargin = marginSize.getHeight();
                setLayoutParams(parameters);

            }

            //Reset Dirty state
            layoutDirty = false;
        }

        //Update transform in the drawing thread
        if (transformDirty) {
            // The pivot is set before the scale, and the same scale goes to both axes.
            setPivotX(this.pivotX);
            setPivotY(this.pivotY);
            setScaleX(this.scale);
            setScaleY(this.scale);
            //Reset Dirty state
            transformDirty = false;
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Enable onDraw calls.

        setWillNotDraw(false);

        // The cast requires the parent to be a RelativeLayout; other layout params would throw
        // ClassCastException.
        RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) getLayoutParams();

        //Align to parent start and top
        parameters.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        parameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        setLayoutParams(parameters);

        new Size(getWidth(), getHeight());
    }

    /**
     * Sets surface size to work with scaling
     */
    public void setSurfaceSize(Size surfaceSize) {
        //Assign surface size
        this.surfaceSize = surfaceSize;

        //Try to set surface size
        if (holder != null) {
            // With no holder yet the size is only stored, and surfaceChanged applies it once the
            // surface exists.
            holder.setFixedSize(surfaceSize.getWidth(),
                    this.surfaceSize.getHeight());
        }


    }

    public void setRenderCallbacks(RenderCallbacks renderCallbacks) {
        this.renderCallbacks = renderCallbacks;
    }

    public Surface getSurface() {
        if (holder != null) {
            return holder.getSurface();
        } else {
            return null;
        }
    }
}
