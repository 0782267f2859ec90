/*
 * Runs a background drawing loop for the exposure overlay and holds the static routines that paint
 * each part of it onto a Canvas. run() polls the view's dirty flag; when the flag is set it locks
 * the holder's canvas, calls drawFrame and posts the result. drawFrame clears the canvas and calls
 * drawDial, drawHistogram, drawFalseColourLegend, drawBoxes and drawCurveBox in a fixed order, so
 * later parts paint over earlier ones. Layout, text, paints and visibility all come from the
 * view's static getters. The view is written back only through dirty and the six clip-marker
 * setters.
 */
package app.camera;

import static app.camera.ExposureOverlayView.*;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/**
 * Draws the exposure overlay on its surface until requestStop(): the parts the view's getters say
 * are on (dial, histogram, false-colour legend, clip markers, info boxes, REC and Bluetooth marks,
 * grid, the saving indicator).
 */
public final class RenderThread extends Thread {
    public final ExposureOverlayView view;
    public final SurfaceHolder holder;
    /**
     * Volatile because requestStop is called from another thread while run() reads the flag on
     * this one; without it the loop might never see the change.
     */
    public volatile boolean stopRequested = false;

    public RenderThread(ExposureOverlayView view, SurfaceHolder holder) {
        // Names the thread RenderThread, so it can be picked out among the app's threads.
        super("RenderThread");
        this.view = view;
        this.holder = holder;
    }

    /** Asks the drawing loop to end after the frame it is drawing. */
    public void requestStop() {
        this.stopRequested = true;
    }

    /**
     * Draws a frame whenever the view is running and marked dirty, at most one per
     * frameIntervalNanos (10 per second, or about 60 while a dial is turned).
     */
    @Override
    public void run() {
        ExposureOverlayView v = view;
        // The flag is checked once per pass, so a stop takes effect after at most one frame and
        // one sleep.
        while (!stopRequested) {
            long start = System.nanoTime();
            if (isRunning(v) && v.dirty) {
                // Cleared before drawing, so a change made during the frame draws again.
                v.dirty = false;
                // lockCanvas gives null while the surface is not available, and the frame is then
                // skipped rather than drawn.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    try {
                        drawFrame(canvas, v);
                    } finally {
                        // Posting in finally releases the surface even when drawing throws;
                        // otherwise the surface would stay locked.
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            // The time the frame took is subtracted from the interval. At 100,000,000 ns (10 per
            // second), a 30 ms frame leaves a 70 ms sleep. A frame that overran gets a wait of
            // zero or less, and the loop goes round at once. Idle passes, when nothing is dirty,
            // sleep the full interval.
            long waitMillis = (v.frameIntervalNanos - (System.nanoTime() - start)) / 1000000L;
            if (waitMillis > 0) {
                try {
                    Thread.sleep(waitMillis);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread at once, like requestStop but without finishing
                    // the pass.
                    return;
                }
            }
        }
    }

    /** One frame of the overlay; undrawn areas stay transparent over the preview. */
    public static void drawFrame(Canvas c, ExposureOverlayView v) {
        // CLEAR mode wipes the previous frame's pixels, alpha included, instead of blending
        // transparent over them.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawDial(c, v);
        if (isDialFlag(v)) {
            float x = getDialX(v);
            float y = getDialBottom(v);
            c.drawCircle(x, y, getDialRadius(v), getDialRingPaint(v));
            // The solid ring above stays fixed; only the dashed circle is rotated by dialOffset,
            // so the dashes alone appear to turn.
            c.save();
            c.rotate(getDialOffset(v), x, y);
            c.drawCircle(x, y, getDialRadius(v), getDialDashPaint(v));
            c.restore();
            // The title wins over the ISO value; with neither flag set, no label box is drawn.
            String label = isDialShowTitle(v) ? getDialTitle(v) : isDialShowValue(v) ? getIso(v) : null;
            if (label != null) {
                box(c, getDialRect(v), getDialFillPaint(v), label, getDialTextPaint(v), getDialTextRect(v));
            }
        }
        if (isExposureInfoVisible(v)) {
            // The ISO and shutter readout sits at the label offsets from the dial centre.
            int left = Math.round(getCenterX(v) + getLabelOffsetX(v));
            int top = Math.round(getCenterY(v) + getLabelOffsetY(v));
            Rect rect = getValueRect(v);
            // The rect comes from getValueRect and is overwritten in place each frame. Example:
            // centre (900, 700) with offsets (-150, -60) and a 200 by 40 value size gives the rect
            // 750, 640, 950, 680.
            rect.set(left, top, Math.round(left + getValueWidth(v)), Math.round(top + getValueHeight(v)));
            c.drawRect(rect, isValueHighlighted(v) ? getYellowPaint(v) : getGrayPaint(v));
            String text = getIso(v) + "  " + getShutterText(v);
            Paint paint = getValuePaint(v);
            paint.getTextBounds(text, 0, text.length(), getTextRect(v));
            // The baseline is the rect's centre minus the text bounds' centre, which centres the
            // glyphs vertically; x is the rect's right edge less the value margin.
            c.drawText(text, rect.right - getValueMargin(v), rect.exactCenterY() - getTextRect(v).exactCenterY(), paint);
        }
        // Most optional parts need both their enabled and their visible flag. The legend needs
        // only its enabled flag; the saving indicator, curve editor and LUT progress each need a
        // single flag.
        if (isHistEnabled(v) && isHistVisible(v)) {
            drawHistogram(c, v);
        }
        if (isOverlayEnabled(v)) {
            drawFalseColourLegend(c, v);
        }
        if (isScopeEnabled(v) && isScopeVisible(v)) {
            c.drawRect(getScopeRect(v), getScopeFillPaint(v));
            c.drawLines(getScopeLines(v), getOutlinePaint(v));
        }
        if (isIndicatorsVisible(v)) {
            drawBoxes(c, v);
        }
        if (isTimeEnabled(v) && isTimeVisible(v)) {
            box(c, getTimeRect(v), getToggleFill(v), getTimeText(v), getTimePaint(v), getTimeBounds(v));
        }
        if (isMetaVisible(v)) {
            // The saving indicator, while the recording job writes the file's metadata.
            c.drawRect(getMetaRect(v), getMetaBoxPaint(v));
            c.drawText(getMetaText(v), getMetaTextX(v), getMetaTextY(v), getMetaPaint(v));
            c.drawText(getDotText(v), getDotX(v), getDotY(v), getDotPaint(v));
        }
        if (isGuideEnabled(v) && isGuideVisible(v)) {
            // A level bar across the middle of the view.
            float x = getViewWidthPx(v) / 2.0F;
            float y = getViewHeightPx(v) / 2.0F;
            float half = getGuideLength(v) / 2.0F;
            float stroke = getGuideStroke(v) / 2.0F;
            // Example: a 1080 by 720 view with guide length 300 and stroke 4 draws the bar from
            // (390, 358) to (690, 362).
            c.drawRect(x - half, y - stroke, x + half, y + stroke, getOrangeFill(v));
        }
        if (isCurveEditing(v)) {
            drawCurveBox(c, v);
        }
        if (isLutsaveActive(v)) {
            // The LUT export's progress in the middle of the view.
            String text = getPercentText(v);
            Paint paint = getPercentPaint(v);
            paint.getTextBounds(text, 0, text.length(), getPercentBounds(v));
            // Subtracting the bounds' centres puts the middle of the glyphs, not the start of the
            // baseline, on percentX/percentY.
            c.drawText(text, getPercentX(v) - getPercentBounds(v).exactCenterX(), getPercentY(v) - getPercentBounds(v).exactCenterY(), paint);
        }
    }

    /**
     * The rotary dial at the lower right: its ticks and pointer turn with angleOffset, the arc
     * marks the working sector, and its label shows while the dial is touched (titleFlag).
     */
    public static void drawDial(Canvas c, ExposureOverlayView v) {
        float x = getCenterX(v);
        float y = getCenterY(v);
        float r = getRadius(v);
        // A radius of zero or less means the dial has no size yet, so none of it is drawn, not
        // even the arc.
        if (r <= 0.0F) {
            return;
        }
        // gridPaint is set up only for the non-smooth look.
        if (!isSmoothMode(v)) {
            c.drawCircle(x, y, r, getGridPaint(v));
        }
        // save and restore confine the rotation to the two dash circles; the arc and the label
        // below are drawn unrotated.
        c.save();
        c.rotate(getAngleOffset(v), x, y);
        c.drawCircle(x, y, r, getPrimaryDashPaint(v));
        c.drawCircle(x, y, r, getSecondaryDashPaint(v));
        c.restore();
        c.drawArc(getArcRect(v), getStartAngle(v), getSweepAngle(v), false, getArcPaint(v));
        if (isTitleFlag(v)) {
            box(c, getArcInfoRect(v), getFillPaint(v), getTitle(v), getTextPaint(v), getTextRect(v));
        }
    }

    /**
     * The three channel histograms over a gray ground with their grid, scaled to the fullest bin
     * (at least histCeiling), and the clip markers: one per channel and end, lit when more than
     * 1 % of that channel's pixels lie outside the clip bins.
     */
    public static void drawHistogram(Canvas c, ExposureOverlayView v) {
        float x = getHistX(v);
        float top = getHistTop(v);
        float base = top + getHistBaseline(v);
        float step = getHistBinWidth(v);
        int[][] channels = {getHistRed(v), getHistGreen(v), getHistBlue(v)};
        Paint[] paints = {getRedChannelPaint(v), getGreenChannelPaint(v), getBlueChannelPaint(v)};
        Paint[] markers = {getRedGlowPaint(v), getGreenGlowPaint(v), getBlueGlowPaint(v)};
        float[] rows = {getClipRowY1(v), getClipRowY2(v), getClipRowY3(v), getClipRowY4(v), getClipRowY5(v), getClipRowY6(v)};
        int bins = getHistBins(v);
        // The scale is shared: the largest count in any bin of any of the three channels, never
        // below histCeiling. All three curves therefore use one height scale, and a sparse
        // histogram is not stretched to full height.
        int ceiling = getHistCeiling(v);
        for (int[] channel : channels) {
            for (int count : channel) {
                ceiling = Math.max(ceiling, count);
            }
        }
        c.drawRect(x, top, x + getHistWidth(v), base, getGrayPaint(v));
        // The view's Path is rewound and reused for each channel, which keeps allocations out of
        // the drawing loop.
        Path path = getHistPath(v);
        boolean[] clipped = new boolean[6];
        for (int k = 0; k < 3; k++) {
            int[] channel = channels[k];
            path.rewind();
            // The path starts and ends on the baseline, so closing it gives a filled area under
            // the curve. Example: histHeight 100, a bin count of 250 and a ceiling of 500 put that
            // point 50 px above the baseline.
            path.moveTo(x, base);
            long total = 0;
            long low = 0;
            long high = 0;
            for (int i = 0; i < bins; i++) {
                path.lineTo(x + i * step, base - getHistHeight(v) * channel[i] / ceiling);
                total += channel[i];
                // Bins below clipLowBin count as low clipping and bins above clipHighBin as high;
                // bins from clipLowBin through clipHighBin count only toward the total.
                if (i < getClipLowBin(v)) {
                    low += channel[i];
                } else if (i > getClipHighBin(v)) {
                    high += channel[i];
                }
            }
            path.lineTo(x + (bins - 1) * step, base);
            path.close();
            c.drawPath(path, paints[k]);
            // More than 1 % is needed. With a total of 10,000, a low count of 150 gives 15,000 >
            // 10,000 and lights the marker; a low count of 100 gives 10,000 and does not. An empty
            // channel (total 0) never lights one.
            clipped[2 * k] = low * 100 > total;
            clipped[2 * k + 1] = high * 100 > total;
            if (clipped[2 * k]) {
                // rows holds a top and a bottom for each channel (2k and 2k + 1). Low markers lie
                // between the left outer and inner x, high ones between the right inner and outer
                // x.
                c.drawRect(getClipLeftOuterX(v), rows[2 * k], getClipLeftInnerX(v), rows[2 * k + 1], markers[k]);
            }
            if (clipped[2 * k + 1]) {
                c.drawRect(getClipRightInnerX(v), rows[2 * k], getClipRightOuterX(v), rows[2 * k + 1], markers[k]);
            }
        }
        // The flags are stored on the view in the order red low, red high, green low, green high,
        // blue low, blue high, recording this frame's clipping.
        setClipMarker1(v, clipped[0]);
        setClipMarker2(v, clipped[1]);
        setClipMarker3(v, clipped[2]);
        setClipMarker4(v, clipped[3]);
        setClipMarker5(v, clipped[4]);
        setClipMarker6(v, clipped[5]);
        // The grid is drawn last, over the channel fills.
        c.drawLines(getHistGridLines(v), getHistLinePaint(v));
    }

    /** The false-colour legend: twelve colour zones on the bar under the histogram. */
    public static void drawFalseColourLegend(Canvas c, ExposureOverlayView v) {
        // Thirteen edges bound twelve zones, and the outer edges are the histogram's left and
        // right ends, so the legend spans the histogram's width. Zone i runs from edges[i] to
        // edges[i + 1], so edges must stay one longer than paints.
        float[] edges = {getHistX(v), getZoneX1(v), getZoneX2(v), getZoneX3(v), getZoneX4(v), getZoneX5(v), getZoneX6(v),
                getZoneX7(v), getZoneX8(v), getZoneX9(v), getZoneX10(v), getZoneX11(v), getHistX(v) + getHistWidth(v)};
        Paint[] paints = {getNavyPaint(v), getBluePaint(v), getCyanPaint(v), getDarkGrayPaint(v), getPurplePaint(v),
                getMidGrayPaint(v), getGreenPaint(v), getLightGrayPaint(v), getYellowPaint(v), getBrightYellowPaint(v),
                getOrangePaint(v), getRedPaint(v)};
        for (int i = 0; i < paints.length; i++) {
            c.drawRect(edges[i], getZoneBarTop(v), edges[i + 1], getZoneBarBottom(v), paints[i]);
        }
    }

    /** The status rows: EV, white balance, LUT and look; info, HDR, Bluetooth and REC. */
    public static void drawBoxes(Canvas c, ExposureOverlayView v) {
        // The EV box paint's colour is set every frame before the box is drawn, so the box follows
        // isEvInRange without keeping other state.
        if (isEvBoxEnabled(v) && isEvBoxVisible(v)) {
            // An exposure outside -2..+2 EV turns the box red.
            getEvBoxPaint(v).setColor(isEvInRange(v) ? getDimGray(v) : getDimRed(v));
            box(c, getEvRect(v), getEvBoxPaint(v), getEvText(v), getEvTextPaint(v), getEvTextRect(v));
        }
        if (isWbBoxEnabled(v) && isWbBoxVisible(v)) {
            box(c, getWbRect(v), getWbBoxPaint(v), getCctText(v), getWbTextPaint(v), getWbTextRect(v));
        }
        if (isLutBoxEnabled(v) && isLutBoxVisible(v)) {
            // The red part (lutFillMode) shows which half of the preview the LUT covers.
            c.drawRect(getLutRect(v), getLutGrayPaint(v));
            // Mode 0 leaves the rectangle inverted, and Canvas would draw it sorted.
            if (!getLutFillRect(v).isEmpty()) {
                c.drawRect(getLutFillRect(v), getLutRedPaint(v));
            }
            // A null fill keeps both the gray and the red parts visible behind the centred LUT
            // name.
            box(c, getLutRect(v), null, getLutName(v), getLutTextPaint(v), getLutTextRect(v));
        }
        if (isLookBoxEnabled(v) && isLookBoxVisible(v)) {
            box(c, getLookRect(v), getLookBoxPaint(v), getLookName(v), getLookTextPaint(v), getLookTextRect(v));
        }
        if (isInfoBoxEnabled(v) && isInfoBoxVisible(v)) {
            box(c, getInfoRect(v), getInfoBoxPaint(v), getInfoText(v), getInfoTextPaint(v), getInfoTextRect(v));
        }
        if (isHdrBoxEnabled(v) && isHdrBoxVisible(v)) {
            box(c, getHdrRect(v), getHdrBoxPaint(v), getHdrText(v), getHdrTextPaint(v), getHdrTextRect(v));
        }
        if (isIconBoxEnabled(v) && isIconBoxVisible(v)) {
            c.drawCircle(getIconCenterX(v), getIconCenterY(v), getIconHalf(v), getIconBoxPaint(v));
            // The bitmap is drawn at iconX/iconY over the circle, which is centred separately at
            // iconCenterX/iconCenterY.
            c.drawBitmap(getIconBitmap(v), getIconX(v), getIconY(v), getIconPaint(v));
        }
        if (isRecBoxEnabled(v) && isRecBoxVisible(v)) {
            // The REC dot's diameter is recBoxWidth; the label then goes over it with no fill.
            c.drawCircle(getRecCenterX(v), getRecCenterY(v), getRecBoxWidth(v) / 2.0F, getRecBoxPaint(v));
            box(c, getRecRect(v), null, getRecLabel(v), getRecTextPaint(v), getRecTextRect(v));
        }
    }

    /** The tone-curve editor: the R, G and B curves and the gamma curve over a quarter grid. */
    public static void drawCurveBox(Canvas c, ExposureOverlayView v) {
        Rect rect = getCurveRect(v);
        c.drawRect(rect, getGrayFillPaint(v));
        if (isCurveGridEnabled(v)) {
            // i = 1 to 3 gives the quarter lines: a 400 px wide box gets verticals at left + 100,
            // 200 and 300. The box edges themselves are not drawn.
            for (int i = 1; i < 4; i++) {
                float x = rect.left + rect.width() * i / 4.0F;
                float y = rect.top + rect.height() * i / 4.0F;
                c.drawLine(x, rect.top, x, rect.bottom, getDashBlackPaint(v));
                c.drawLine(rect.left, y, rect.right, y, getDashBlackPaint(v));
            }
        }
        Path path = getCurvePath(v);
        // The curves share one Path, and each call rewinds it; the gamma curve comes after the
        // three channels, so it lies on top.
        curve(c, rect, getRangeA(v), path, getRedDashPaint(v));
        curve(c, rect, getRangeB(v), path, getGreenDashPaint(v));
        curve(c, rect, getRangeC(v), path, getBlueDashPaint(v));
        if (getGammaTable(v) != null) {
            // A white line on a wider black one stays visible over any curve.
            curve(c, rect, getGammaTable(v), path, getBlackStrokePaint(v));
            curve(c, rect, getGammaTable(v), path, getWhiteStrokePaint(v));
        }
    }

    /** Values 0..1 spread evenly from the box's left to its right edge, 1 at the top. */
    public static void curve(Canvas c, Rect rect, float[] values, Path path, Paint paint) {
        path.rewind();
        for (int i = 0; i < values.length; i++) {
            // Example: five values in a 400 by 200 box sit at x = left + 0, 100, 200, 300 and 400,
            // and a value of 0.5 lands at bottom - 100. Values outside 0..1 fall outside the box,
            // and an empty array draws an empty path.
            float x = rect.left + rect.width() * i / (float) (values.length - 1);
            float y = rect.bottom - rect.height() * values[i];
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        c.drawPath(path, paint);
    }

    /** Fills the box (unless fill is null) and centres the text in it. */
    public static void box(Canvas c, Rect rect, Paint fill, String text, Paint paint, Rect bounds) {
        if (fill != null) {
            c.drawRect(rect, fill);
        }
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Text bounds are relative to the baseline, with a negative top, so subtracting their
        // centre centres the glyphs. Example: bounds from -30 to 0 in a box centred at y 660 put
        // the baseline at 675.
        c.drawText(text, rect.exactCenterX() - bounds.exactCenterX(), rect.exactCenterY() - bounds.exactCenterY(), paint);
    }
}
