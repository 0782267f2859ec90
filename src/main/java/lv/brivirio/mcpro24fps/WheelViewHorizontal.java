package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import j.CodedListener;

import app.camera.DisplayUtils;
import app.camera.WheelListener2;
import app.camera.SeekBarAnimatorListener;
import app.camera.HorizontalWheelGestureListener;
import app.camera.ResourceIds;

//HORIZONTAL
public class WheelViewHorizontal extends View {
    public int maxProgress = 100;
    public int progress = 0;
    public float progressStep = 1;
    public WheelListener2 listener;
    public final HorizontalWheelGestureListener touchHandler;
    public float angle;//rotation angle matching the current progress
    public double currentAngle;//where's the zero point of our spin line right this instance
    //hightlight and shadow line specific stuff
    public float scaleRatio = 0.7F;//how much of our drawing area will these ticks take up
    public int tickLength;//pixel size of (smallest) tick width, will be used as base line for other ticks
    public final int tickStroke;//same, but height (thickness), smallest thickness
    public int tickCount = 31;//number of ticks that are visible
    public final float[] arcWeights;//scratch pad to hold our strength of each line in case we adjust it later
    public final float[] tickAlphas;
    public final float[] tickScales;

    public int tickColor = Color.BLACK;//base color of tick
    public int tickHighlightColor = Color.WHITE;//color that we add to create a non shadowed version to create cool line effect

    public int contentWidth;
    public int contentHeight;

    public final double angleStep;//static angle step from one tick to the next

    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public boolean showText = false;
    public String text = "";
    public final int textGap = DisplayUtils.dpToPx(24.0F);
    public final Rect textBounds = new Rect();

    public float disabledAlpha = 1;

    public WheelViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.wheelViewHorizontalAttrs);

        // These indices are positions in ResourceIds.wheelViewHorizontalAttrs and must follow its
        // order.
        maxProgress = a.getInt(3, maxProgress);
        progress = a.getInt(4, progress);
        progressStep = a.getFloat(5, progressStep);
        int numTicks = a.getInt(2, 60);
        tickColor = a.getColor(0, tickColor);
        tickHighlightColor = a.getColor(1, 0xFFFFE9DD);
        showText = a.getBoolean(8, showText);
        text = a.getString(7);
        int textColor = a.getColor(9, Color.WHITE);
        scaleRatio = a.getFloat(6, scaleRatio);
        a.recycle();


        // Slots cover half the circle plus the far end: 60 ticks gives 31.
        tickCount = (numTicks / 2) + 1;
        updateAngle(Math.round(progress / progressStep));

        arcWeights = new float[tickCount];
        tickAlphas = new float[tickCount];
        tickScales = new float[tickCount];
        tickStroke = DisplayUtils.dpToPx(2.0F);
        angleStep = Math.PI * 2 / numTicks;


        textPaint.setColor(textColor);
        textPaint.setTextSize(DisplayUtils.dpToPx(12.0F));

        touchHandler = new HorizontalWheelGestureListener();
        touchHandler.flingScale = 0.5F;
        touchHandler.flingState = 0;
        touchHandler.lastProgress = 0.0F;
        // flinging doubles as the enabled flag: onTouchEvent ignores input while it is false, and
        // setEnabled sets it.
        touchHandler.flinging = true;
        touchHandler.animationUpdater = new SeekBarAnimatorListener(touchHandler, 0);
        touchHandler.animationEndListener = new CodedListener(8, touchHandler);
        touchHandler.wheel = this;
        touchHandler.detector = new GestureDetector(getContext(), touchHandler);
        // The drag scale is max / 2000 steps per pixel. For example, max 100 gives 0.05, which is
        // about 20 pixels per step.
        touchHandler.flingScale = ((float) getMax() / 1000) / 2;
    }

    //DUPED METHOD
    public static int blendColor(int baseColor, float alpha) {
        // alpha runs from 0 to 1. On API 26 and up it becomes the alpha channel (0.5 gives 128).
        // Below that the colour stays opaque and each channel is raised by (1 - alpha) * 32.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return Color.argb(Math.round(alpha * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        } else {
            final int dark = 32;
            final float safeVal = (1 - alpha) * dark;
            return Color.rgb(Math.min(255, (int) (Color.red(baseColor) + safeVal)), Math.min(255, (int) (Color.green(baseColor) + safeVal)), Math.min(255, (int) (Color.blue(baseColor) + safeVal)));
        }
    }

    public final void updateAngle(int progress) {
        //convert the progress to an angle in radians, turning the other way
        final float pivotAngle = (float) 360 * progress / maxProgress * ((float) Math.PI / (float) 180);
        // The angle is negated so that rising progress moves the ticks the opposite way to the
        // vertical wheel. One step unit is 2 * PI / maxProgress radians, so 25 out of 100 gives
        // -PI/2.
        angle = -pivotAngle;
    }

    /**
     * Takes progress in step units, capped at maxProgress / progressStep (100 / 0.5 = 200).
     * Progress is stored back in value units and rounded, so 37 steps become 19.
     */
    public final void scrollToProgress(int newProgress) {//this gets called on updates from touch events, shouldn't overscroll
        if (newProgress > (float) maxProgress / progressStep) {
            newProgress = Math.round((float) maxProgress / progressStep);
        } else if (newProgress < 0) {
            newProgress = 0;
        }
        updateAngle(newProgress);
        invalidate();
        progress = Math.round(newProgress * progressStep);
        if (listener != null) {
            listener.onValueChanged(this, progress, true);
        }
    }

    /**
     * Takes progress in value units, clamped to [0, maxProgress]. isUpdate is false when this is
     * called from setProgress.
     */
    public final void updateProgress(int newProgress, boolean isUpdate) {//this gets called on updates from sources other than touch events (that call scroll to progress)
        if (newProgress > maxProgress) {
            newProgress = maxProgress;
        } else if (newProgress < 0) {
            newProgress = 0;
        }

        updateAngle(Math.round(newProgress / progressStep));
        invalidate();
        progress = newProgress;
        if (listener != null) {
            listener.onValueChanged(this, newProgress, isUpdate);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Phase of the tick grid, kept in [0, angleStep). Because % keeps the sign of its left
        // side, a negative result is moved up by one step. With 60 ticks and angle 0 the phase is
        // 0, and tick 15 sits at PI/2, the middle of the width.
        currentAngle = (Math.PI / 2 - angle) % angleStep;
        if (currentAngle < 0) {
            currentAngle += angleStep;
        }

        double contentAngle = currentAngle;
        float tickOffset = (float) Math.sin(contentAngle / 2);//first partial
        // Slot 0 is the partial segment from the left edge to the first tick. Each later weight is
        // the sine of its segment's middle angle, which is how far that arc advances across the
        // width, so ticks crowd toward both ends.
        arcWeights[0] = tickOffset;
        final double topBreak = Math.PI;
        int currentIndex = 1;
        // One slot is filled for each whole step that still fits before PI. With 60 ticks, a phase
        // of 0 fills slots 1..30, and any larger phase fills only 1..29.
        while (contentAngle + angleStep <= topBreak) {
            final float currentWeight = (float) Math.sin(contentAngle + angleStep / 2);
            tickOffset += currentWeight;
            arcWeights[currentIndex] = currentWeight;
            currentIndex++;
            contentAngle += angleStep;
        }
        //lastly tackle the last tick
        tickOffset += (float) Math.sin((contentAngle + Math.PI) / 2);
        // At most the final slot stays unfilled. A value of -1 cannot match a real weight, because
        // every sine here is of an angle in [0, PI].
        if (currentIndex != arcWeights.length) {
            //delimeter to be able to distinguish when we met the top of the circle at runtime
            arcWeights[arcWeights.length - 1] = -1;
        }

        // The weights plus the unstored remainder map onto contentWidth pixels.
        final float pixelWeight = contentWidth / tickOffset;

        //convert the weights to pixels, skipping the delimiter
        for (int i = 0; i < arcWeights.length; i++) {
            if (arcWeights[i] != -1) {
                arcWeights[i] = arcWeights[i] * pixelWeight;
            }
        }

        double sigma = currentAngle;
        for (int i = 0; i < tickCount; i++) {
            //global scale from 0 to 1
            final double visibilityDelta = 1 - Math.sin(sigma);
            final float tickAlpha = (float) (1 - 0.99f * visibilityDelta);
            tickAlphas[i] = tickAlpha;
            final float currentScale = (float) (1 - 0.2F * visibilityDelta);
            tickScales[i] = currentScale;
            sigma += angleStep;
        }

        float currentX = getPaddingLeft();
        if (showText) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            final float startY = (float) getHeight() / 2 - ((float) textBounds.height() / 2);//center the text line
            final float startX = getPaddingLeft() + ((float) textGap / 2) + ((float) textBounds.width() / 2);
            canvas.drawText(text, startX, startY, textPaint);
            currentX += textGap;
        }

        for (int i = 0; i < arcWeights.length; i++) {
            //draw loop
            final float width = arcWeights[i];
            if (width == -1) {
                break;
            }
            // Ticks are placed at running sums of the weights, starting after the text band when
            // text is shown.
            currentX += width;
            final float currentScale = tickScales[i];
            // disabledAlpha dims every tick while the view is disabled; for example, an alpha of 1
            // becomes 0.3.
            final float currentAlpha = tickAlphas[i] * disabledAlpha;
            //so draw ticks
            final float currentWidth = tickLength * currentScale;
            final float startY = getPaddingTop() + ((contentHeight - currentWidth) / 2);
            final Paint paint = tickPaint;
            //draw darker side of tick first
            paint.setStrokeWidth(tickStroke * currentScale);
            paint.setColor(blendColor(tickColor, currentAlpha));
            final float endY = startY + currentWidth;
            canvas.drawLine(currentX, startY, currentX, endY, paint);
            //cool highlighting effect
            paint.setStrokeWidth(1);
            paint.setColor(blendColor(tickHighlightColor, currentAlpha));
            // The highlight is a 1-pixel line drawn 3 pixels to the left of each tick.
            canvas.drawLine(currentX - 3, startY, currentX - 3, endY, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any mode other than EXACTLY becomes an exact request of 200dp wide by 32dp tall, capped
        // by any AT_MOST limit, so super.onMeasure uses it as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            final int desired = DisplayUtils.dpToPx(200);
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desired, MeasureSpec.getSize(widthMeasureSpec));
            } else {
                width = desired;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            final int desired = DisplayUtils.dpToPx(32);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desired, MeasureSpec.getSize(heightMeasureSpec));
            } else {
                height = desired;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While the view is disabled, events are still consumed but change nothing.
        if (touchHandler.flinging) {
            touchHandler.detector.onTouchEvent(event);
            final int action = event.getActionMasked();
            final WheelViewHorizontal view = touchHandler.wheel;
            if (action == MotionEvent.ACTION_DOWN) {
                touchHandler.lastProgress = event.getX();
                // Listeners are removed before cancel, so the old fling's end callbacks do not
                // run.
                if (touchHandler.flingState == 2) {
                    touchHandler.flingAnimator.removeAllListeners();
                    touchHandler.flingAnimator.cancel();
                }
                touchHandler.flingState = 0;
                if (touchHandler.wheelListener != null) {
                    touchHandler.wheelListener.onScrollStop(view);
                }
            } else if (touchHandler.flingState != 2 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                if (touchHandler.wheelListener != null) {
                    touchHandler.wheelListener.onSnapped(view);
                }

                touchHandler.flingState = 0;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Dragging right gives a positive delta, which raises progress.
                final float distance = event.getX() - touchHandler.lastProgress;
                final int steps = Math.round(distance * touchHandler.flingScale);
                // Only the distance that produced whole steps is consumed, so slow drags add up.
                if (steps != 0) {
                    touchHandler.lastProgress += steps / touchHandler.flingScale;
                }
                view.scrollToProgress(view.getLocalProgress() + steps);
                touchHandler.flingState = 1;
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        touchHandler.flinging = enabled;
        // Disabling blocks touch input and dims ticks to 30% alpha. super.setEnabled is not
        // called, so the View's own enabled state is left unchanged.
        disabledAlpha = enabled ? 1 : 0.3F;
        invalidate();
    }

    /**
     * Register a callback to be invoked when the progress of this SeekBar
     * has been changed.
     *
     * @param listener the listener to notify
     */
    public void setOnSeekBarChangeListener(WheelListener2 listener) {
        this.listener = listener;
        // listener receives value changes and the gesture handler receives scroll stop and snap
        // calls; both are the same object.
        touchHandler.wheelListener = listener;
    }

    public int getLocalProgress() {
        return Math.round(progress / progressStep);
    }

    /**
     * Moves the wheel to a position in step units, as a fling's animator reports it; the same as
     * a touch scroll.
     */
    public final void updateValue(int steps) {
        scrollToProgress(steps);
    }

    public int getMax() {
        return this.maxProgress;
    }

    @Override
    public final void onSizeChanged(int w, int h, int previousWidth, int previousHeight) {
        // This is computed only on size changes, so showText must be set before layout for textGap
        // to come off the width. As an example of tickLength, a content height of 40 px * 0.7 = 28
        // px.
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (showText) {
            contentWidth -= textGap;
        }
        tickLength = (int) (contentHeight * scaleRatio);
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setText(String text){
        this.text = text;
    }
}
