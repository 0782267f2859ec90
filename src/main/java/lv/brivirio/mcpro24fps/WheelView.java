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
import app.camera.VerticalWheelGestureListener;
import app.camera.WheelListener;
import app.camera.SeekBarAnimatorListener;
import app.camera.ResourceIds;

//VERTICAL
public class WheelView extends View {
    public int maxProgress = 100;
    public int progress = 0;
    public float progressStep = 1;
    public WheelListener listener;
    public final VerticalWheelGestureListener touchHandler;
    public float angle;//rotation angle matching the current progress
    public double currentAngle;//where's the zero point of our spin line right this instance
    //hightlight and shadow line specific stuff
    public float scaleRatio = 0.7F;//how much of our drawing area will these ticks take up
    public int tickWidth;//pixel size of (smallest) tick width, will be used as base line for other ticks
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

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.wheelViewAttrs);

        // These indices are positions in ResourceIds.wheelViewAttrs and must follow its order.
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


        // Half the circle is visible, plus one slot for the far end: 60 ticks gives 31. The
        // scratch arrays below are sized to this.
        tickCount = (numTicks / 2) + 1;
        updateAngle(Math.round(progress / progressStep));

        arcWeights = new float[tickCount];
        tickAlphas = new float[tickCount];
        tickScales = new float[tickCount];
        tickStroke = DisplayUtils.dpToPx(2.0F);
        angleStep = Math.PI * 2 / numTicks;


        textPaint.setColor(textColor);
        textPaint.setTextSize(DisplayUtils.dpToPx(12.0F));

        touchHandler = new VerticalWheelGestureListener();
        touchHandler.flingScale = 0.5F;
        touchHandler.flingState = 0;
        touchHandler.lastProgress = 0.0F;
        touchHandler.animationUpdater = new SeekBarAnimatorListener(touchHandler, 1);
        touchHandler.animationEndListener = new CodedListener(9, touchHandler);
        touchHandler.wheel = this;
        touchHandler.detector = new GestureDetector(getContext(), touchHandler);
        // One pixel of drag moves the wheel by max / 2000 steps. For example, max 100 gives 0.05,
        // which is about 20 pixels per step.
        touchHandler.flingScale = ((float) getMax() / 1000) / 2;
    }

    /**
     * alpha runs from 0 to 1. On API 26 and up it becomes the alpha channel, so 0.5 gives 128.
     * Below that the colour stays opaque and each channel is raised by (1 - alpha) * 32, so black
     * at alpha 0.01 becomes about 31, 31, 31.
     */
    public static int blendColor(int baseColor, float alpha) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return Color.argb(Math.round(alpha * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        } else {
            final int dark = 32;
            final float safeVal = (1 - alpha) * dark;
            return Color.rgb(Math.min(255, (int) (Color.red(baseColor) + safeVal)), Math.min(255, (int) (Color.green(baseColor) + safeVal)), Math.min(255, (int) (Color.blue(baseColor) + safeVal)));
        }
    }

    /**
     * Takes progress in step units, and one unit turns the wheel by 2 * PI / maxProgress radians.
     * For example, 25 out of a maxProgress of 100 gives 90 degrees, about 1.571 rad.
     */
    public final void updateAngle(int progress) {
        //convert the progress to an angle in radians
        final float pivotAngle = (float) 360 * progress / maxProgress * ((float) Math.PI / (float) 180);
        angle = pivotAngle;
    }

    /**
     * Takes progress in step units, capped at maxProgress / progressStep (for example 100 / 0.5 =
     * 200). The stored progress is converted back to value units and rounded, so 37 steps become
     * 19.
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
            listener.onChanged(this, progress, true);
        }
    }

    /**
     * Takes progress in value units, clamped to [0, maxProgress], and derives the angle from the
     * rounded step count. setProgress passes isUpdate false, while touch scrolling reports true.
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
            listener.onChanged(this, newProgress, isUpdate);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Phase of the tick grid, kept in [0, angleStep). Java's % keeps the sign of the left
        // side, so a negative result is moved up by one step. With 60 ticks and angle 0, the step
        // is PI/30 and the phase is 0, so tick 15 lands at PI/2, the middle of the view.
        currentAngle = (Math.PI / 2 - angle) % angleStep;
        if (currentAngle < 0) {
            currentAngle += angleStep;
        }
        double contentAngle = currentAngle;
        //shadow stuff
        float tickOffset = (float) Math.sin(contentAngle / 2);//first partial
        // Each weight is the sine of its segment's middle angle, which is how far that piece of
        // the half circle advances along the height. So ticks bunch toward both ends and spread
        // out in the middle. Slot 0 is the partial segment from the top edge to the first tick.
        arcWeights[0] = tickOffset;//we build sum of all our ticks, so it adds up to the content height
        final double topBreak = Math.PI;
        int currentIndex = 1;
        // This fills one slot for each whole step that still fits before PI. With 60 ticks, a
        // phase of 0 fills slots 1..30 (all 31 slots), and any larger phase fills only 1..29.
        while (contentAngle + angleStep <= topBreak) {
            final float currentWeight = (float) Math.sin(contentAngle + angleStep / 2);
            tickOffset += currentWeight;
            arcWeights[currentIndex] = currentWeight;
            currentIndex++;
            contentAngle += angleStep;
        }
        //lastly tackle the last tick
        tickOffset += (float) Math.sin((contentAngle + Math.PI) / 2);
        // Only the final slot can be left unfilled. A value of -1 cannot match a real weight,
        // because every sine taken above is of an angle in [0, PI] and so is never negative.
        if (currentIndex != arcWeights.length) {
            //delimeter to be able to distinguish when we met the top of the circle at runtime
            arcWeights[arcWeights.length - 1] = -1;
        }

        // Scales the weights so that they, plus the unstored remainder, add up to contentHeight
        // pixels.
        final float pixelWeight = contentHeight / tickOffset;//we got value, let's use it to build proportional progress

        //convert the weights to pixels, skipping the delimiter
        for (int i = 0; i < arcWeights.length; i++) {
            if (arcWeights[i] != -1) {
                arcWeights[i] = arcWeights[i] * pixelWeight;
            }
        }


        // Tick i sits at phase + i * angleStep, the same angle its weight slot was built from.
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

        float currentY = getPaddingTop();
        if (showText) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            final float startX = ((float) getWidth() / 2) - ((float) textBounds.width() / 2);//center the text line
            final float startY = getPaddingTop() + ((float) textGap / 2) + ((float) textBounds.height() / 2);
            canvas.drawText(text, startX, startY, textPaint);
            currentY += textGap;
        }


        //our ticks, draw away
        for (int i = 0; i < arcWeights.length; i++) {
            //draw loop
            final float width = arcWeights[i];
            if (width == -1) {
                break;
            }
            // Ticks are placed at running sums of the weights, starting below the text band when
            // text is shown.
            currentY += width;
            final float currentScale = tickScales[i];
            final float currentAlpha = tickAlphas[i];
            //so draw ticks
            final float currentWidth = tickWidth * currentScale;
            final float startX = getPaddingLeft() + ((contentWidth - currentWidth) / 2);
            final Paint paint = tickPaint;
            //draw darker side of tick first
            paint.setStrokeWidth(tickStroke * currentScale);
            paint.setColor(blendColor(tickColor, currentAlpha));
            final float endX = startX + currentWidth;
            canvas.drawLine(startX, currentY, endX, currentY, paint);
            //cool highlighting effect
            paint.setStrokeWidth(1);
            paint.setColor(blendColor(tickHighlightColor, currentAlpha));
            canvas.drawLine(startX, currentY + (tickStroke * currentScale), endX, currentY + (tickStroke * currentScale), paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Any mode other than EXACTLY becomes an exact request of 32dp wide by 200dp tall, capped
        // by any AT_MOST limit. This way super.onMeasure takes the size as given instead of
        // falling back to its minimum-size default.
        if (widthMode != MeasureSpec.EXACTLY) {
            final int desired = DisplayUtils.dpToPx(32);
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
            final int desired = DisplayUtils.dpToPx(200);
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
        // The detector sees every event first, so it can start a fling from the same stream.
        touchHandler.detector.onTouchEvent(event);
        final int action = event.getActionMasked();
        final WheelView view = touchHandler.wheel;
        if (action == MotionEvent.ACTION_DOWN) {
            touchHandler.lastProgress = event.getY();//remember the touch position for the next move event
            // Listeners are removed before cancel, because Animator.cancel notifies its listeners
            // and would otherwise report the old fling as ending.
            if (touchHandler.flingState == 2) {//we're already flinging from a previous gesture, stop it and remove listener
                touchHandler.flingAnimator.removeAllListeners();
                touchHandler.flingAnimator.cancel();
            }
            touchHandler.flingState = 0;
            if (touchHandler.wheelListener != null) {
                touchHandler.wheelListener.onScrollingStarted(view);
            }
        } else if (touchHandler.flingState != 2 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (touchHandler.wheelListener != null) {
                touchHandler.wheelListener.onScrollingFinished(view);
            }

            touchHandler.flingState = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A finger moving up (y shrinking) gives a positive delta, which raises progress.
            final float distance = touchHandler.lastProgress - event.getY();
            final int steps = Math.round(distance * touchHandler.flingScale);
            // Only the distance that produced whole steps is consumed, so slow drags add up.
            if (steps != 0) {
                touchHandler.lastProgress -= steps / touchHandler.flingScale;
            }
            view.scrollToProgress(view.getLocalProgress() + steps);
            touchHandler.flingState = 1;
        }
        //lets indicate that we always accept user input even tho we may not do anything with it at the moment
        return true;
    }

    /**
     * Register a callback to be invoked when the progress of this SeekBar
     * has been changed.
     *
     * @param listener the listener to notify
     */
    public void setOnSeekBarChangeListener(WheelListener listener) {
        this.listener = listener;
        // The same object receives both value changes and the gesture handler's scroll start and
        // finish calls.
        touchHandler.wheelListener = listener;
    }

    /**
     * @return the progress counted in steps of the progress step
     */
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
        // to be taken out of the tick area. As an example of tickWidth, 100 px of content * 0.7 =
        // 70 px.
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();;
        if (showText) {
            contentHeight -= textGap;
        }
        tickWidth = (int) (contentWidth * scaleRatio);
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setText(String text){
        this.text = text;
    }
}
