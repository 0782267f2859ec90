/*
 * Draws composition guides over a camera preview. When a border is enabled, it also draws a
 * centred frame of a chosen aspect ratio and darkens the area outside it. Public setters store the
 * guide type, the border and crop flags and the ratio, and onDraw reads them on each pass. onDraw
 * calls drawOverlay twice with the same geometry, first with a wide white stroke and then with a
 * narrow black one, so every line shows dark with a light edge. Both passes share the view's
 * single Paint and RectF, so each pass rewrites colour, width, alpha and style before drawing.
 */
package app.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

public final class CropOverlayView extends View
{
    /**
     * A bordered pass leaves this paint in fill style with black alpha; the next drawOverlay call
     * sets colour, width, alpha and stroke style again before drawing.
     */
    public final Paint paint = new Paint();
    public final RectF rect = new RectF();

    /**
     * Values of 0 or below draw no guides, and 1 to 11 pick a case in drawOverlay; any other
     * positive value matches no case and draws nothing.
     */
    public Integer type = 0;
    public Boolean border = false;
    /**
     * Only takes effect when border is set, where it chooses alpha 190 for the outside shading
     * instead of 150.
     */
    public Boolean crop = false;

    /**
     * Read as long side to short side: in a view taller than it is wide, drawOverlay applies the
     * ratio with the long side vertical.
     */
    public Integer proportionWidth = 16;
    public Integer proportionHeight = 9;

    public boolean getBorder()
    {
        return border;
    }

    public boolean getCrop()
    {
        return crop;
    }

    public Size getProportions()
    {
        return new Size(proportionWidth, proportionHeight);
    }

    public int getType()
    {
        return type;
    }

    public CropOverlayView(Context context)
    {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void drawOverlay(Canvas canvas, int width, int height, int color, float stroke)
    {
        // Guides span the whole view less two pixels, unless the border code below shrinks one
        // side.
        int resW = width - 2;
        int resH = height - 2;
        float propWFloat = proportionWidth;
        float propHFloat = proportionHeight;
        float resWFloat;
        float resHFloat;

        canvas.save();

        if (border)
        {
            if (width >= height)
            {
                // Fits the largest frame of the ratio inside the view by shrinking whichever side
                // is too long. For a 2400x1080 view at 16:9, 2400/1080 is about 2.22, which is
                // above 1.78, so resW becomes round(1080*16/9)-2 = 1918 and resH stays 1078.
                if ((resWFloat = (float) width) / (resHFloat = (float) height) > propWFloat / propHFloat)
                {
                    resW = Math.round(resHFloat * propWFloat / propHFloat);
                    resW -= 2;
                }
                else
                {
                    resH = Math.round(resWFloat * propHFloat / propWFloat);
                    resH -= 2;
                }
            }
            else if (!((resWFloat = (float) height) / (resHFloat = (float) width) > propWFloat / propHFloat))
            {
                resW = Math.round(resWFloat * propHFloat / propWFloat);
                resW -= 2;
            }
            else
            {
                resH = Math.round(resHFloat * propWFloat / propHFloat);
                resH -= 2;
            }

            // Moves the origin to the frame's top-left, so the guides below use frame coordinates;
            // in the 2400x1080 example the shift is 241 and 1.
            canvas.translate((width - resW) / 2, (height - resH) / 2);
        }

        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        // Must come after setColor, which also sets alpha and would leave white and black fully
        // opaque.
        paint.setAlpha(200);
        paint.setStyle(Paint.Style.STROKE);

        if (type > 0)
        {
            switch (type)
            {
                case 1 ->
                {
                    // Rule of thirds; lines stop at resW - 1 and resH - 1, the last pixel inside
                    // the frame.
                    canvas.drawLine(resW / 3f, 0f, resW / 3f, resH - 1f, paint);
                    canvas.drawLine(resW * 2f / 3f, 0f, resW * 2f / 3f, resH - 1f, paint);

                    canvas.drawLine(0f, resH / 3f, resW - 1f, resH / 3f, paint);
                    canvas.drawLine(0f, resH * 2f / 3f, resW - 1f, resH * 2f / 3f, paint);
                }

                case 2 ->
                {
                    // phiDiv is phi + 1, so the lines fall at about 0.382 and 0.618 of each side.
                    final float phi = 1.618f;
                    final float phiDiv = 2.618f;
                    canvas.drawLine(resW / phiDiv, 0f, resW / phiDiv, resH - 1f, paint);
                    canvas.drawLine(resW * phi / phiDiv, 0f, resW * phi / phiDiv, resH - 1f, paint);

                    canvas.drawLine(0f, resH / phiDiv, resW - 1f, resH / phiDiv, paint);
                    canvas.drawLine(0f, resH * phi / phiDiv, resW - 1f, resH * phi / phiDiv, paint);
                }

                case 3, 4 ->
                {
                    // Types 3 and 4 share three vertical quarter lines and a horizontal middle
                    // line; type 4 adds the two horizontal quarter lines.
                    canvas.drawLine(resW / 4f, 0f, resW / 4f, resH - 1f, paint);
                    canvas.drawLine(resW / 2f, 0f, resW / 2f, resH - 1f, paint);
                    canvas.drawLine(resW * 3f / 4f, 0f, resW * 3f / 4f, resH - 1f, paint);

                    canvas.drawLine(0f, resH / 2f, resW - 1f, resH / 2f, paint);
                    if (type.equals(4))
                    {
                        canvas.drawLine(0f, resH / 4f, resW - 1f, resH / 4f, paint);
                        canvas.drawLine(0f, resH * 3f / 4f, resW - 1f, resH * 3f / 4f, paint);
                    }
                }

                case 5 ->
                {
                    canvas.drawLine(resW / 2f, 0f, resW / 2f, resH - 1f, paint);
                    canvas.drawLine(0f, resH / 2f, resW - 1f, resH / 2f, paint);
                }

                case 6, 7, 8, 9 ->
                {
                    // Golden spiral; the type selects its mirroring or rotation
                    if (resW < resH)
                    {
                        // The spiral is laid out for a wide frame. In a tall one, the canvas
                        // scales the drawing by resH/resW in x and resW/resH in y, then turns it a
                        // quarter about the centre, so the wide layout fills the tall frame.
                        float centerX = resW * 0.5f;
                        float centerY = resH * 0.5f;
                        canvas.rotate(90f, centerX, centerY);
                        canvas.scale((float) resH / (float) resW, (float) resW / (float) resH, centerX, centerY);
                    }

                    switch (type)
                    {
                        // Type 6 keeps the base layout; 7 mirrors it left to right, 8 turns it
                        // half round and 9 mirrors it top to bottom, each about the frame centre.
                        case 7 -> canvas.scale(-1f, 1f, resW * 0.5f, resH * 0.5f);
                        case 8 -> canvas.rotate(180f, resW * 0.5f, resH * 0.5f);
                        case 9 -> canvas.scale(1f, -1f, resW * 0.5f, resH * 0.5f);
                    }

                    final float invPhi = 0.618f;
                    // Despite their names, centerY is an x position at 0.618 of the width and
                    // centerX is a y position at 0.618 of the height; they mark the first vertical
                    // and horizontal divisions.
                    float centerY = resW * invPhi;
                    float centerX = resH * invPhi;
                    // The oval is twice the left block's size and centred on its bottom-right
                    // corner, so the 180 to 270 degree quarter runs from the bottom-left corner up
                    // to the top edge at centerY.
                    rect.set(0f, 1f, centerY * 2f, resH * 2f);
                    canvas.drawArc(rect, 180, 90, false, paint);
                    canvas.drawLine(centerY, 0f, centerY, resH, paint);

                    // centerY/0.618 gives back resW, so offset equals resW - centerY, the width of
                    // the strip right of the first division.
                    float offset = centerY / invPhi - centerY;
                    rect.set(resW - offset * 2f, 1f, resW, centerX * 2f);
                    canvas.drawArc(rect, 270, 90, false, paint);

                    if (resW < resH)
                    {
                        // In a tall frame the y scale of resW/resH thins horizontal lines, so
                        // their stroke is widened by resH/resW and reset straight after.
                        paint.setStrokeWidth(stroke * resH / (float) resW);
                    }

                    canvas.drawLine(centerY, centerX, resW, centerX, paint);
                    paint.setStrokeWidth(stroke);

                    // Each following arc shrinks the previous block by 0.618, or recovers the
                    // leftover span by dividing by 0.618 and subtracting; centerX2 works out to
                    // resH - centerX, the height below the horizontal division.
                    float offset2 = offset * invPhi;
                    float centerX2 = centerX / invPhi - centerX;
                    rect.set(resW - offset2 * 2f, resH - centerX2 * 2f, resW, resH);
                    canvas.drawArc(rect, 0, 90, false, paint);
                    canvas.drawLine(resW - offset2, centerX, resW - offset2, resH, paint);

                    float offset3 = offset2 / invPhi - offset2;
                    float centerX3 = centerX2 * invPhi;
                    rect.set(centerY, resH - centerX3 * 2f, offset3 * 2f + centerY, resH);
                    canvas.drawArc(rect, 90, 90, false, paint);

                    if (resW < resH)
                    {
                        paint.setStrokeWidth(stroke * resH / (float) resW);
                    }

                    float centerY2 = resH - centerX3;
                    // innerRight places the next vertical division 0.618 of the way back from resW
                    // toward centerY.
                    float innerRight = resW - (resW - centerY) * invPhi;
                    canvas.drawLine(centerY, centerY2, innerRight, centerY2, paint);
                    paint.setStrokeWidth(stroke);

                    float offset4 = offset3 * invPhi;
                    float centerX4 = centerX3 / invPhi - centerX3;
                    rect.set(centerY, centerX, offset4 * 2f + centerY, centerX4 * 2f + centerX);
                    canvas.drawArc(rect, 180, 90, false, paint);

                    float offset5 = offset4 / invPhi - offset4;
                    float centerX5 = centerX4 * invPhi;
                    rect.set(innerRight - offset5 * 2f, centerX, innerRight, centerX5 * 2f + centerX);
                    canvas.drawArc(rect, 270, 90, false, paint);

                    float offset6 = offset5 * invPhi;
                    // Repeats the same step vertically, between centerX and resH.
                    float centerY3 = resH - (resH - centerX) * invPhi;
                    rect.set(innerRight - (offset6 / invPhi - offset6) * 2f, centerY3 - (centerX5 / invPhi - centerX5) * 2f, innerRight, centerY3);
                    canvas.drawArc(rect, 0, 90, false, paint);
                }

                case 10, 11 ->
                {
                    // Diagonal with perpendiculars dropped from the opposite corners
                    double angle = Math.atan2((double) resW, (double) resH);
                    // With angle = atan2(resW, resH), sin and cos are resW/d and resH/d for
                    // diagonal length d, so diagX and diagY locate the foot of the perpendicular
                    // from a corner. For resW 4 and resH 3: d is 5, projection is 1.8, diagX is
                    // 1.44 and diagY is 1.08, so the foot from (0,0) lands at (1.44, 1.92), on the
                    // line from (0,3) to (4,0).
                    double projection = Math.cos(angle) * resH;
                    float diagX = (float) (Math.sin(angle) * projection);
                    float diagY = (float) (Math.cos(angle) * projection);

                    // Type 10 draws the rising diagonal with perpendiculars from the top-left and
                    // bottom-right corners; type 11 mirrors this with the falling diagonal.
                    if (type.equals(10))
                    {
                        canvas.drawLine(0f, resH - 1f, resW - 1f, 0f, paint);
                        canvas.drawLine(0f, 0f, diagX, resH - diagY, paint);
                        canvas.drawLine(resW - 1f - diagX, diagY - 1f, resW - 1f, resH - 1f, paint);
                    }
                    else
                    {
                        canvas.drawLine(0f, 0f, resW - 1f, resH - 1f, paint);
                        canvas.drawLine(resW - 1f, 0f, resW - 1f - diagX, resH - diagY, paint);
                        canvas.drawLine(diagX, diagY - 1f, 0f, resH - 1f, paint);
                    }
                }
            }
        }

        // Undoes the border translation and any spiral rotation or scaling, so the outline and
        // shading below use view coordinates.
        canvas.restore();

        if (border)
        {
            // Recomputed because the translation is gone; the outline still uses this pass's
            // colour and stroke.
            int left = (width - resW) / 2;
            int top = (height - resH) / 2;

            canvas.drawRect(left, top, width - left, height - top, paint);

            // Switches the shared paint to translucent black fill. The top and bottom bands span
            // the full width, so they overlap the side bands at the corners.
            paint.setARGB(crop ? 190 : 150, 0, 0, 0);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0f, 0f, left, height, paint);
            canvas.drawRect(0f, 0f, width, top, paint);
            canvas.drawRect(width - left, 0f, width, height, paint);
            canvas.drawRect(0f, height - top, width, height, paint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        int width = getWidth();
        int height = getHeight();
        drawOverlay(canvas, width, height, Color.WHITE, 2.1f);
        // With a border set, both passes paint the outside shading, so it is layered twice.
        drawOverlay(canvas, width, height, Color.BLACK, 0.7f);
    }

    public void setBorder(boolean crop)
    {
        // The parameter named crop sets border, not the crop field.
        border = crop;
    }

    public void setCrop(boolean crop)
    {
        this.crop = crop;
    }

    public final void setProportions(int width, int height)
    {
        proportionWidth = width;
        proportionHeight = height;
    }

    public void setType(int type)
    {
        // Only stores the value; the change shows at the next onDraw.
        this.type = type;
    }
}
