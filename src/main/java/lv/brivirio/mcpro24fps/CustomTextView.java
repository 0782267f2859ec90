/*
 * Draws a single line of text in black at a size of DisplayUtils.toPixels(13), vertically centred
 * in the view and placed left, centre or right by the alignment read from the layout attributes.
 */
package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.camera.DisplayUtils;
import app.camera.ResourceIds;

public class CustomTextView extends View {
    public String text = "";
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public float verticalOffset = 0;
    /**
     * Holds 0, 1 or 2 and is used both as an index into Paint.Align (LEFT, CENTER, RIGHT) and to
     * pick the x position in onDraw; any other value makes the constructor's values() lookup
     * throw.
     */
    public int alignment = 1;

    public CustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final Paint backgroundPaint = new Paint();
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.attrGroupA);
        text = a.getString(0);
        // The attribute ids in ResourceIds match no attribute of this build, so text reads null.
        if (text == null) {
            text = "";
        }
        alignment = a.getInt(1, 1);
        a.recycle();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.values()[alignment]);
        paint.setColor(Color.BLACK);
        paint.setTextSize(DisplayUtils.toPixels(13.0f));
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Half the text's pixel height, added to the vertical middle so the baseline sits below
        // centre; for a 40 px tall view and 10 px tall text, the baseline lands at 25.
        verticalOffset = bounds.height() / 2f;
        backgroundPaint.setColor(Color.LTGRAY);
    }

    public void setText(final String text) {
        this.text = text;
        paint.getTextBounds(this.text, 0, this.text.length(), bounds);
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);


        final Paint paint = this.paint;
        final float verticalOffset = this.verticalOffset;

        // The x coordinate matches the paint's alignment: the left edge for 0, the middle for 1,
        // and the right edge for any other value.
        if(alignment == 0) {
           canvas.drawText(text, 0, canvas.getHeight()/2f + verticalOffset, paint);
        } else {
           if(alignment == 1) {
               canvas.drawText(text, canvas.getWidth()/2f, canvas.getHeight()/2f + verticalOffset, paint);
           } else {
               canvas.drawText(text, canvas.getWidth(), canvas.getHeight()/2f + verticalOffset, paint);
           }
        }

    }
}
