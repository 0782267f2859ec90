/*
 * Holds the state and layout of a translucent camera overlay: exposure arcs and a dial, a
 * histogram with zone markers and clip marks, a scope grid, two rows of status boxes (EV, white
 * balance, LUT, look, info, HDR, icon, REC), a time panel and a centred meta label. Setters store
 * sizes, values or flags, run the layout methods that turn them into rectangles, centres and line
 * arrays, and raise dirty. onSizeChanged runs the full layout in a fixed order, because
 * computeGradient, computeArcs and layoutRows all start from the histX that computeCenter sets.
 * surfaceCreated configures every paint and then starts a RenderThread on the view and its holder;
 * surfaceDestroyed stops it and waits for it. The thread reads the state through the static
 * accessors, and neither side takes a lock.
 */
package app.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import compat.DrawableLoader;
import compat.ResourceLock;
import lv.brivirio.mcpro24fps.red.R;

/**
 * Extends SurfaceView and is its own holder callback, so the surface's lifetime starts and stops
 * the render thread. Most derived fields stay zero until both their size setter and the matching
 * layout method have run: arcRect needs setSize and then layoutArcs, and the boxes need their
 * sizes and then layoutRows.
 */
public final class ExposureOverlayView extends SurfaceView implements SurfaceHolder.Callback {
    public float dialWidth;
    public float dialHeight;
    /**
     * Replaced on each surfaceCreated and each start2. start2 stops and joins the current thread
     * before replacing it, surfaceCreated replaces it without stopping it, and surfaceDestroyed
     * stops it and waits for it to end.
     */
    public RenderThread renderThread;
    /**
     * Null until setCurves stores the caller's array. getGammaTable returns that same reference,
     * so readers must handle null before the first setCurves.
     */
    public float[] gammaTable;
    /**
     * Arc area size stored by setSize. layoutArcs uses sw for the horizontal centre, the
     * smooth-mode shift and the info box width, and sh for the vertical centre.
     */
    public float sw;
    public float sh;
    /**
     * Cleared by surfaceDestroyed and setActive(false), and set by start2 and setActive(true).
     * Readers outside the view see it through isRunning.
     */
    public boolean running = true;
    /**
     * Almost every setter raises it after changing something drawn. Nothing in this class clears
     * it again.
     */
    public boolean dirty = true;
    /**
     * True for portrait. onSizeChanged sets it to true when the view is taller than wide and to
     * false when it is wider than tall; a square view keeps the previous value.
     */
    public boolean vertical = true;
    /**
     * 100,000,000 ns is 0.1 s. setHighSpeed switches between this and 16,666,666 ns, which is
     * about 1/60 s.
     */
    public long frameIntervalNanos = 100000000L;
    /**
     * Zero until the first onSizeChanged. layoutLabels, layoutArcs, computeCenter and the time,
     * curve and centre-mark rectangles all read these, so anything laid out earlier is relative to
     * a zero-sized view.
     */
    public int viewWidthPx = 0;
    public int viewHeightPx = 0;
    public boolean testInfo = false;
    public boolean demo = false;
    public final Paint gridPaint = new Paint();
    public final Paint primaryDashPaint = new Paint();
    public final Paint secondaryDashPaint = new Paint();
    public final Paint arcPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Rect textRect = new Rect();
    public final Rect arcInfoRect = new Rect();
    /**
     * Read only through getStartAngle and getSweepAngle; nothing in this class changes them after
     * construction.
     */
    public float startAngle = 135.0F;
    public float sweepAngle = 90.0F;
    public final RectF arcRect = new RectF();
    public float angleOffset = 180.0F;
    /**
     * Selects between two stroke-width and colour schemes in setSize, setSmoothMode and
     * setHighlight. layoutArcs also moves the arc centre right by sw/24 while it is set.
     */
    public boolean smoothMode = true;
    public boolean highlighted = false;
    public final int textSize = 12;
    public String title = "";
    public boolean titleFlag = false;
    public boolean dialFlag = false;
    /**
     * A twentieth of the arc height, set by setSize. Every arc stroke width is a multiple of it,
     * and arcInfoRect is 1.5 of it tall.
     */
    public float strokeBase;
    /**
     * The radius that keeps a strokeBase-wide stroke inside an sh-tall square: sh/2 minus half the
     * stroke.
     */
    public float radius;
    public final float dashOn = 3.0F;
    /**
     * Both gaps are derived from the circumference in setSize. dashGap repeats a 3 px dash 16
     * times per turn, and dashGapWide leaves a single 10 px dash per turn.
     */
    public float dashGap;
    public float dashGapWide;
    /**
     * Both are evaluated once, during construction. layoutArcs subtracts them from the view size
     * to find the top-left corner of the arc area.
     */
    public final float bottomInset = DisplayUtils.dp(310.0F);
    public final float rightInset = DisplayUtils.dp(100.0F);
    public boolean locked = false;
    public float centerX;
    public float centerY;
    public int arcLeft;
    public int arcTop;
    public final Paint dialRingPaint = new Paint();
    public final Paint dialDashPaint = new Paint();
    public final Paint dialFillPaint = new Paint();
    public final Paint dialTextPaint = new Paint();
    public final Rect dialTextRect = new Rect();
    public final Rect dialRect = new Rect();
    public float dialOffset;
    public final int dialTextSize = 12;
    public String dialTitle = "";
    public boolean dialShowValue = false;
    public boolean dialShowTitle = false;
    /**
     * dialStroke, dialRadius and dialDashGap are derived together by setSweep from the dial
     * height, in the same way that setSize derives the arc values.
     */
    public float dialStroke;
    public float dialRadius;
    public float dialDashGap;
    public float dialX;
    public float dialY;
    public boolean exposureInfoVisible = false;
    public float dialBottom;
    public final Paint valuePaint = new Paint();
    public final Rect valueRect = new Rect();
    public final int valueTextSize = 12;
    /**
     * Both start as the em dash placeholder, the same text cctText uses when a temperature falls
     * out of range.
     */
    public String iso = "\u2014";
    public String shutterText = "\u2014";
    public boolean valueHighlighted = false;
    public float valueMargin = DisplayUtils.dp(10.0F);
    public float valueWidth = DisplayUtils.dp(90.0F);
    public float valueHeight = DisplayUtils.dp(29.0F);
    public boolean exposureLabelVisible = false;
    /**
     * These defaults equal the portrait values that setVertical and surfaceCreated assign.
     * Landscape uses 200.5 and 179.5 in place of 350.5 and 329.5.
     */
    public float labelOffsetX = DisplayUtils.dp(350.5F) * -1.0F;
    public float labelOffsetY = DisplayUtils.dp(329.5F) * -1.0F;
    public final Paint redTextPaint = new Paint();
    public final Paint redBigPaint = new Paint();
    public final Paint blackTextPaint = new Paint();
    public final int blackTextSize = 12;
    /**
     * Each channel has 128 entries, matching histBins. The arrays are replaced only by direct
     * assignment, and readers get them through getHistRed, getHistGreen and getHistBlue.
     */
    public int[] histRed = new int[128];
    public int[] histGreen = new int[128];
    public int[] histBlue = new int[128];
    public int histCeiling = 512;
    public int histOffset = 0;
    /**
     * Eight vertical segments of four floats each (x0, y0, x1, y1), filled in place by
     * computeGradient. The field is final, so a reference taken once stays valid after later
     * layouts.
     */
    public final float[] histGridLines = new float[32];
    /**
     * setRange divides histWidth by histBins - 1, and computeArcs scales the range by histBins -
     * 1. That way 128 bins spaced histBinWidth apart run from the left edge exactly to the right
     * edge.
     */
    public final int histBins = 128;
    public boolean histEnabled = false;
    public boolean histVisible = false;
    /**
     * All four are set by setRange, with histBaseline equal to histHeight. Before setRange runs
     * they are zero, so the grid lines and zone markers collapse onto histX.
     */
    public float histWidth;
    public float histHeight;
    public float histBaseline;
    public float histBinWidth;
    public final Paint histLinePaint = new Paint();
    public final Paint whitePaint = new Paint();
    public final Paint redChannelPaint = new Paint();
    public final Paint greenChannelPaint = new Paint();
    public final Paint blueChannelPaint = new Paint();
    public final Paint grayPaint = new Paint();
    public final Path histPath = new Path();
    public float histMarkerStart;
    public float histMarkerEnd;
    /**
     * Left edge of the histogram, recomputed by computeCenter. layoutRows, computeGradient and
     * computeArcs all start from it, so it must be set before they run.
     */
    public float histX = DisplayUtils.dp(135.0F);
    public final float histTop = DisplayUtils.dp(6.0F);
    public int frameCounter = 0;
    public boolean histRightAligned = false;
    public final Paint navyPaint = new Paint();
    public final Paint bluePaint = new Paint();
    public final Paint cyanPaint = new Paint();
    public final Paint darkGrayPaint = new Paint();
    public final Paint purplePaint = new Paint();
    public final Paint midGrayPaint = new Paint();
    public final Paint greenPaint = new Paint();
    public final Paint lightGrayPaint = new Paint();
    public final Paint yellowPaint = new Paint();
    public final Paint brightYellowPaint = new Paint();
    public final Paint orangePaint = new Paint();
    public final Paint redPaint = new Paint();
    public final Paint evTextPaint = new Paint();
    public final Rect evTextRect = new Rect();
    public final int evTextSize = 12;
    public float evValue = 0.0F;
    /**
     * setExposure divides by evScaleWide when CameraController.productType equals 1 and by
     * evScaleNarrow otherwise.
     */
    public final float evScaleWide = 0.2167F;
    public final float evScaleNarrow = 0.18F;
    /**
     * About one sixth. setExposure snaps the EV value to whole multiples of it before rounding to
     * two decimals.
     */
    public final float evStep = 0.166667F;
    public boolean evActive = true;
    public final Paint evBoxPaint = new Paint();
    public final Rect evRect = new Rect();
    public boolean evBoxEnabled = false;
    public boolean evBoxVisible = false;
    public float evBoxWidth;
    public float evBoxHeight;
    /**
     * All three have alpha 175. updatePauseState gives recBoxPaint dimGray while paused and dimRed
     * otherwise.
     */
    public final int dimGray = Color.argb(175, 160, 160, 160);
    public final int dimRed = Color.argb(175, 160, 0, 0);
    public final int dimYellow = Color.argb(175, 255, 255, 0);
    /**
     * False when the snapped EV lies below -2 or above +2; setExposure sets it to true before that
     * test on every call.
     */
    public boolean evInRange = true;
    public String evText = "";
    public final Paint wbTextPaint = new Paint();
    public final Rect wbTextRect = new Rect();
    public final int wbTextSize = 12;
    /**
     * Per-channel means scaled to 0..1 by setColorTemperature. They are written even when that
     * call then rejects the values.
     */
    public float redGain = 0.0F;
    public float greenGain = 0.0F;
    public float blueGain = 0.0F;
    public final Paint wbBoxPaint = new Paint();
    public final Rect wbRect = new Rect();
    public boolean wbBoxEnabled = false;
    public boolean wbBoxVisible = false;
    public float wbBoxWidth;
    public float wbBoxHeight;
    /**
     * Rounded to the nearest 100. It stays 0 until the first accepted setColorTemperature.
     */
    public int cctValue = 0;
    public String cctText = "";
    /**
     * In layoutCrop, 0 gives no fill, 1 the whole lutRect, 2 its left half and 3 its right half.
     * Any other value leaves lutFillRect as it was.
     */
    public int lutFillMode = 0;
    public float lutBoxWidth;
    public float lutBoxHeight;
    public boolean lutBoxEnabled = false;
    public boolean lutBoxVisible = false;
    public final Paint lutRedPaint = new Paint();
    public final Paint lutGrayPaint = new Paint();
    public final Rect lutRect = new Rect();
    public final Rect lutFillRect = new Rect();
    public final Paint lutTextPaint = new Paint();
    public final Paint lutTextPaint2 = new Paint();
    public final int lutTextSize = 12;
    public String lutName = "LUT";
    public final Rect lutTextRect = new Rect();
    public float lookBoxWidth;
    public float lookBoxHeight;
    public boolean lookBoxEnabled = false;
    public boolean lookBoxVisible = false;
    public final Paint lookBoxPaint = new Paint();
    public final Rect lookRect = new Rect();
    public final Paint lookTextPaint = new Paint();
    public final int lookTextSize = 12;
    public String lookName = "LUT";
    public final Rect lookTextRect = new Rect();
    public float iconBoxWidth;
    public float iconBoxHeight;
    public boolean iconBoxEnabled = false;
    public boolean iconBoxVisible = false;
    public final Paint iconBoxPaint = new Paint();
    public final Rect iconRect = new Rect();
    public final Paint iconPaint = new Paint();
    public float iconHalf;
    public float iconCenterX;
    public float iconCenterY;
    public float iconX;
    public float iconY;
    public float recBoxWidth;
    public float recBoxHeight;
    public boolean recBoxEnabled = false;
    public boolean recBoxVisible = false;
    public float recValue;
    public final Paint recBoxPaint = new Paint();
    public final Rect recRect = new Rect();
    public final Paint recTextPaint = new Paint();
    public final int recTextSize = 14;
    public final String recLabel = "R";
    public final Rect recTextRect = new Rect();
    public float recCenterX;
    public float recCenterY;
    public float metaBoxWidth;
    public float metaBoxHeight;
    public float metaTextX;
    public float metaTextY;
    public float dotX;
    public float dotY;
    public float metaBoxBottom;
    /**
     * Read by isMetaVisible; nothing in this class sets it.
     */
    public boolean indicatorShown = false;
    public final Paint metaBoxPaint = new Paint();
    public final Rect metaRect = new Rect();
    public final Paint metaPaint = new Paint();
    public final Paint dotPaint = new Paint();
    public final int metaTextSize = 14;
    public final String metaText = "<meta/>";
    public final String dotText = ".";
    public final Rect metaTextBounds = new Rect();
    public final Rect dotBounds = new Rect();
    public boolean lutsaveActive = false;
    public final Paint percentPaint = new Paint();
    public final int percentTextSize = 32;
    public String percentText = "100%";
    public final Rect percentBounds = new Rect();
    public float percentX;
    public float percentY;
    public float timeBoxWidth;
    public float timeBoxHeight;
    /**
     * Final and true, so isTimeEnabled always returns true.
     */
    public final boolean timeEnabled = true;
    public boolean timeVisible = false;
    public final Rect timeRect = new Rect();
    public final Paint timePaint = new Paint();
    public final int timeTextSize = 20;
    public String timeText = "00:00";
    public final Rect timeBounds = new Rect();
    public final Rect timeLabelRect = new Rect();
    /**
     * Set to dp(400) by setLabelSizes and onSizeChanged. onSizeChanged shortens it for views less
     * than dp(406) tall.
     */
    public float panelHeight;
    /**
     * Set only by setLabelSizes. Until then, the timeRect built in onSizeChanged has zero width.
     */
    public float panelWidth;
    public final Paint hintPaint = new Paint();
    public final int hintTextSize = 10;
    public String hintText = "";
    public final Rect hintRect = new Rect();
    public final Paint toggleFill = new Paint();
    public final Paint toggleText = new Paint();
    public final int toggleTextSize = 14;
    public String highText = "0";
    public String lowText = "0";
    public final Rect toggleTextRect = new Rect();
    public final float toggleGap = DisplayUtils.dp(8.0F);
    public final Paint indicatorPaint = new Paint();
    public final Paint outlinePaint = new Paint();
    /**
     * tickValue, gridSteps, tickStep and gridIndex are written together by setGridParams and
     * exposed only through the accessors.
     */
    public float tickValue = 0.0F;
    public int gridSteps = 0;
    public float tickStep = 0.0F;
    public int gridIndex = 0;
    public boolean scopeEnabled = false;
    public boolean scopeVisible = false;
    /**
     * scopeWidth is the scope's size along its axis and scopeHeight the size across it. When the
     * scope is sideways they map to screen height and width respectively.
     */
    public float scopeWidth;
    public float scopeHeight;
    /**
     * When true, the scope sits to the left of the histogram and layoutGradient builds its grid
     * transposed.
     */
    public boolean scopeVertical = false;
    public final float scopePadding = DisplayUtils.dp(1.0F);
    public final float scopeGap = DisplayUtils.dp(5.0F);
    /**
     * Kept at scopeWidth minus dp(2) by setBoxSize and setBoxWide. With scopePadding at dp(1), the
     * grid therefore ends one padding short of the far edge, just as it starts one padding in.
     */
    public float scopeLength = DisplayUtils.dp(140.0F);
    public final Paint scopeFillPaint = new Paint();
    public final Rect scopeRect = new Rect();
    /**
     * Starts as 60 zeros. layoutGradient replaces it with a new 52-float array of 13 segments, so
     * readers should use the array's length and fetch it again after a layout.
     */
    public float[] scopeLines = new float[60];
    /**
     * Each defaults to the pair {0, 1}. setCurves replaces all three by reference.
     */
    public float[] rangeA = {0.0F, 1.0F};
    public float[] rangeB = {0.0F, 1.0F};
    public float[] rangeC = {0.0F, 1.0F};
    /**
     * Boxed, so setFlagBoxed can store null; anyone unboxing the value must allow for that.
     */
    public Boolean flagBoxed = Boolean.FALSE;
    public boolean curveEditing = false;
    public final boolean curveGridEnabled = true;
    public float curveWidth;
    public float curveHeight;
    public final Paint grayFillPaint = new Paint();
    public final Rect curveRect = new Rect();
    public final Paint whiteStrokePaint = new Paint();
    public final Paint redDashPaint = new Paint();
    public final Paint greenDashPaint = new Paint();
    public final Paint blueDashPaint = new Paint();
    public final Paint blackStrokePaint = new Paint();
    public final Path curvePath = new Path();
    /**
     * Moved in steps of 2 by advanceScanOffset and reset to 0 by resetScanOffset. scanLimit and
     * scanMode are only stored and read through accessors.
     */
    public int scanOffset = 0;
    public int scanLimit = 0;
    public final Paint dashBlackPaint = new Paint();
    public int scanMode = 0;
    public final Paint blackPaint = new Paint();
    public boolean guideEnabled = false;
    public boolean guideVisible = false;
    public float guideLength;
    public final float guideStroke = DisplayUtils.dp(2.0F);
    public final Paint orangeFill = new Paint();
    public boolean markersEnabled = false;
    public boolean overlayEnabled = false;
    public boolean overlayPinned = false;
    public final Paint redGlowPaint = new Paint();
    public final Paint greenGlowPaint = new Paint();
    public final Paint blueGlowPaint = new Paint();
    /**
     * These defaults hold until setModeFlag overwrites all six with fixed values.
     */
    public int markerX1 = 0;
    public int markerY1 = 0;
    public int markerX2 = 40;
    public int markerY2 = 40;
    public int markerX3 = 80;
    public int markerY3 = 80;
    public float centerMarkX;
    public float centerMarkY;
    public final float centerMarkSize = DisplayUtils.dp(4.0F);
    /**
     * The last range given to computeArcs. setRange and onSizeChanged pass these back in so the
     * zone markers follow a new histogram size or position.
     */
    public float rangeHigh = 1.0F;
    public float rangeLow = 0.0F;
    /**
     * Eleven ascending fractions of histWidth, one per zoneX field, handed to computeArcs.
     */
    public final float zoneStop1 = 0.02F;
    public final float zoneStop2 = 0.1F;
    public final float zoneStop3 = 0.2F;
    public final float zoneStop4 = 0.42F;
    public final float zoneStop5 = 0.48F;
    public final float zoneStop6 = 0.52F;
    public final float zoneStop7 = 0.58F;
    public final float zoneStop8 = 0.78F;
    public final float zoneStop9 = 0.84F;
    public final float zoneStop10 = 0.94F;
    public final float zoneStop11 = 0.99F;
    public float zoneX1;
    public float zoneX2;
    public float zoneX3;
    public float zoneX4;
    public float zoneX5;
    public float zoneX6;
    public float zoneX7;
    public float zoneX8;
    public float zoneX9;
    public float zoneX10;
    public float zoneX11;
    public float zoneBarTop;
    public float zoneBarBottom;
    /**
     * Set and read only through the static accessors, which don't raise dirty.
     */
    public boolean clipMarker1 = false;
    public boolean clipMarker2 = false;
    public boolean clipMarker3 = false;
    public boolean clipMarker4 = false;
    public boolean clipMarker5 = false;
    public boolean clipMarker6 = false;
    /**
     * The defaults cover bins 0 to 127. computeArcs replaces them with the bins that lie 3 inside
     * each end of the current range.
     */
    public int clipLowBin = 0;
    public int clipHighBin = 127;
    public float clipLeftOuterX;
    public float clipLeftInnerX;
    public float clipRightInnerX;
    public float clipRightOuterX;
    public float clipRowY1;
    public float clipRowY2;
    public float clipRowY3;
    public float clipRowY4;
    public float clipRowY5;
    public float clipRowY6;
    public boolean infoBoxEnabled = false;
    public boolean infoBoxVisible = false;
    public String infoText = "";
    public final Paint infoBoxPaint = new Paint();
    public final Rect infoRect = new Rect();
    public final Paint infoTextPaint = new Paint();
    public final int infoTextSize = 12;
    public final Rect infoTextRect = new Rect();
    public float infoBoxWidth;
    public float infoBoxHeight;
    public boolean hdrBoxEnabled = false;
    public boolean hdrBoxVisible = false;
    public String hdrText = "HDR";
    public final Paint hdrBoxPaint = new Paint();
    public final Rect hdrRect = new Rect();
    public final Paint hdrTextPaint = new Paint();
    public final int hdrTextSize = 12;
    public final Rect hdrTextRect = new Rect();
    public float hdrBoxWidth;
    public float hdrBoxHeight;
    /**
     * indicatorsVisible is changed by setIndicatorsVisible, which also relays the rows;
     * indicatorsEnabled is only read through its accessor.
     */
    public boolean indicatorsVisible = true;
    public boolean indicatorsEnabled = true;
    /**
     * Final and set once in the constructor, from the icon drawable or a rasterised copy of it.
     */
    public final Bitmap iconBitmap;

    /** Inflated from a layout: the view takes its id from the layout's attributes. */
    public ExposureOverlayView(Context context, AttributeSet attrs) {
        // Runs the one-argument constructor first, so the holder callback and the icon bitmap are
        // ready before the id is read.
        this(context);
        // Only android.R.attr.id is requested, so index 0 holds the id. When the layout gives no
        // id, View.NO_ID is kept.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.id});
        setId(a.getResourceId(0, View.NO_ID));
        // TypedArray instances are pooled and must be recycled once read.
        a.recycle();
    }

    public ExposureOverlayView(Context context) {
        super(context);
        DisplayUtils.dp(132.0F);
        DisplayUtils.dp(78.0F);
        DisplayUtils.dp(282.0F);
        DisplayUtils.dp(266.0F);
        new Rect();
        // setZOrderOnTop puts this surface above the window, and the RGBA_8888 format gives it an
        // alpha channel, so pixels left transparent let the content below show.
        setZOrderOnTop(true);
        SurfaceHolder surfaceHolder = getHolder();
        // Registering the view as its own callback ties the render thread's start and stop to
        // surfaceCreated and surfaceDestroyed.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        Context context2 = getContext();
        Object lock = ResourceLock.LOCK;
        Drawable icon = DrawableLoader.load(context2, R.drawable.ic_bluetooth_connected_white_16dp);
        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap, which is used as it is. Any other drawable is
        // drawn once, at its intrinsic size, into a new ARGB_8888 bitmap.
        if (icon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds to the whole canvas makes draw fill the new bitmap exactly.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }
        this.iconBitmap = bitmap;
    }

    /**
     * Each static accessor from here on reads or writes a single field of the given view, with no
     * locking of its own. The few static setters only store the value and never raise dirty.
     */
    public static Paint getBlueGlowPaint(ExposureOverlayView view) {
        return view.blueGlowPaint;
    }

    public static boolean isInfoBoxVisible(ExposureOverlayView view) {
        return view.infoBoxVisible;
    }

    public static Paint getIndicatorPaint(ExposureOverlayView view) {
        return view.indicatorPaint;
    }

    public static Paint getGreenDashPaint(ExposureOverlayView view) {
        return view.greenDashPaint;
    }

    public static float getValueWidth(ExposureOverlayView view) {
        return view.valueWidth;
    }

    public static RectF getArcRect(ExposureOverlayView view) {
        return view.arcRect;
    }

    public static float getClipRightInnerX(ExposureOverlayView view) {
        return view.clipRightInnerX;
    }

    public static Paint getFillPaint(ExposureOverlayView view) {
        return view.fillPaint;
    }

    public static float getScopePadding(ExposureOverlayView view) {
        return view.scopePadding;
    }

    public static Paint getBlueDashPaint(ExposureOverlayView view) {
        return view.blueDashPaint;
    }

    public static int getViewHeightPx(ExposureOverlayView view) {
        return view.viewHeightPx;
    }

    public static Paint getWhitePaint(ExposureOverlayView view) {
        return view.whitePaint;
    }

    public static float getClipRightOuterX(ExposureOverlayView view) {
        return view.clipRightOuterX;
    }

    public static Rect getInfoRect(ExposureOverlayView view) {
        return view.infoRect;
    }

    public static float getScopeLength(ExposureOverlayView view) {
        return view.scopeLength;
    }

    public static float getDialRadius(ExposureOverlayView view) {
        return view.dialRadius;
    }

    public static float getLabelOffsetX(ExposureOverlayView view) {
        return view.labelOffsetX;
    }

    public static Paint getRedChannelPaint(ExposureOverlayView view) {
        return view.redChannelPaint;
    }

    public static boolean isEvBoxEnabled(ExposureOverlayView view) {
        return view.evBoxEnabled;
    }

    public static Paint getInfoBoxPaint(ExposureOverlayView view) {
        return view.infoBoxPaint;
    }

    public static float getTickValue(ExposureOverlayView view) {
        return view.tickValue;
    }

    /**
     * Returns null until setCurves has run.
     */
    public static float[] getGammaTable(ExposureOverlayView view) {
        return view.gammaTable;
    }

    public static float getValueHeight(ExposureOverlayView view) {
        return view.valueHeight;
    }

    public static Paint getGreenChannelPaint(ExposureOverlayView view) {
        return view.greenChannelPaint;
    }

    public static boolean isEvBoxVisible(ExposureOverlayView view) {
        return view.evBoxVisible;
    }

    public static String getInfoText(ExposureOverlayView view) {
        return view.infoText;
    }

    public static float getScopeGap(ExposureOverlayView view) {
        return view.scopeGap;
    }

    public static Paint getBlackStrokePaint(ExposureOverlayView view) {
        return view.blackStrokePaint;
    }

    public static String getShutterText(ExposureOverlayView view) {
        return view.shutterText;
    }

    public static Paint getBlueChannelPaint(ExposureOverlayView view) {
        return view.blueChannelPaint;
    }

    public static int getDimGray(ExposureOverlayView view) {
        return view.dimGray;
    }

    public static Rect getInfoTextRect(ExposureOverlayView view) {
        return view.infoTextRect;
    }

    public static int getGridIndex(ExposureOverlayView view) {
        return view.gridIndex;
    }

    public static Boolean getFlagBoxed(ExposureOverlayView view) {
        return view.flagBoxed;
    }

    public static float getLabelOffsetY(ExposureOverlayView view) {
        return view.labelOffsetY;
    }

    public static float[] getHistGridLines(ExposureOverlayView view) {
        return view.histGridLines;
    }

    public static Paint getEvBoxPaint(ExposureOverlayView view) {
        return view.evBoxPaint;
    }

    public static Paint getInfoTextPaint(ExposureOverlayView view) {
        return view.infoTextPaint;
    }

    public static boolean isExposureInfoVisible(ExposureOverlayView view) {
        return view.exposureInfoVisible;
    }

    public static Paint getBlackPaint(ExposureOverlayView view) {
        return view.blackPaint;
    }

    public static boolean isIndicatorsVisible(ExposureOverlayView view) {
        return view.indicatorsVisible;
    }

    public static Paint getHistLinePaint(ExposureOverlayView view) {
        return view.histLinePaint;
    }

    public static Paint getEvTextPaint(ExposureOverlayView view) {
        return view.evTextPaint;
    }

    public static float getInfoBoxWidth(ExposureOverlayView view) {
        return view.infoBoxWidth;
    }

    public static float getTickStep(ExposureOverlayView view) {
        return view.tickStep;
    }

    public static Paint getWhiteStrokePaint(ExposureOverlayView view) {
        return view.whiteStrokePaint;
    }

    public static boolean isGuideEnabled(ExposureOverlayView view) {
        return view.guideEnabled;
    }

    public static float getZoneBarTop(ExposureOverlayView view) {
        return view.zoneBarTop;
    }

    public static boolean isEvActive(ExposureOverlayView view) {
        return view.evActive;
    }

    public static float getInfoBoxHeight(ExposureOverlayView view) {
        return view.infoBoxHeight;
    }

    /**
     * Returns whatever array is current. layoutGradient swaps in a new one, so a reference held
     * across a layout keeps the old grid.
     */
    public static float[] getScopeLines(ExposureOverlayView view) {
        return view.scopeLines;
    }

    public static Paint getDashBlackPaint(ExposureOverlayView view) {
        return view.dashBlackPaint;
    }

    public static boolean isGuideVisible(ExposureOverlayView view) {
        return view.guideVisible;
    }

    public static float getZoneX1(ExposureOverlayView view) {
        return view.zoneX1;
    }

    public static float getAngleOffset(ExposureOverlayView view) {
        return view.angleOffset;
    }

    public static boolean isHdrBoxEnabled(ExposureOverlayView view) {
        return view.hdrBoxEnabled;
    }

    public static Paint getOutlinePaint(ExposureOverlayView view) {
        return view.outlinePaint;
    }

    public static boolean isMarkersEnabled(ExposureOverlayView view) {
        return view.markersEnabled;
    }

    public static float getCenterY(ExposureOverlayView view) {
        return view.centerY;
    }

    public static float getZoneBarBottom(ExposureOverlayView view) {
        return view.zoneBarBottom;
    }

    public static int getDimYellow(ExposureOverlayView view) {
        return view.dimYellow;
    }

    public static boolean isHdrBoxVisible(ExposureOverlayView view) {
        return view.hdrBoxVisible;
    }

    /**
     * Always true, because timeEnabled is a final true field.
     */
    public static boolean isTimeEnabled(ExposureOverlayView view) {
        return view.timeEnabled;
    }

    public static boolean isOverlayEnabled(ExposureOverlayView view) {
        return view.overlayEnabled;
    }

    public static float getHistX(ExposureOverlayView view) {
        return view.histX;
    }

    public static Paint getNavyPaint(ExposureOverlayView view) {
        return view.navyPaint;
    }

    public static boolean isEvInRange(ExposureOverlayView view) {
        return view.evInRange;
    }

    public static Rect getHdrRect(ExposureOverlayView view) {
        return view.hdrRect;
    }

    public static boolean isTimeVisible(ExposureOverlayView view) {
        return view.timeVisible;
    }

    public static boolean isOverlayPinned(ExposureOverlayView view) {
        return view.overlayPinned;
    }

    public static float getGuideLength(ExposureOverlayView view) {
        return view.guideLength;
    }

    public static float getStartAngle(ExposureOverlayView view) {
        return view.startAngle;
    }

    public static int getDimRed(ExposureOverlayView view) {
        return view.dimRed;
    }

    public static String getTitle(ExposureOverlayView view) {
        return view.title;
    }

    public static String getTimeText(ExposureOverlayView view) {
        return view.timeText;
    }

    public static float getCenterMarkX(ExposureOverlayView view) {
        return view.centerMarkX;
    }

    public static float getGuideStroke(ExposureOverlayView view) {
        return view.guideStroke;
    }

    public static float getZoneX2(ExposureOverlayView view) {
        return view.zoneX2;
    }

    public static Rect getEvRect(ExposureOverlayView view) {
        return view.evRect;
    }

    public static Paint getHdrBoxPaint(ExposureOverlayView view) {
        return view.hdrBoxPaint;
    }

    public static Rect getTimeRect(ExposureOverlayView view) {
        return view.timeRect;
    }

    public static Paint getDialRingPaint(ExposureOverlayView view) {
        return view.dialRingPaint;
    }

    public static Paint getOrangeFill(ExposureOverlayView view) {
        return view.orangeFill;
    }

    public static Paint getBluePaint(ExposureOverlayView view) {
        return view.bluePaint;
    }

    public static String getEvText(ExposureOverlayView view) {
        return view.evText;
    }

    public static String getHdrText(ExposureOverlayView view) {
        return view.hdrText;
    }

    public static float getTimeBoxWidth(ExposureOverlayView view) {
        return view.timeBoxWidth;
    }

    public static float getCenterMarkY(ExposureOverlayView view) {
        return view.centerMarkY;
    }

    public static boolean isHistEnabled(ExposureOverlayView view) {
        return view.histEnabled;
    }

    public static float getZoneX3(ExposureOverlayView view) {
        return view.zoneX3;
    }

    public static Rect getEvTextRect(ExposureOverlayView view) {
        return view.evTextRect;
    }

    public static Rect getHdrTextRect(ExposureOverlayView view) {
        return view.hdrTextRect;
    }

    public static Rect getTimeBounds(ExposureOverlayView view) {
        return view.timeBounds;
    }

    public static float getCenterMarkSize(ExposureOverlayView view) {
        return view.centerMarkSize;
    }

    public static boolean isHistVisible(ExposureOverlayView view) {
        return view.histVisible;
    }

    public static Paint getCyanPaint(ExposureOverlayView view) {
        return view.cyanPaint;
    }

    public static float getEvBoxWidth(ExposureOverlayView view) {
        return view.evBoxWidth;
    }

    public static Paint getHdrTextPaint(ExposureOverlayView view) {
        return view.hdrTextPaint;
    }

    public static float getTimeBoxHeight(ExposureOverlayView view) {
        return view.timeBoxHeight;
    }

    public static boolean isLutsaveActive(ExposureOverlayView view) {
        return view.lutsaveActive;
    }

    public static boolean isClipMarker1(ExposureOverlayView view) {
        return view.clipMarker1;
    }

    public static float getZoneX4(ExposureOverlayView view) {
        return view.zoneX4;
    }

    public static float getEvBoxHeight(ExposureOverlayView view) {
        return view.evBoxHeight;
    }

    public static float getHdrBoxWidth(ExposureOverlayView view) {
        return view.hdrBoxWidth;
    }

    public static float getDialOffset(ExposureOverlayView view) {
        return view.dialOffset;
    }

    public static String getPercentText(ExposureOverlayView view) {
        return view.percentText;
    }

    /**
     * Only stores the flag. No redraw is requested, unlike the instance setters.
     */
    public static void setClipMarker1(ExposureOverlayView view, boolean value) {
        view.clipMarker1 = value;
    }

    public static Paint getDarkGrayPaint(ExposureOverlayView view) {
        return view.darkGrayPaint;
    }

    public static boolean isWbBoxEnabled(ExposureOverlayView view) {
        return view.wbBoxEnabled;
    }

    public static float getHdrBoxHeight(ExposureOverlayView view) {
        return view.hdrBoxHeight;
    }

    public static Paint getTimePaint(ExposureOverlayView view) {
        return view.timePaint;
    }

    public static float getPercentX(ExposureOverlayView view) {
        return view.percentX;
    }

    public static boolean isClipMarker2(ExposureOverlayView view) {
        return view.clipMarker2;
    }

    public static float getZoneX5(ExposureOverlayView view) {
        return view.zoneX5;
    }

    public static boolean isWbBoxVisible(ExposureOverlayView view) {
        return view.wbBoxVisible;
    }

    public static boolean isIconBoxEnabled(ExposureOverlayView view) {
        return view.iconBoxEnabled;
    }

    public static String getHintText(ExposureOverlayView view) {
        return view.hintText;
    }

    public static Rect getPercentBounds(ExposureOverlayView view) {
        return view.percentBounds;
    }

    public static void setClipMarker2(ExposureOverlayView view, boolean value) {
        view.clipMarker2 = value;
    }

    public static Paint getPurplePaint(ExposureOverlayView view) {
        return view.purplePaint;
    }

    public static Paint getSecondaryDashPaint(ExposureOverlayView view) {
        return view.secondaryDashPaint;
    }

    public static boolean isIconBoxVisible(ExposureOverlayView view) {
        return view.iconBoxVisible;
    }

    public static Rect getTimeLabelRect(ExposureOverlayView view) {
        return view.timeLabelRect;
    }

    public static float getPercentY(ExposureOverlayView view) {
        return view.percentY;
    }

    public static boolean isClipMarker3(ExposureOverlayView view) {
        return view.clipMarker3;
    }

    public static float getZoneX6(ExposureOverlayView view) {
        return view.zoneX6;
    }

    public static Rect getWbRect(ExposureOverlayView view) {
        return view.wbRect;
    }

    public static float getIconCenterX(ExposureOverlayView view) {
        return view.iconCenterX;
    }

    public static Paint getHintPaint(ExposureOverlayView view) {
        return view.hintPaint;
    }

    public static Paint getPercentPaint(ExposureOverlayView view) {
        return view.percentPaint;
    }

    public static void setClipMarker3(ExposureOverlayView view, boolean value) {
        view.clipMarker3 = value;
    }

    public static Paint getMidGrayPaint(ExposureOverlayView view) {
        return view.midGrayPaint;
    }

    public static Paint getWbBoxPaint(ExposureOverlayView view) {
        return view.wbBoxPaint;
    }

    public static float getIconCenterY(ExposureOverlayView view) {
        return view.iconCenterY;
    }

    public static String getLowText(ExposureOverlayView view) {
        return view.lowText;
    }

    /**
     * Reads indicatorShown, which keeps its false default unless some other code assigns it.
     */
    public static boolean isMetaVisible(ExposureOverlayView view) {
        return view.indicatorShown;
    }

    public static boolean isClipMarker4(ExposureOverlayView view) {
        return view.clipMarker4;
    }

    public static String getCctText(ExposureOverlayView view) {
        return view.cctText;
    }

    public static Rect getTextRect(ExposureOverlayView view) {
        return view.textRect;
    }

    public static String getHighText(ExposureOverlayView view) {
        return view.highText;
    }

    public static Rect getMetaRect(ExposureOverlayView view) {
        return view.metaRect;
    }

    public static void setClipMarker4(ExposureOverlayView view, boolean value) {
        view.clipMarker4 = value;
    }

    public static Rect getWbTextRect(ExposureOverlayView view) {
        return view.wbTextRect;
    }

    public static float getIconHalf(ExposureOverlayView view) {
        return view.iconHalf;
    }

    public static Rect getToggleTextRect(ExposureOverlayView view) {
        return view.toggleTextRect;
    }

    public static Paint getDialDashPaint(ExposureOverlayView view) {
        return view.dialDashPaint;
    }

    public static float getRadius(ExposureOverlayView view) {
        return view.radius;
    }

    public static Paint getWbTextPaint(ExposureOverlayView view) {
        return view.wbTextPaint;
    }

    public static Paint getIconBoxPaint(ExposureOverlayView view) {
        return view.iconBoxPaint;
    }

    public static Paint getToggleText(ExposureOverlayView view) {
        return view.toggleText;
    }

    public static Paint getMetaBoxPaint(ExposureOverlayView view) {
        return view.metaBoxPaint;
    }

    public static boolean isClipMarker5(ExposureOverlayView view) {
        return view.clipMarker5;
    }

    public static boolean isRunning(ExposureOverlayView view) {
        return view.running;
    }

    public static float getWbBoxWidth(ExposureOverlayView view) {
        return view.wbBoxWidth;
    }

    public static Bitmap getIconBitmap(ExposureOverlayView view) {
        return view.iconBitmap;
    }

    public static int getViewWidthPx(ExposureOverlayView view) {
        return view.viewWidthPx;
    }

    public static String getMetaText(ExposureOverlayView view) {
        return view.metaText;
    }

    public static void setClipMarker5(ExposureOverlayView view, boolean value) {
        view.clipMarker5 = value;
    }

    public static boolean isDialFlag(ExposureOverlayView view) {
        return view.dialFlag;
    }

    public static float getWbBoxHeight(ExposureOverlayView view) {
        return view.wbBoxHeight;
    }

    public static float getIconX(ExposureOverlayView view) {
        return view.iconX;
    }

    public static float getPanelWidth(ExposureOverlayView view) {
        return view.panelWidth;
    }

    public static float getMetaTextX(ExposureOverlayView view) {
        return view.metaTextX;
    }

    public static boolean isClipMarker6(ExposureOverlayView view) {
        return view.clipMarker6;
    }

    public static float getSweepAngle(ExposureOverlayView view) {
        return view.sweepAngle;
    }

    public static boolean isLutBoxEnabled(ExposureOverlayView view) {
        return view.lutBoxEnabled;
    }

    public static float getIconY(ExposureOverlayView view) {
        return view.iconY;
    }

    public static float getDialX(ExposureOverlayView view) {
        return view.dialX;
    }

    public static float getMetaTextY(ExposureOverlayView view) {
        return view.metaTextY;
    }

    public static void setClipMarker6(ExposureOverlayView view, boolean value) {
        view.clipMarker6 = value;
    }

    public static float getZoneX7(ExposureOverlayView view) {
        return view.zoneX7;
    }

    public static boolean isLutBoxVisible(ExposureOverlayView view) {
        return view.lutBoxVisible;
    }

    public static Paint getIconPaint(ExposureOverlayView view) {
        return view.iconPaint;
    }

    public static float getToggleGap(ExposureOverlayView view) {
        return view.toggleGap;
    }

    public static Paint getMetaPaint(ExposureOverlayView view) {
        return view.metaPaint;
    }

    public static float getHistTop(ExposureOverlayView view) {
        return view.histTop;
    }

    public static Paint getGreenPaint(ExposureOverlayView view) {
        return view.greenPaint;
    }

    public static String getLutName(ExposureOverlayView view) {
        return view.lutName;
    }

    public static boolean isRecBoxEnabled(ExposureOverlayView view) {
        return view.recBoxEnabled;
    }

    public static float getPanelHeight(ExposureOverlayView view) {
        return view.panelHeight;
    }

    public static Paint getDotPaint(ExposureOverlayView view) {
        return view.dotPaint;
    }

    public static float getHistWidth(ExposureOverlayView view) {
        return view.histWidth;
    }

    public static float getZoneX8(ExposureOverlayView view) {
        return view.zoneX8;
    }

    public static boolean isTitleFlag(ExposureOverlayView view) {
        return view.titleFlag;
    }

    public static boolean isRecBoxVisible(ExposureOverlayView view) {
        return view.recBoxVisible;
    }

    public static Rect getHintRect(ExposureOverlayView view) {
        return view.hintRect;
    }

    public static String getDotText(ExposureOverlayView view) {
        return view.dotText;
    }

    public static float getHistHeight(ExposureOverlayView view) {
        return view.histHeight;
    }

    public static Paint getLightGrayPaint(ExposureOverlayView view) {
        return view.lightGrayPaint;
    }

    public static Rect getLutTextRect(ExposureOverlayView view) {
        return view.lutTextRect;
    }

    public static float getRecValue(ExposureOverlayView view) {
        return view.recValue;
    }

    public static Paint getToggleFill(ExposureOverlayView view) {
        return view.toggleFill;
    }

    public static float getDotX(ExposureOverlayView view) {
        return view.dotX;
    }

    public static Paint getGrayPaint(ExposureOverlayView view) {
        return view.grayPaint;
    }

    public static float getZoneX9(ExposureOverlayView view) {
        return view.zoneX9;
    }

    public static Paint getLutTextPaint(ExposureOverlayView view) {
        return view.lutTextPaint;
    }

    /**
     * Stores the value without raising dirty.
     */
    public static void setRecValue(ExposureOverlayView view, float value) {
        view.recValue = value;
    }

    public static boolean isCurveEditing(ExposureOverlayView view) {
        return view.curveEditing;
    }

    public static float getDotY(ExposureOverlayView view) {
        return view.dotY;
    }

    public static int getHistOffset(ExposureOverlayView view) {
        return view.histOffset;
    }

    public static Paint getYellowPaint(ExposureOverlayView view) {
        return view.yellowPaint;
    }

    public static Rect getLutRect(ExposureOverlayView view) {
        return view.lutRect;
    }

    public static Paint getRecBoxPaint(ExposureOverlayView view) {
        return view.recBoxPaint;
    }

    /**
     * Always true, because curveGridEnabled is a final true field.
     */
    public static boolean isCurveGridEnabled(ExposureOverlayView view) {
        return view.curveGridEnabled;
    }

    public static boolean isTestInfo(ExposureOverlayView view) {
        return view.testInfo;
    }

    public static int[] getHistRed(ExposureOverlayView view) {
        return view.histRed;
    }

    public static float getZoneX10(ExposureOverlayView view) {
        return view.zoneX10;
    }

    public static Paint getLutGrayPaint(ExposureOverlayView view) {
        return view.lutGrayPaint;
    }

    public static boolean isLocked(ExposureOverlayView view) {
        return view.locked;
    }

    public static Rect getCurveRect(ExposureOverlayView view) {
        return view.curveRect;
    }

    public static boolean isDialShowValue(ExposureOverlayView view) {
        return view.dialShowValue;
    }

    public static int[] getHistGreen(ExposureOverlayView view) {
        return view.histGreen;
    }

    public static Paint getBrightYellowPaint(ExposureOverlayView view) {
        return view.brightYellowPaint;
    }

    public static float getLutBoxWidth(ExposureOverlayView view) {
        return view.lutBoxWidth;
    }

    public static Paint getTextPaint(ExposureOverlayView view) {
        return view.textPaint;
    }

    public static Paint getGrayFillPaint(ExposureOverlayView view) {
        return view.grayFillPaint;
    }

    public static Paint getRedTextPaint(ExposureOverlayView view) {
        return view.redTextPaint;
    }

    public static int[] getHistBlue(ExposureOverlayView view) {
        return view.histBlue;
    }

    public static float getZoneX11(ExposureOverlayView view) {
        return view.zoneX11;
    }

    public static float getLutBoxHeight(ExposureOverlayView view) {
        return view.lutBoxHeight;
    }

    public static float getRecCenterX(ExposureOverlayView view) {
        return view.recCenterX;
    }

    public static float[] getRangeA(ExposureOverlayView view) {
        return view.rangeA;
    }

    public static boolean isDemo(ExposureOverlayView view) {
        return view.demo;
    }

    public static Paint getGridPaint(ExposureOverlayView view) {
        return view.gridPaint;
    }

    public static Paint getOrangePaint(ExposureOverlayView view) {
        return view.orangePaint;
    }

    public static Paint getLutTextPaint2(ExposureOverlayView view) {
        return view.lutTextPaint2;
    }

    public static float getRecCenterY(ExposureOverlayView view) {
        return view.recCenterY;
    }

    public static Path getCurvePath(ExposureOverlayView view) {
        return view.curvePath;
    }

    public static Paint getRedBigPaint(ExposureOverlayView view) {
        return view.redBigPaint;
    }

    public static Path getHistPath(ExposureOverlayView view) {
        return view.histPath;
    }

    public static Paint getArcPaint(ExposureOverlayView view) {
        return view.arcPaint;
    }

    public static Rect getLutFillRect(ExposureOverlayView view) {
        return view.lutFillRect;
    }

    public static Paint getRecTextPaint(ExposureOverlayView view) {
        return view.recTextPaint;
    }

    public static float getDialBottom(ExposureOverlayView view) {
        return view.dialBottom;
    }

    public static boolean isSmoothMode(ExposureOverlayView view) {
        return view.smoothMode;
    }

    public static float getHistBaseline(ExposureOverlayView view) {
        return view.histBaseline;
    }

    public static Paint getRedPaint(ExposureOverlayView view) {
        return view.redPaint;
    }

    public static Paint getLutRedPaint(ExposureOverlayView view) {
        return view.lutRedPaint;
    }

    public static String getRecLabel(ExposureOverlayView view) {
        return view.recLabel;
    }

    public static float getCurveHeight(ExposureOverlayView view) {
        return view.curveHeight;
    }

    public static Rect getDialRect(ExposureOverlayView view) {
        return view.dialRect;
    }

    public static int getFrameCounter(ExposureOverlayView view) {
        return view.frameCounter;
    }

    public static float getClipLeftOuterX(ExposureOverlayView view) {
        return view.clipLeftOuterX;
    }

    public static boolean isLookBoxEnabled(ExposureOverlayView view) {
        return view.lookBoxEnabled;
    }

    public static Rect getRecTextRect(ExposureOverlayView view) {
        return view.recTextRect;
    }

    public static int getScanMode(ExposureOverlayView view) {
        return view.scanMode;
    }

    public static Paint getDialFillPaint(ExposureOverlayView view) {
        return view.dialFillPaint;
    }

    /**
     * frameCounter is changed in this class only by this reset and incrementFrameCounter.
     */
    public static void resetFrameCounter(ExposureOverlayView view) {
        view.frameCounter = 0;
    }

    public static float getClipRowY1(ExposureOverlayView view) {
        return view.clipRowY1;
    }

    public static Rect getArcInfoRect(ExposureOverlayView view) {
        return view.arcInfoRect;
    }

    public static Rect getRecRect(ExposureOverlayView view) {
        return view.recRect;
    }

    public static void setScanMode(ExposureOverlayView view, int mode) {
        view.scanMode = mode;
    }

    public static String getDialTitle(ExposureOverlayView view) {
        return view.dialTitle;
    }

    public static void incrementFrameCounter(ExposureOverlayView view) {
        view.frameCounter++;
    }

    public static float getClipLeftInnerX(ExposureOverlayView view) {
        return view.clipLeftInnerX;
    }

    public static boolean isLookBoxVisible(ExposureOverlayView view) {
        return view.lookBoxVisible;
    }

    public static float getRecBoxWidth(ExposureOverlayView view) {
        return view.recBoxWidth;
    }

    public static int getScanOffset(ExposureOverlayView view) {
        return view.scanOffset;
    }

    public static Rect getDialTextRect(ExposureOverlayView view) {
        return view.dialTextRect;
    }

    /**
     * Always 128, the final bin count that the three histogram arrays are sized to.
     */
    public static int getHistBins(ExposureOverlayView view) {
        return view.histBins;
    }

    public static float getClipRowY2(ExposureOverlayView view) {
        return view.clipRowY2;
    }

    public static Rect getLookRect(ExposureOverlayView view) {
        return view.lookRect;
    }

    public static float getRecBoxHeight(ExposureOverlayView view) {
        return view.recBoxHeight;
    }

    public static void resetScanOffset(ExposureOverlayView view) {
        view.scanOffset = 0;
    }

    public static Paint getDialTextPaint(ExposureOverlayView view) {
        return view.dialTextPaint;
    }

    public static int getClipLowBin(ExposureOverlayView view) {
        return view.clipLowBin;
    }

    public static Paint getRedGlowPaint(ExposureOverlayView view) {
        return view.redGlowPaint;
    }

    public static Paint getLookBoxPaint(ExposureOverlayView view) {
        return view.lookBoxPaint;
    }

    public static boolean isScopeEnabled(ExposureOverlayView view) {
        return view.scopeEnabled;
    }

    /**
     * Steps by 2 on each call; scanLimit isn't checked here.
     */
    public static void advanceScanOffset(ExposureOverlayView view) {
        view.scanOffset += 2;
    }

    public static boolean isValueHighlighted(ExposureOverlayView view) {
        return view.valueHighlighted;
    }

    public static int getClipHighBin(ExposureOverlayView view) {
        return view.clipHighBin;
    }

    public static float getClipRowY3(ExposureOverlayView view) {
        return view.clipRowY3;
    }

    public static String getLookName(ExposureOverlayView view) {
        return view.lookName;
    }

    public static boolean isScopeVisible(ExposureOverlayView view) {
        return view.scopeVisible;
    }

    public static int getScanLimit(ExposureOverlayView view) {
        return view.scanLimit;
    }

    public static boolean isExposureLabelVisible(ExposureOverlayView view) {
        return view.exposureLabelVisible;
    }

    public static float getHistMarkerEnd(ExposureOverlayView view) {
        return view.histMarkerEnd;
    }

    public static float getClipRowY4(ExposureOverlayView view) {
        return view.clipRowY4;
    }

    public static Rect getLookTextRect(ExposureOverlayView view) {
        return view.lookTextRect;
    }

    public static boolean isDialShowTitle(ExposureOverlayView view) {
        return view.dialShowTitle;
    }

    public static void setScanLimit(ExposureOverlayView view, int scanLimit) {
        view.scanLimit = scanLimit;
    }

    public static String getIso(ExposureOverlayView view) {
        return view.iso;
    }

    /**
     * Stores the marker without raising dirty; setHistMarkerStart does the same for the start.
     */
    public static void setHistMarkerEnd(ExposureOverlayView view, float value) {
        view.histMarkerEnd = value;
    }

    public static Paint getGreenGlowPaint(ExposureOverlayView view) {
        return view.greenGlowPaint;
    }

    public static Paint getLookTextPaint(ExposureOverlayView view) {
        return view.lookTextPaint;
    }

    public static boolean isScopeVertical(ExposureOverlayView view) {
        return view.scopeVertical;
    }

    public static float getCurveWidth(ExposureOverlayView view) {
        return view.curveWidth;
    }

    public static Rect getValueRect(ExposureOverlayView view) {
        return view.valueRect;
    }

    public static int getHistCeiling(ExposureOverlayView view) {
        return view.histCeiling;
    }

    public static float getClipRowY5(ExposureOverlayView view) {
        return view.clipRowY5;
    }

    public static float getLookBoxWidth(ExposureOverlayView view) {
        return view.lookBoxWidth;
    }

    public static Rect getScopeRect(ExposureOverlayView view) {
        return view.scopeRect;
    }

    public static float[] getRangeB(ExposureOverlayView view) {
        return view.rangeB;
    }

    public static Paint getValuePaint(ExposureOverlayView view) {
        return view.valuePaint;
    }

    public static float getHistMarkerStart(ExposureOverlayView view) {
        return view.histMarkerStart;
    }

    public static Paint getPrimaryDashPaint(ExposureOverlayView view) {
        return view.primaryDashPaint;
    }

    public static float getLookBoxHeight(ExposureOverlayView view) {
        return view.lookBoxHeight;
    }

    public static Paint getScopeFillPaint(ExposureOverlayView view) {
        return view.scopeFillPaint;
    }

    public static float[] getRangeC(ExposureOverlayView view) {
        return view.rangeC;
    }

    public static float getCenterX(ExposureOverlayView view) {
        return view.centerX;
    }

    public static void setHistMarkerStart(ExposureOverlayView view, float value) {
        view.histMarkerStart = value;
    }

    public static float getClipRowY6(ExposureOverlayView view) {
        return view.clipRowY6;
    }

    public static boolean isInfoBoxEnabled(ExposureOverlayView view) {
        return view.infoBoxEnabled;
    }

    public static int getGridSteps(ExposureOverlayView view) {
        return view.gridSteps;
    }

    public static Paint getRedDashPaint(ExposureOverlayView view) {
        return view.redDashPaint;
    }

    public static float getValueMargin(ExposureOverlayView view) {
        return view.valueMargin;
    }

    public static float getHistBinWidth(ExposureOverlayView view) {
        return view.histBinWidth;
    }

    /**
     * Stores the meta box width, height and bottom margin and requests a redraw, but does not
     * rerun layoutLabels. metaRect picks up the values at the next onSizeChanged or
     * surfaceCreated.
     */
    public final void setScaleOffsets(float xOffset, float yOffset, float bottom) {
        this.metaBoxWidth = xOffset;
        this.metaBoxHeight = yOffset;
        this.metaBoxBottom = bottom;
        this.dirty = true;
    }

    // Centers the meta box horizontally near the bottom edge and places its label and the trailing dot.
    public final void layoutLabels() {
        int width = viewWidthPx;
        // width / 2 is integer division before the conversion to float, so an odd width drops the
        // half pixel: 1081 gives 540.
        float viewCenterX = width / 2;
        float boxWidth = metaBoxWidth;
        boolean isVertical = vertical;
        // In portrait the box shifts left by 0.8 of its own width. With width 1080 and boxWidth
        // 100, left is 540 - 50 - 80 = 410 and right is 50 + 540 - 80 = 510.
        int leftEdge = (int) (viewCenterX - boxWidth / 2.0F - (isVertical ? boxWidth * 0.8F : 0.0F));
        int height = viewHeightPx;
        float bottom = metaBoxBottom;
        // The box's bottom sits metaBoxBottom above the view's bottom edge, and the box is
        // metaBoxHeight tall.
        int topEdge = (int) (height - bottom - metaBoxHeight);
        int rightEdge = (int) (boxWidth / 2.0F + width / 2 - (isVertical ? boxWidth * 0.8F : 0.0F));
        int bottomEdge = (int) (height - bottom);
        metaRect.set(leftEdge, topEdge, rightEdge, bottomEdge);
        // Measuring depends on metaPaint's text size, which surfaceCreated sets before it calls
        // this method.
        metaPaint.getTextBounds(metaText, 0, metaText.length(), metaTextBounds);
        // Centres the text on the view's middle, with the same portrait shift as the box.
        metaTextX = viewWidthPx / 2.0F - metaTextBounds.width() / 2.0F - (vertical ? metaBoxWidth * 0.8F : 0.0F);
        float rectTop = metaRect.top;
        float rectMiddle = metaRect.height() / 2.0F + rectTop;
        // Text is drawn from its baseline and its bounds are measured relative to that baseline.
        // Adding half the text height to the box's middle and subtracting bounds.bottom therefore
        // gives the baseline that centres the text vertically.
        metaTextY = metaTextBounds.height() / 2.0F + rectMiddle - metaTextBounds.bottom;
        dotPaint.getTextBounds(dotText, 0, dotText.length(), dotBounds);
        float halfWidth = viewWidthPx / 2.0F;
        // The dot is placed at the right end of the centred meta text, on the same baseline, so it
        // trails the label.
        dotX = metaTextBounds.width() / 2.0F + halfWidth - (vertical ? metaBoxWidth * 0.8F : 0.0F);
        float dotTop = metaRect.top;
        float dotMiddle = metaRect.height() / 2.0F + dotTop;
        dotY = metaTextBounds.height() / 2.0F + dotMiddle - metaTextBounds.bottom;
    }

    /**
     * Stores the info box size. layoutRows then shifts every second-row box placed after it.
     */
    public final void setTouchXY(float width, float height) {
        this.infoBoxWidth = width;
        this.infoBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    /**
     * Writes infoText, the info box caption, and not the title field that setLabel writes.
     */
    public final void setTitle(String title) {
        this.infoText = title;
        this.dirty = true;
    }

    /**
     * Stores the REC box size. recBoxHeight also serves as the second row's height, within which
     * the info and HDR boxes are centred.
     */
    public final void setValueRange(float width, float height) {
        this.recBoxWidth = width;
        this.recBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    // Lays out the histogram area, the scope box and the two rows of status boxes below it.
    public final void layoutRows() {
        // x and y advance right and down as boxes are placed, and both start at the histogram's
        // top-left corner. Both are ints, so each float size is truncated as it is added.
        int x = (int) histX;
        float top = histTop;
        int y = (int) top;
        boolean sideways = scopeVertical;
        // A sideways scope sits to the left of histX with a dp(4) gap and takes no vertical space,
        // so the rows below depend only on the histogram.
        if (sideways) {
            scopeRect.set((int) (x - scopeHeight - DisplayUtils.dp(4.0F)), y, x - DisplayUtils.dp(4.0F), (int) (y + scopeWidth));
            layoutGradient();
        }
        // When the histogram is enabled and visible, the rows start below it with dp(8) plus dp(6)
        // of spacing.
        if (histEnabled && histVisible) {
            y = (int) (histHeight + top + DisplayUtils.dp(8.0F) + DisplayUtils.dp(6.0F));
        }
        if (!scopeVertical) {
            // In the horizontal case this replaces the step above whenever the histogram is
            // enabled, visible or not, using a dp(4) gap instead of dp(6).
            if (histEnabled) {
                y = (int) (top + histHeight + DisplayUtils.dp(8.0F) + DisplayUtils.dp(4.0F));
            }
            int scopeRight = (int) (x + scopeWidth);
            float scopeTop = y;
            // The horizontal scope always gets its rectangle and grid. Only an enabled, visible
            // scope pushes the rows further down, by its height plus dp(6).
            scopeRect.set(x, y, scopeRight, (int) (scopeHeight + scopeTop));
            layoutGradient();
            if (scopeEnabled && scopeVisible) {
                y = (int) (scopeTop + scopeHeight + DisplayUtils.dp(6.0F));
            }
        }
        // The first row holds the EV, white balance, LUT and look boxes, all with the same top.
        // Each box gets a rectangle at the current x even when hidden, but x moves past it only
        // when the box is enabled and visible, so the next box reuses a hidden box's slot. For
        // example, if dp(6.0F) is 6, x 100 and a visible 80-wide EV box put the white balance box
        // at 186.
        int evRight = (int) (x + evBoxWidth);
        float rowTop = y;
        int evBottom = (int) (evBoxHeight + rowTop);
        evRect.set(x, y, evRight, evBottom);
        if (evBoxEnabled && evBoxVisible) {
            int next = evRect.width() + x;
            x = DisplayUtils.dp(6.0F) + next;
        }
        int wbRight = (int) (x + wbBoxWidth);
        int wbBottom = (int) (wbBoxHeight + rowTop);
        wbRect.set(x, y, wbRight, wbBottom);
        if (wbBoxEnabled && wbBoxVisible) {
            int next = wbRect.width() + x;
            x = DisplayUtils.dp(6.0F) + next;
        }
        int lutRight = (int) (x + lutBoxWidth);
        int lutBottom = (int) (lutBoxHeight + rowTop);
        lutRect.set(x, y, lutRight, lutBottom);
        if (lutBoxEnabled && lutBoxVisible) {
            int next = lutRect.width() + x;
            x = DisplayUtils.dp(6.0F) + next;
        }
        int lookRight = (int) (x + lookBoxWidth);
        int lookBottom = (int) (rowTop + lookBoxHeight);
        lookRect.set(x, y, lookRight, lookBottom);
        // The second row starts again at the histogram's left edge.
        int x2 = (int) histX;
        // The second row drops below the first by the height of the first enabled box, taken in
        // EV, white balance, LUT, look order, plus dp(6). Visibility isn't checked here. If none
        // of the four is enabled, the second row shares the first row's top.
        if (evBoxEnabled) {
            int next = evRect.height() + y;
            y = DisplayUtils.dp(6.0F) + next;
        } else if (wbBoxEnabled) {
            int next = wbRect.height() + y;
            y = DisplayUtils.dp(6.0F) + next;
        } else if (lutBoxEnabled) {
            int next = lutRect.height() + y;
            y = DisplayUtils.dp(6.0F) + next;
        } else if (lookBoxEnabled) {
            int next = lookRect.height() + y;
            y = DisplayUtils.dp(6.0F) + next;
        }
        float rowTop2 = y;
        float rowHeight = recBoxHeight;
        float infoHeight = infoBoxHeight;
        // The info and HDR boxes are centred vertically within recBoxHeight. With recBoxHeight 40
        // and infoBoxHeight 30 the pad is 5, so the box spans y + 5 to y + 35.
        float infoPad = (rowHeight - infoHeight) / 2.0F;
        int infoRight = (int) (x2 + infoBoxWidth);
        infoRect.set(x2, (int) (infoPad + rowTop2), infoRight, (int) (infoHeight + rowTop2 + infoPad));
        // Second-row boxes advance x whenever they are enabled. First-row boxes advance only when
        // they are also visible.
        if (infoBoxEnabled) {
            int next = infoRect.width() + x2;
            x2 = DisplayUtils.dp(6.0F) + next;
        }
        float rowHeight2 = recBoxHeight;
        float hdrHeight = hdrBoxHeight;
        float hdrPad = (rowHeight2 - hdrHeight) / 2.0F;
        int hdrRight = (int) (x2 + hdrBoxWidth);
        hdrRect.set(x2, (int) (hdrPad + rowTop2), hdrRight, (int) (hdrHeight + rowTop2 + hdrPad));
        if (hdrBoxEnabled) {
            int next = hdrRect.width() + x2;
            x2 = DisplayUtils.dp(6.0F) + next;
        }
        int iconRight = (int) (x2 + iconBoxWidth);
        int iconBottom = (int) (iconBoxHeight + rowTop2);
        // The icon box is aligned with the row's top instead of being centred like the info and
        // HDR boxes.
        iconRect.set(x2, y, iconRight, iconBottom);
        // Both centre coordinates use half the width, so the centre is exact only for a square
        // box. iconX and iconY inset the drawing point by dp(3.5) from the top-left corner.
        float half = iconRect.width() / 2.0F;
        iconHalf = half;
        int iconLeft = iconRect.left;
        iconCenterX = iconLeft + half;
        iconCenterY = iconRect.top + half;
        iconX = DisplayUtils.dp(3.5F) + iconLeft;
        int iconTop = iconRect.top;
        iconY = DisplayUtils.dp(3.5F) + iconTop;
        if (iconBoxEnabled) {
            int next = iconRect.width() + x2;
            x2 = DisplayUtils.dp(6.0F) + next;
        }
        int recRight = (int) (x2 + recBoxWidth);
        int recBottom = (int) (rowTop2 + recBoxHeight);
        recRect.set(x2, y, recRight, recBottom);
        // The REC centre follows the same half-width rule as the icon.
        float recHalf = recRect.width() / 2.0F;
        recCenterX = recRect.left + recHalf;
        recCenterY = recRect.top + recHalf;
        // lutRect may have just moved, so the fill rectangle derived from it is rebuilt last.
        layoutCrop();
    }

    /**
     * Only requests a redraw; it changes no state.
     */
    public final void setOverlayVisible() {
        this.dirty = true;
    }

    /**
     * guideLength is dp(160) times the scale, so 0.5 gives half of dp(160). This setter doesn't
     * raise dirty itself.
     */
    public final void setStrokeScale(float scale) {
        this.guideLength = DisplayUtils.dp(160.0F) * scale;
    }

    public final void layoutArcs() {
        float width = sw;
        // The arc area's top-left corner sits rightInset in from the right edge and bottomInset up
        // from the bottom, and the centre is half the area further in. With viewWidthPx 1080,
        // rightInset 300 and sw 240, centerX is 900.
        float baseX = centerX = width / 2.0F + viewWidthPx - rightInset;
        centerY = sh / 2.0F + viewHeightPx - bottomInset;
        // Smooth mode moves the centre right by sw/24, which is 10 for sw 240.
        if (smoothMode) {
            centerX = width / 24.0F + baseX;
        }
        // arcRect is the circle's bounding square, rounded to whole pixels. radius comes from
        // setSize; before that it is 0 and the square collapses to the centre point.
        arcLeft = Math.round(centerX - radius);
        arcTop = Math.round(centerY - radius);
        arcRect.set(arcLeft, arcTop, Math.round(centerX + radius), Math.round(centerY + radius));
        int left = arcLeft;
        // The info rectangle starts at the arc's left edge, 40 px below its top. It is 0.22 of sw
        // wide and 1.5 stroke widths tall.
        int top = arcTop + 40;
        int right = Math.round(this.sw * 0.22F) + left;
        int bottom = Math.round(strokeBase * 1.5F) + (arcTop + 40);
        arcInfoRect.set(left, top, right, bottom);
    }

    public final void setFlags(boolean locked, boolean exposureInfoVisible, boolean exposureLabelVisible, boolean histVisible,
                               boolean evBoxVisible, boolean wbBoxVisible, boolean lutBoxVisible, boolean lookBoxVisible,
                               boolean iconBoxVisible, boolean recBoxVisible, boolean timeVisible, boolean scopeVisible,
                               boolean guideVisible, boolean overlayEnabled, boolean infoBoxVisible, boolean hdrBoxVisible) {
        // All sixteen flags are stored first, and the rows are then laid out once instead of once
        // per flag.
        this.locked = locked;
        this.exposureInfoVisible = exposureInfoVisible;
        this.exposureLabelVisible = exposureLabelVisible;
        this.histVisible = histVisible;
        this.evBoxVisible = evBoxVisible;
        this.wbBoxVisible = wbBoxVisible;
        this.lutBoxVisible = lutBoxVisible;
        this.lookBoxVisible = lookBoxVisible;
        this.iconBoxVisible = iconBoxVisible;
        this.recBoxVisible = recBoxVisible;
        this.timeVisible = timeVisible;
        this.scopeVisible = scopeVisible;
        this.guideVisible = guideVisible;
        this.overlayEnabled = overlayEnabled;
        this.infoBoxVisible = infoBoxVisible;
        this.hdrBoxVisible = hdrBoxVisible;
        this.layoutRows();
        this.dirty = true;
    }

    public final void setBoxPosition(float width, float height) {
        // Stores the look box size; it is the last box in the first row, so only its own rectangle
        // moves.
        this.lookBoxWidth = width;
        this.lookBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    public final void setColors(boolean active) {
        int textColor;
        // The active colours equal dimRed with light gray text. The inactive colours equal dimGray
        // with dark gray text, the same pair surfaceCreated starts with. No redraw is requested
        // here.
        if (active) {
            toggleFill.setColor(Color.argb(175, 160, 0, 0));
            textColor = Color.LTGRAY;
        } else {
            toggleFill.setColor(Color.argb(175, 160, 160, 160));
            textColor = Color.DKGRAY;
        }
        toggleText.setColor(textColor);
    }

    public final void setLabelSizes(float width, float height) {
        this.timeBoxWidth = width;
        this.timeBoxHeight = height;
        // Stores the time box size and sets the panel to dp(76) by dp(400). timeRect itself is
        // built only in onSizeChanged, so these sizes take effect at the next size change.
        this.panelHeight = DisplayUtils.dp(400.0F);
        this.panelWidth = DisplayUtils.dp(76.0F);
        // The text size is set before measuring because timeBounds depend on it. This measures the
        // current timeText, which is "00:00" by default.
        timePaint.setTextSize(DisplayUtils.dp(timeTextSize));
        timePaint.getTextBounds(timeText, 0, timeText.length(), timeBounds);
        this.dirty = true;
    }

    public final void setIndicatorFlag(boolean on) {
        // Writes timeVisible, the same flag setFlags sets.
        this.timeVisible = on;
        this.dirty = true;
    }

    public final void start2() {
        // Both flags are set before the old thread is stopped, so they are already in place when
        // the new thread starts.
        this.running = true;
        this.dirty = true;
        // A thread still drawing is stopped first, so only one thread draws on the surface.
        if (renderThread != null) {
            renderThread.requestStop();
            try {
                renderThread.join();
            } catch (InterruptedException ignored) { }
        }
        (this.renderThread = new RenderThread(this, this.getHolder())).start();
    }

    // Sizes the LUT fill rectangle: none, full, left half or right half of the LUT box.
    public final void layoutCrop() {
        // For a lutRect from 100 to 180, mode 2 fills 100 to 140 and mode 3 fills 140 to 180. The
        // half width comes from integer division.
        int mode = lutFillMode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        int left = lutRect.left;
                        lutFillRect.set(lutRect.width() / 2 + left, lutRect.top, lutRect.right, lutRect.bottom);
                    }
                } else {
                    lutFillRect.set(lutRect.left, lutRect.top, lutRect.right - lutRect.width() / 2, lutRect.bottom);
                }
            } else {
                lutFillRect.set(lutRect.left, lutRect.top, lutRect.right, lutRect.bottom);
            }
        } else {
            // Mode 0 keeps the left and top but sets right and bottom to 0, which gives an empty
            // rectangle whenever left or top is at least 0.
            lutFillRect.set(lutRect.left, lutRect.top, 0, 0);
        }
    }

    public final void setGridParams(float gridValue, int gridSteps, float gridStep, int gridIndex) {
        // Stores the grid values and requests a redraw; no layout depends on them.
        this.tickValue = gridValue;
        this.gridSteps = gridSteps;
        this.tickStep = gridStep;
        this.gridIndex = gridIndex;
        this.dirty = true;
    }

    // Builds the scope grid as line segments (x0, y0, x1, y1) for the current orientation.
    public final void layoutGradient() {
        boolean sideways = scopeVertical;
        float gap = scopeGap;
        float pad = scopePadding;
        Rect rect = scopeRect;
        // The sideways grid is the horizontal one transposed. Two vertical lines near the left, 2
        // * pad apart, run along scopeLength. Eleven horizontal lines at 0, 0.1 to 0.9, and 1 of
        // scopeLength then span the scope's width inside the padding.
        if (sideways) {
            // Thirteen segments of four floats. A new array is built each time instead of filling
            // scopeLines in place.
            float[] points = new float[52];
            int left = rect.left;
            points[0] = left + pad + gap;
            int top = rect.top;
            points[1] = top + pad;
            points[2] = left + pad + gap;
            float length = scopeLength;
            points[3] = top + pad + length;
            points[4] = pad * 2.0F + (left + pad + gap);
            points[5] = top + pad;
            points[6] = 2.0F * pad + (left + pad + gap);
            points[7] = top + pad + length;
            points[8] = left + pad;
            points[9] = top + pad;
            float size = scopeHeight;
            points[10] = left + size - pad;
            points[11] = top + pad;
            points[12] = left + pad;
            points[13] = length * 0.1F + (top + pad);
            points[14] = left + size - pad;
            points[15] = 0.1F * length + (top + pad);
            points[16] = left + pad;
            points[17] = length * 0.2F + (top + pad);
            points[18] = left + size - pad;
            points[19] = 0.2F * length + (top + pad);
            points[20] = left + pad;
            points[21] = length * 0.3F + (top + pad);
            points[22] = left + size - pad;
            points[23] = 0.3F * length + (top + pad);
            points[24] = left + pad;
            points[25] = length * 0.4F + (top + pad);
            points[26] = left + size - pad;
            points[27] = 0.4F * length + (top + pad);
            points[28] = left + pad;
            points[29] = length * 0.5F + (top + pad);
            points[30] = left + size - pad;
            points[31] = 0.5F * length + (top + pad);
            points[32] = left + pad;
            points[33] = length * 0.6F + (top + pad);
            points[34] = left + size - pad;
            points[35] = 0.6F * length + (top + pad);
            points[36] = left + pad;
            points[37] = length * 0.7F + (top + pad);
            points[38] = left + size - pad;
            points[39] = 0.7F * length + (top + pad);
            points[40] = left + pad;
            points[41] = length * 0.8F + (top + pad);
            points[42] = left + size - pad;
            points[43] = 0.8F * length + (top + pad);
            points[44] = left + pad;
            points[45] = length * 0.9F + (top + pad);
            points[46] = left + size - pad;
            points[47] = length * 0.9F + (top + pad);
            points[48] = left + pad;
            points[49] = top + pad + length;
            points[50] = left + size - pad;
            points[51] = top + pad + length;
            this.scopeLines = points;
        } else {
            // Two horizontal lines, gap below the top and 2 * pad apart, run along scopeLength.
            // Eleven vertical lines at 0, 0.1 to 0.9, and 1 of scopeLength then span the height
            // inside the padding. With left 100, pad 1 and length 158, the 0.5 line is at x 180.
            float[] points = new float[52];
            int left = rect.left;
            points[0] = left + pad;
            int top = rect.top;
            points[1] = top + pad + gap;
            float length = scopeLength;
            points[2] = left + pad + length;
            points[3] = top + pad + gap;
            points[4] = left + pad;
            points[5] = pad * 2.0F + (top + pad + gap);
            points[6] = left + pad + length;
            points[7] = 2.0F * pad + (top + pad + gap);
            points[8] = left + pad;
            points[9] = top + pad;
            points[10] = left + pad;
            float size = scopeHeight;
            points[11] = top + size - pad;
            points[12] = length * 0.1F + (left + pad);
            points[13] = top + pad;
            points[14] = 0.1F * length + (left + pad);
            points[15] = top + size - pad;
            points[16] = length * 0.2F + (left + pad);
            points[17] = top + pad;
            points[18] = 0.2F * length + (left + pad);
            points[19] = top + size - pad;
            points[20] = length * 0.3F + (left + pad);
            points[21] = top + pad;
            points[22] = 0.3F * length + (left + pad);
            points[23] = top + size - pad;
            points[24] = length * 0.4F + (left + pad);
            points[25] = top + pad;
            points[26] = 0.4F * length + (left + pad);
            points[27] = top + size - pad;
            points[28] = length * 0.5F + (left + pad);
            points[29] = top + pad;
            points[30] = 0.5F * length + (left + pad);
            points[31] = top + size - pad;
            points[32] = length * 0.6F + (left + pad);
            points[33] = top + pad;
            points[34] = 0.6F * length + (left + pad);
            points[35] = top + size - pad;
            points[36] = length * 0.7F + (left + pad);
            points[37] = top + pad;
            points[38] = 0.7F * length + (left + pad);
            points[39] = top + size - pad;
            points[40] = length * 0.8F + (left + pad);
            points[41] = top + pad;
            points[42] = 0.8F * length + (left + pad);
            points[43] = top + size - pad;
            points[44] = length * 0.9F + (left + pad);
            points[45] = top + pad;
            points[46] = length * 0.9F + (left + pad);
            points[47] = top + size - pad;
            points[48] = left + pad + length;
            points[49] = top + pad;
            points[50] = left + pad + length;
            points[51] = top + size - pad;
            this.scopeLines = points;
        }
    }

    public final void setBoxSize(float width, float height) {
        // Changing the scope size moves the boxes below it and the grid, and layoutRows rebuilds
        // both.
        this.scopeWidth = width;
        this.scopeHeight = height;
        this.scopeLength = width - DisplayUtils.dp(2.0F);
        this.layoutRows();
        this.dirty = true;
    }

    public final void setBoxWide(boolean narrow) {
        // The argument becomes scopeVertical. True gives a dp(68) scope laid sideways; false gives
        // a dp(160) horizontal one. scopeHeight keeps its value.
        this.scopeVertical = narrow;
        this.scopeWidth = DisplayUtils.dp(narrow ? 68.0F : 160.0F);
        this.scopeLength = scopeWidth - DisplayUtils.dp(2.0F);
        this.layoutRows();
        this.dirty = true;
    }

    public final void setToggleA(boolean enabled) {
        // The scope's visibility decides how far the first row of boxes sits below it, so the rows
        // are laid out again.
        this.scopeVisible = enabled;
        this.layoutRows();
        this.dirty = true;
    }

    public final void setLabelOffset(float width, float height) {
        // Stores the icon box size. It sits in the second row after the info and HDR boxes, so
        // only the icon and REC boxes move.
        this.iconBoxWidth = width;
        this.iconBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    public final void setDotVisible(boolean visible) {
        // Writes dialFlag; no layout reads it.
        this.dialFlag = visible;
        this.dirty = true;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        this.dirty = true;
    }

    public final void setSmoothMode(boolean smooth) {
        this.smoothMode = smooth;
        // layoutArcs runs first because the sw/24 centre shift depends on the new mode.
        this.layoutArcs();
        float arcWidth;
        if (this.smoothMode) {
            // Smooth mode leaves gridPaint as it was and uses thinner strokes: half, three
            // quarters and a quarter of strokeBase for the primary dashes, the secondary dashes
            // and the arc.
            secondaryDashPaint.setColor(-6531840);
            secondaryDashPaint.setAlpha(238);
            arcPaint.setColor(Color.LTGRAY);
            arcPaint.setAlpha(125);
            primaryDashPaint.setStrokeWidth(strokeBase / 2.0F);
            secondaryDashPaint.setStrokeWidth(strokeBase * 0.75F);
            arcWidth = strokeBase / 4.0F;
        } else {
            gridPaint.setColor(Color.LTGRAY);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(125);
            secondaryDashPaint.setColor(Color.BLACK);
            // The non-smooth arc colour follows the stored highlighted flag, so a setHighlight
            // call made while in smooth mode takes effect here.
            arcPaint.setColor(highlighted ? -16764109 : -47104);
            arcPaint.setAlpha(150);
            // The grid ring is 2 px narrower than strokeBase.
            gridPaint.setStrokeWidth(strokeBase - 2.0F);
            primaryDashPaint.setStrokeWidth(strokeBase);
            secondaryDashPaint.setStrokeWidth(strokeBase * 1.5F);
            arcWidth = strokeBase;
        }
        arcPaint.setStrokeWidth(arcWidth);
        this.dirty = true;
    }

    public final void setSize(float w, float h) {
        this.sw = w;
        this.sh = h;
        // strokeBase is a twentieth of h, and the radius keeps the whole stroke inside h. With h
        // 200, strokeBase is 10 and the radius is 95.
        float r = h / 2.0F - (strokeBase = h / 20.0F) / 2.0F;
        radius = r;
        // Sixteen 3 px dashes fill each turn. The circumference 2π·95 ≈ 596.9 divided by 16 is
        // about 37.3, and subtracting the 3 px dash leaves a gap of about 34.3.
        dashGap = (float) (r * 2.0F * Math.PI) / 16.0F - 3.0F;
        // The wide gap is the circumference minus the 10 px dash, so secondaryDashPaint shows a
        // single dash per turn.
        dashGapWide = (float) (r * 2.0F * Math.PI) - 10.0F;
        // New DashPathEffect objects are created because an effect's intervals can't be changed
        // after it is built.
        primaryDashPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashGap}, 0.0F));
        secondaryDashPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, dashGapWide}, 0.0F));
        float arcWidth;
        // The stroke widths mirror setSmoothMode. arcRect isn't rebuilt here; it picks up the new
        // radius at the next layoutArcs, which setSmoothMode and onSizeChanged call.
        if (this.smoothMode) {
            primaryDashPaint.setStrokeWidth(strokeBase / 2.0F);
            secondaryDashPaint.setStrokeWidth(strokeBase * 0.75F);
            arcWidth = strokeBase / 4.0F;
        } else {
            gridPaint.setStrokeWidth(strokeBase - 2.0F);
            primaryDashPaint.setStrokeWidth(strokeBase);
            secondaryDashPaint.setStrokeWidth(strokeBase * 1.5F);
            arcWidth = strokeBase;
        }
        arcPaint.setStrokeWidth(arcWidth);
        this.dirty = true;
    }

    public final void setLabel(String label) {
        // Writes title, not the infoText that setTitle writes.
        this.title = label;
        this.dirty = true;
    }

    public boolean getLutsaveActive() {
        // Instance form of isLutsaveActive, returning the same field.
        return this.lutsaveActive;
    }

    public final void setHighlight(boolean on) {
        this.highlighted = on;
        int alpha;
        // In smooth mode the flag is only stored, and the arc stays light gray at alpha 125. The
        // highlight colour appears once smooth mode is turned off.
        if (this.smoothMode) {
            arcPaint.setColor(Color.LTGRAY);
            alpha = 125;
        } else {
            arcPaint.setColor(on ? -16764109 : -47104);
            alpha = 150;
        }
        arcPaint.setAlpha(alpha);
        this.dirty = true;
    }

    public final void setTouchAllowed(boolean allowed) {
        // Sets both exposure display flags to the same value in one call.
        this.exposureInfoVisible = allowed;
        this.exposureLabelVisible = allowed;
        this.dirty = true;
    }

    public final void setSweep(float width, float height) {
        this.dialWidth = width;
        this.dialHeight = height;
        // The dial stroke is a fifteenth of the height, and the radius keeps it inside. With
        // height 150, the stroke is 10 and the radius 70.
        float stroke = height / 15.0F;
        this.dialStroke = stroke;
        // Eight 3 px dashes fill each turn. The circumference 2π·70 ≈ 439.8 divided by 8 is about
        // 55.0, and subtracting 3 leaves a gap of about 52.0.
        this.dialDashGap = (float) ((this.dialRadius = height / 2.0F - stroke / 2.0F) * 2.0F * Math.PI) / 8.0F - 3.0F;
        // The ring is 2 px narrower than the dashed stroke.
        dialRingPaint.setStrokeWidth(stroke - 2.0F);
        dialDashPaint.setStrokeWidth(dialStroke);
        dialDashPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, dialDashGap}, 0.0F));
        // dialY uses the same formula as setVertical, so a later orientation change recomputes it
        // from the stored dialHeight. dialX is set only here.
        this.dialX = dialWidth / 2.0F - DisplayUtils.dp(130.0F);
        this.dialY = vertical ? dialHeight / 2.0F - DisplayUtils.dp(146.0F) : dialHeight / 2.0F + DisplayUtils.dp(12.0F);
        this.dirty = true;
    }

    public final void setCurves(float[] curveA, float[] curveB, float[] curveC, float[] gamma) {
        // Stores the caller's arrays themselves, so later edits to them are visible through the
        // getters without another call.
        this.gammaTable = gamma;
        this.rangeA = curveA;
        this.rangeB = curveB;
        this.rangeC = curveC;
        this.dirty = true;
    }

    public final void setFlagBoxed(Boolean boxed) {
        // null is accepted and stored as is.
        this.flagBoxed = boxed;
        this.dirty = true;
    }

    public final void setBitmapSize(float width, float height) {
        // The dp(128) square at the origin holds only until the next onSizeChanged. That call
        // places curveRect dp(46) from the left and dp(260) above the bottom, sized curveWidth by
        // curveHeight.
        this.curveWidth = width;
        this.curveHeight = height;
        int right = DisplayUtils.dp(128.0F);
        int bottom = DisplayUtils.dp(128.0F);
        curveRect.set(0, 0, right, bottom);
        this.dirty = true;
    }

    // Converts the exposure offset to EV, snapped to the EV step and limited to +-9.99.
    public final void setExposure(float value) {
        // The divisor depends on CameraController.productType. The value 1 selects evScaleWide
        // (0.2167); every other value, including null-free non-1 values, selects evScaleNarrow
        // (0.18).
        float normalized = DisplayUtils.normalize(value / (CameraController.productType.equals(Integer.valueOf(1)) ? this.evScaleWide : this.evScaleNarrow));
        float step = this.evStep;
        // For a normalized value of 1.1: 1.1 / 0.166667 rounds to 7 steps, 7 × 0.166667 is about
        // 1.16667, and rounding to hundredths gives 1.17. A value of 2.5 snaps to 15 steps, which
        // gives 2.50.
        float snapped = DisplayUtils.clamp(Math.round(Math.round(normalized / step) * step * 100.0F) / 100.0F, -9.99F, 9.99F);
        evValue = snapped;
        evInRange = true;
        // The wider ±9.99 bounds set the stored value, but the in-range flag uses ±2, so 2.5 is
        // kept yet marked out of range.
        if (snapped < -2.0F || snapped > 2.0F) {
            evInRange = false;
        }
        // Only positive values get a "+". Negative values carry the "-" of the float's text, and
        // zero prints as "0.0EV".
        evText = new StringBuilder().append(evValue > 0.0F ? "+" : "").append(evValue).append("EV").toString();
        this.dirty = true;
    }

    public final void setTouch(float width, float height) {
        // Stores the EV box size. It is the first box in the first row, so every box after it may
        // move.
        this.evBoxWidth = width;
        this.evBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A square view leaves the orientation unchanged.
        if (width > height) {
            this.setVertical(false);
        } else if (width < height) {
            this.setVertical(true);
        }
        // The sizes are stored before any layout step, because every step below reads them.
        viewWidthPx = width;
        viewHeightPx = height;
        // The order matters: computeCenter fixes histX, which computeGradient, computeArcs and
        // layoutRows all start from. computeArcs is given back the last stored range.
        this.computeCenter();
        this.computeGradient();
        this.computeArcs(rangeLow, rangeHigh);
        this.layoutRows();
        this.layoutArcs();
        // Anchors dialY to the view's bottom edge by adding the view height less the dial height.
        // A view 2000 tall with dialHeight 150 adds 1850.
        this.dialBottom = dialY + viewHeightPx - dialHeight;
        // The dial label box is 0.2 of dialWidth wide and ends at dialX + dialRadius. Its top is
        // dp(10) above dialBottom - dialRadius, and it is 1.2 dialStroke tall.
        int left = Math.round(dialX + dialRadius - dialWidth * 0.2F);
        int top = Math.round(dialBottom - dialRadius - DisplayUtils.dp(10.0F));
        int right = Math.round(dialX + dialRadius);
        float dialTop = dialBottom - dialRadius;
        int bottom = Math.round(dialStroke * 1.2F + dialTop - DisplayUtils.dp(10.0F));
        this.dialRect.set(left, top, right, bottom);
        this.panelHeight = DisplayUtils.dp(400.0F);
        // A view less than dp(406) tall gets a panel dp(6) shorter than the view instead of
        // dp(400).
        if (viewHeightPx < DisplayUtils.dp(406.0F)) {
            this.panelHeight = viewHeightPx - DisplayUtils.dp(6.0F);
        }
        int viewWidth = viewWidthPx;
        // The time box is right-aligned and panelWidth wide. Its top is the panel's top, and it is
        // timeBoxHeight tall.
        int timeLeft = (int) (viewWidth - panelWidth);
        int viewHeight = viewHeightPx;
        float panel = panelHeight;
        int timeBottom = (int) (viewHeight - panel + timeBoxHeight);
        this.timeRect.set(timeLeft, (int) (viewHeight - panel), viewWidth, timeBottom);
        int cropLeft = DisplayUtils.dp(46.0F);
        int cropTop = viewHeightPx - DisplayUtils.dp(260.0F);
        int cropRight = (int) (DisplayUtils.dp(46.0F) + curveWidth);
        int cropBottom = (int) (viewHeightPx - DisplayUtils.dp(260.0F) + curveHeight);
        this.curveRect.set(cropLeft, cropTop, cropRight, cropBottom);
        // The centre mark's corner sits dp(10) up and to the left of the view's centre. The
        // percent text point sits exactly on the centre.
        this.centerMarkX = viewWidthPx / 2.0F - DisplayUtils.dp(10.0F);
        this.centerMarkY = viewHeightPx / 2.0F - DisplayUtils.dp(10.0F);
        this.percentX = viewWidthPx / 2.0F;
        this.percentY = viewHeightPx / 2.0F;
        // layoutLabels runs last because it reads the new view size and the vertical flag that
        // setVertical has just set.
        this.layoutLabels();
    }

    public final void setRgbValues(float width, float height) {
        // Stores the HDR box size. It follows the info box in the second row, so the icon and REC
        // boxes may move.
        this.hdrBoxWidth = width;
        this.hdrBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    public final void computeCenter() {
        // When right-aligned, the histogram's right edge sits dp(146) right of the view's centre;
        // otherwise its left edge sits dp(135) from the view's left. For example, with width 1080,
        // histWidth 300 and dp(146.0F) returning 146, histX is 540 + 146 - 300 = 386.
        this.histX = histRightAligned ? viewWidthPx / 2.0F + DisplayUtils.dp(146.0F) - histWidth : DisplayUtils.dp(135.0F);
    }

    // Positions the zone markers along the histogram for the given range and the clipping indicators.
    public final void computeArcs(float low, float high) {
        // The range is stored first so setRange and onSizeChanged can pass it back in later.
        this.rangeLow = low;
        this.rangeHigh = high;
        float x = histX;
        float width = histWidth;
        // Every zone marker comes from the same call. Only the stop fraction times histWidth
        // changes; the range ends and the histogram's left plus width × low are shared.
        zoneX1 = androidx.activity.e_2.mapFraction(high, low, zoneStop1 * width, width * low + x);
        zoneX2 = androidx.activity.e_2.mapFraction(high, low, zoneStop2 * width, width * low + x);
        zoneX3 = androidx.activity.e_2.mapFraction(high, low, zoneStop3 * width, width * low + x);
        zoneX4 = androidx.activity.e_2.mapFraction(high, low, zoneStop4 * width, width * low + x);
        zoneX5 = androidx.activity.e_2.mapFraction(high, low, zoneStop5 * width, width * low + x);
        zoneX6 = androidx.activity.e_2.mapFraction(high, low, zoneStop6 * width, width * low + x);
        zoneX7 = androidx.activity.e_2.mapFraction(high, low, zoneStop7 * width, width * low + x);
        zoneX8 = androidx.activity.e_2.mapFraction(high, low, this.zoneStop8 * width, width * low + x);
        zoneX9 = androidx.activity.e_2.mapFraction(high, low, zoneStop9 * width, width * low + x);
        zoneX10 = androidx.activity.e_2.mapFraction(high, low, zoneStop10 * width, width * low + x);
        zoneX11 = androidx.activity.e_2.mapFraction(high, low, width * zoneStop11, width * low + x);
        float baseline = histBaseline;
        float top = this.histTop;
        // The zone bar spans from dp(1.5) to dp(9.5) below the histogram's bottom, histTop +
        // histBaseline.
        zoneBarTop = baseline + top + DisplayUtils.dp(1.5F);
        zoneBarBottom = histBaseline + top + DisplayUtils.dp(9.5F);
        // The outer clip x values sit dp(2) inside each histogram edge, and the inner ones a
        // further dp(6) inward.
        clipLeftOuterX = histX + DisplayUtils.dp(2.0F);
        clipLeftInnerX = histX + DisplayUtils.dp(2.0F) + DisplayUtils.dp(6.0F);
        float right = histX + histWidth;
        int inset = DisplayUtils.dp(2.0F);
        clipRightInnerX = right - (DisplayUtils.dp(6.0F) + inset);
        clipRightOuterX = histX + histWidth - DisplayUtils.dp(2.0F);
        // With d2 and d6 as the dp(2.0F) and dp(6.0F) values, rows 1 to 6 sit below histTop by d2,
        // d2+d6, 2·d2+d6, 2·d2+2·d6, 3·d2+2·d6 and 3·d2+3·d6, alternating the two steps.
        clipRowY1 = DisplayUtils.dp(2.0F) + top;
        clipRowY2 = DisplayUtils.dp(2.0F) + top + DisplayUtils.dp(6.0F);
        clipRowY3 = DisplayUtils.dp(2.0F) * 2.0F + top + DisplayUtils.dp(6.0F);
        float row4Base = DisplayUtils.dp(2.0F) * 2.0F + top;
        clipRowY4 = DisplayUtils.dp(6.0F) * 2.0F + row4Base;
        float row5Base = DisplayUtils.dp(2.0F) * 3.0F + top;
        clipRowY5 = DisplayUtils.dp(6.0F) * 2.0F + row5Base;
        float row6Base = DisplayUtils.dp(2.0F) * 3.0F + top;
        clipRowY6 = DisplayUtils.dp(6.0F) * 3.0F + row6Base;
        int bins = histBins;
        // The clip bins sit 3 inside the ends of the range. With the defaults low 0 and high 1
        // they are 3 and 124. Low 0.1 gives round(12.7) + 3 = 16.
        clipLowBin = Math.round((bins - 1.0F) * rangeLow) + 3;
        clipHighBin = (int) Math.floor((bins - 1.0F) * rangeHigh) - 3;
        this.dirty = true;
    }

    // Vertical grid lines of the histogram as line segments (x0, y0, x1, y1).
    public final void computeGradient() {
        float top = this.histTop;
        // Each line runs from histTop down to histTop + histBaseline, the full height of the
        // histogram.
        float bottom = histBaseline + top;
        float left = histX;
        float[] lines = histGridLines;
        lines[0] = left;
        lines[1] = top;
        lines[2] = left;
        lines[3] = bottom;
        float width = histWidth;
        // Eight lines sit at fixed fractions 0, 0.254, 0.508, 0.579, 0.696, 0.752, 0.903 and 1 of
        // histWidth. With left 100 and width 400, the second line is at x 201.6.
        lines[4] = width * 0.254F + left;
        lines[5] = top;
        lines[6] = 0.254F * width + left;
        lines[7] = bottom;
        lines[8] = width * 0.508F + left;
        lines[9] = top;
        lines[10] = 0.508F * width + left;
        lines[11] = bottom;
        lines[12] = width * 0.579F + left;
        lines[13] = top;
        lines[14] = 0.579F * width + left;
        lines[15] = bottom;
        lines[16] = width * 0.696F + left;
        lines[17] = top;
        lines[18] = 0.696F * width + left;
        lines[19] = bottom;
        lines[20] = width * 0.752F + left;
        lines[21] = top;
        lines[22] = 0.752F * width + left;
        lines[23] = bottom;
        lines[24] = width * 0.903F + left;
        lines[25] = top;
        lines[26] = 0.903F * width + left;
        lines[27] = bottom;
        lines[28] = left + width;
        lines[29] = top;
        lines[30] = left + width;
        lines[31] = bottom;
    }

    public void setActive(boolean active) {
        // Changes only the running flag and requests no redraw.
        this.running = active;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public void setHighSpeed(boolean highSpeed) {
        // 16,666,666 ns is about 1/60 s and 100,000,000 ns is 0.1 s; hide switches back to the
        // slower interval.
        frameIntervalNanos = highSpeed ? 16666666L : 100000000L;
    }

    public void setIndicatorsVisible(boolean visible) {
        // Stores the flag, lays the rows out again and requests a redraw.
        this.indicatorsVisible = visible;
        this.layoutRows();
        this.dirty = true;
    }

    public void setTestinfo(boolean show) {
        testInfo = show;
    }

    public void setVertical(boolean vertical) {
        // Recomputes dialY from the stored dialHeight and resets both label offsets. dialRect and
        // metaRect change only at their own layouts in onSizeChanged.
        this.vertical = vertical;
        float offset;
        if (vertical) {
            this.dialY = dialHeight / 2.0F - DisplayUtils.dp(146.0F);
            this.labelOffsetX = DisplayUtils.dp(350.5F) * -1.0F;
            offset = 329.5F;
        } else {
            this.dialY = dialHeight / 2.0F + DisplayUtils.dp(12.0F);
            this.labelOffsetX = DisplayUtils.dp(200.5F) * -1.0F;
            offset = 179.5F;
        }
        this.labelOffsetY = DisplayUtils.dp(offset) * -1.0F;
        this.dirty = true;
    }

    /**
     * Empty: size changes are handled in onSizeChanged.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) { }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Paints are configured on each surface creation, before the render thread starts, so the
        // new thread starts with them set.
        gridPaint.setAntiAlias(true);
        primaryDashPaint.setAntiAlias(true);
        secondaryDashPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils.dp(textSize));
        primaryDashPaint.setColor(-1728053248); // #99000000
        Paint.Style stroke = Paint.Style.STROKE;
        primaryDashPaint.setStyle(stroke);
        secondaryDashPaint.setStyle(stroke);
        arcPaint.setStyle(stroke);
        fillPaint.setColor(-13421773); // #333333
        Paint.Style fill = Paint.Style.FILL;
        fillPaint.setStyle(fill);
        Paint.Align alignLeft = Paint.Align.LEFT;
        textPaint.setTextAlign(alignLeft);
        textPaint.setColor(Color.LTGRAY);
        // The alpha is applied after setColor because setColor replaces the alpha as well.
        fillPaint.setAlpha(Math.round(150.0F));

        dialRingPaint.setAntiAlias(true);
        dialDashPaint.setAntiAlias(true);
        dialTextPaint.setAntiAlias(true);
        dialFillPaint.setAntiAlias(true);
        dialTextPaint.setTextSize(DisplayUtils.dp(dialTextSize));
        dialRingPaint.setColor(Color.LTGRAY);
        dialRingPaint.setStyle(stroke);
        dialDashPaint.setColor(Color.BLACK);
        dialDashPaint.setStyle(stroke);
        dialFillPaint.setColor(-13421773); // #333333
        dialFillPaint.setStyle(fill);
        dialTextPaint.setTextAlign(alignLeft);
        dialTextPaint.setColor(Color.LTGRAY);
        dialRingPaint.setAlpha(Math.round(125.0F));
        dialDashPaint.setAlpha(Math.round(153.0F));
        dialFillPaint.setAlpha(Math.round(150.0F));

        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils.dp(valueTextSize));
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        // These repeat the values the fields were given at construction.
        valueWidth = DisplayUtils.dp(90.0F);
        valueHeight = DisplayUtils.dp(29.0F);
        valueMargin = DisplayUtils.dp(10.0F);
        // Uses the same orientation offsets as setVertical.
        float offset;
        if (vertical) {
            labelOffsetX = DisplayUtils.dp(350.5F) * -1.0F;
            offset = 329.5F;
        } else {
            labelOffsetX = DisplayUtils.dp(200.5F) * -1.0F;
            offset = 179.5F;
        }
        labelOffsetY = DisplayUtils.dp(offset) * -1.0F;

        blackTextPaint.setAntiAlias(true);
        blackTextPaint.setTextSize(DisplayUtils.dp(blackTextSize));
        blackTextPaint.setColor(Color.BLACK);
        blackTextPaint.setTextAlign(alignLeft);

        redTextPaint.setAntiAlias(true);
        redTextPaint.setTextSize(DisplayUtils.dp(24.0F));
        redTextPaint.setColor(Color.RED);
        redTextPaint.setTextAlign(alignLeft);

        redBigPaint.setAntiAlias(true);
        redBigPaint.setTextSize(DisplayUtils.dp(24.0F));
        redBigPaint.setColor(Color.RED);
        redBigPaint.setTextAlign(alignLeft);

        histLinePaint.setColor(Color.BLACK);
        histLinePaint.setStrokeWidth(2.0F);

        whitePaint.setColor(Color.argb(255, 255, 255, 255));
        whitePaint.setStyle(fill);

        // ADD sums the colour values wherever the red, green and blue fills overlap, so
        // overlapping channels mix toward white.
        PorterDuff.Mode mode = PorterDuff.Mode.ADD;
        redChannelPaint.setColor(Color.argb(255, 255, 0, 0));
        redChannelPaint.setStyle(fill);
        redChannelPaint.setXfermode(new PorterDuffXfermode(mode));

        greenChannelPaint.setColor(Color.argb(255, 0, 255, 0));
        greenChannelPaint.setStyle(fill);
        greenChannelPaint.setXfermode(new PorterDuffXfermode(mode));

        blueChannelPaint.setColor(Color.argb(255, 0, 0, 255));
        blueChannelPaint.setStyle(fill);
        blueChannelPaint.setXfermode(new PorterDuffXfermode(mode));

        grayPaint.setStyle(fill);
        grayPaint.setColor(Color.argb(175, 160, 160, 160));

        navyPaint.setColor(Color.argb(200, 0, 0, 128));
        navyPaint.setStyle(fill);

        bluePaint.setColor(Color.argb(200, 0, 0, 255));
        bluePaint.setStyle(fill);

        cyanPaint.setColor(Color.argb(200, 0, 255, 255));
        cyanPaint.setStyle(fill);

        darkGrayPaint.setColor(Color.argb(200, 51, 51, 51));
        darkGrayPaint.setStyle(fill);

        purplePaint.setColor(Color.argb(200, 172, 79, 198));
        purplePaint.setStyle(fill);

        midGrayPaint.setColor(Color.argb(200, 128, 128, 128));
        midGrayPaint.setStyle(fill);

        greenPaint.setColor(Color.argb(200, 0, 255, 0));
        greenPaint.setStyle(fill);

        lightGrayPaint.setColor(Color.argb(200, 191, 191, 191));
        lightGrayPaint.setStyle(fill);

        yellowPaint.setColor(Color.argb(200, 235, 235, 0));
        yellowPaint.setStyle(fill);

        brightYellowPaint.setColor(Color.argb(200, 255, 255, 0));
        brightYellowPaint.setStyle(fill);

        orangePaint.setColor(Color.argb(200, 255, 140, 0));
        orangePaint.setStyle(fill);

        redPaint.setColor(Color.argb(200, 255, 0, 0));
        redPaint.setStyle(fill);

        evTextPaint.setTextAlign(alignLeft);
        evTextPaint.setTextSize(DisplayUtils.dp(evTextSize));
        evBoxPaint.setStyle(fill);
        evTextPaint.setAntiAlias(true);
        evBoxPaint.setAntiAlias(true);

        wbTextPaint.setAntiAlias(true);
        wbBoxPaint.setAntiAlias(true);
        wbBoxPaint.setStyle(fill);
        wbTextPaint.setTextAlign(alignLeft);
        wbTextPaint.setColor(Color.BLACK);
        wbTextPaint.setTextSize(DisplayUtils.dp(wbTextSize));

        lutTextPaint.setAntiAlias(true);
        lutTextPaint2.setAntiAlias(true);
        lutRedPaint.setAntiAlias(true);
        lutRedPaint.setStyle(fill);
        lutTextPaint.setTextAlign(alignLeft);
        lutTextPaint.setColor(Color.LTGRAY);
        lutTextPaint.setTextSize(DisplayUtils.dp(lutTextSize));
        lutTextPaint2.setTextAlign(alignLeft);
        lutTextPaint2.setColor(Color.DKGRAY);
        lutTextPaint2.setTextSize(DisplayUtils.dp(lutTextSize));
        lutRedPaint.setColor(Color.argb(175, 160, 0, 0));
        lutGrayPaint.setColor(Color.argb(175, 160, 160, 160));

        lookTextPaint.setAntiAlias(true);
        lookBoxPaint.setAntiAlias(true);
        lookBoxPaint.setStyle(fill);
        lookTextPaint.setTextAlign(alignLeft);
        lookTextPaint.setColor(Color.LTGRAY);
        lookTextPaint.setTextSize(DisplayUtils.dp(lookTextSize));
        lookBoxPaint.setColor(Color.argb(175, 160, 0, 0));

        infoTextPaint.setAntiAlias(true);
        infoBoxPaint.setAntiAlias(true);
        infoBoxPaint.setStyle(fill);
        infoTextPaint.setTextAlign(alignLeft);
        infoTextPaint.setColor(Color.BLACK);
        infoTextPaint.setTextSize(DisplayUtils.dp(infoTextSize));
        infoBoxPaint.setColor(Color.argb(175, 160, 160, 160));

        hdrTextPaint.setAntiAlias(true);
        hdrBoxPaint.setAntiAlias(true);
        hdrBoxPaint.setStyle(fill);
        hdrTextPaint.setTextAlign(alignLeft);
        hdrTextPaint.setColor(Color.LTGRAY);
        hdrTextPaint.setTextSize(DisplayUtils.dp(hdrTextSize));
        hdrBoxPaint.setColor(Color.argb(175, 160, 0, 0));

        iconPaint.setAntiAlias(true);
        iconBoxPaint.setAntiAlias(true);
        iconBoxPaint.setStyle(fill);
        iconPaint.setColor(Color.LTGRAY);
        iconBoxPaint.setColor(Color.argb(175, 160, 0, 0));

        recTextPaint.setAntiAlias(true);
        recBoxPaint.setAntiAlias(true);
        recBoxPaint.setStyle(fill);
        recTextPaint.setTextAlign(alignLeft);
        recTextPaint.setColor(Color.LTGRAY);
        recTextPaint.setTextSize(DisplayUtils.dp(recTextSize));
        recBoxPaint.setColor(Color.argb(175, 160, 0, 0));

        metaPaint.setAntiAlias(true);
        metaPaint.setTextAlign(alignLeft);
        metaPaint.setColor(Color.LTGRAY);
        metaPaint.setTextSize(DisplayUtils.dp(metaTextSize));
        // The alpha is set after setColor, which would otherwise reset it.
        metaPaint.setAlpha(255);

        dotPaint.setAntiAlias(true);
        dotPaint.setTextAlign(alignLeft);
        dotPaint.setColor(Color.LTGRAY);
        dotPaint.setTextSize(DisplayUtils.dp(metaTextSize));
        dotPaint.setAlpha(255);

        metaBoxPaint.setAntiAlias(true);
        metaBoxPaint.setStyle(fill);
        metaBoxPaint.setColor(Color.argb(175, 160, 80, 0));
        // Repeats the 175 alpha that the colour already carries.
        metaBoxPaint.setAlpha(175);

        timePaint.setAntiAlias(true);
        timePaint.setTextAlign(alignLeft);
        timePaint.setColor(Color.DKGRAY);
        timePaint.setTextSize(DisplayUtils.dp(timeTextSize));

        hintPaint.setAntiAlias(true);
        hintPaint.setTextAlign(alignLeft);
        hintPaint.setColor(Color.DKGRAY);
        hintPaint.setTextSize(DisplayUtils.dp(hintTextSize));

        toggleText.setAntiAlias(true);
        toggleFill.setAntiAlias(true);
        toggleFill.setStyle(fill);
        toggleFill.setColor(Color.argb(175, 160, 160, 160));
        toggleText.setTextAlign(alignLeft);
        toggleText.setColor(Color.DKGRAY);
        toggleText.setTextSize(DisplayUtils.dp(toggleTextSize));

        scopeFillPaint.setAntiAlias(true);
        scopeFillPaint.setColor(Color.argb(175, 160, 160, 160));
        scopeFillPaint.setStyle(fill);

        indicatorPaint.setAlpha(200);
        indicatorPaint.setStyle(fill);

        outlinePaint.setStyle(stroke);
        outlinePaint.setStrokeWidth(2.0F);
        outlinePaint.setColor(Color.BLACK);

        grayFillPaint.setAntiAlias(true);
        grayFillPaint.setColor(Color.argb(255, 90, 90, 90));
        grayFillPaint.setStyle(fill);

        redDashPaint.setStyle(stroke);
        // Each of the three dashed channel paints gets its own DashPathEffect of 20 on and 5 off.
        redDashPaint.setPathEffect(new DashPathEffect(new float[]{20.0F, 5.0F}, 0.0F));
        redDashPaint.setStrokeWidth(3.0F);
        redDashPaint.setColor(Color.argb(255, 200, 0, 0));

        greenDashPaint.setStyle(stroke);
        greenDashPaint.setPathEffect(new DashPathEffect(new float[]{20.0F, 5.0F}, 0.0F));
        greenDashPaint.setStrokeWidth(3.0F);
        greenDashPaint.setColor(Color.argb(255, 0, 200, 0));

        blueDashPaint.setStyle(stroke);
        blueDashPaint.setPathEffect(new DashPathEffect(new float[]{20.0F, 5.0F}, 0.0F));
        blueDashPaint.setStrokeWidth(3.0F);
        blueDashPaint.setColor(Color.argb(255, 0, 0, 200));

        whiteStrokePaint.setColor(Color.argb(255, 255, 255, 255));
        whiteStrokePaint.setStyle(stroke);
        whiteStrokePaint.setStrokeWidth(3.0F);

        blackStrokePaint.setColor(Color.argb(255, 0, 0, 0));
        blackStrokePaint.setStyle(stroke);
        blackStrokePaint.setStrokeWidth(5.0F);

        dashBlackPaint.setColor(Color.BLACK);
        dashBlackPaint.setPathEffect(new DashPathEffect(new float[]{3.0F, 8.0F}, 0.0F));
        dashBlackPaint.setStrokeWidth(3.0F);

        blackPaint.setColor(Color.BLACK);

        orangeFill.setColor(Color.argb(175, 160, 80, 0));
        orangeFill.setStyle(fill);

        redGlowPaint.setColor(Color.argb(200, 255, 0, 0));
        redGlowPaint.setStyle(fill);

        greenGlowPaint.setColor(Color.argb(200, 0, 255, 0));
        greenGlowPaint.setStyle(fill);

        blueGlowPaint.setColor(Color.argb(200, 0, 0, 255));
        blueGlowPaint.setStyle(fill);

        percentPaint.setAntiAlias(true);
        percentPaint.setTextAlign(alignLeft);
        percentPaint.setColor(Color.WHITE);
        percentPaint.setTextSize(DisplayUtils.dp(percentTextSize));
        // percentBounds is measured once here for the current percentText; changing that field
        // later doesn't remeasure it.
        percentPaint.getTextBounds(percentText, 0, percentText.length(), percentBounds);

        // Labels are laid out after metaPaint and dotPaint get their text size, because
        // layoutLabels measures text with them.
        layoutLabels();

        (this.renderThread = new RenderThread(this, surfaceHolder)).start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The running flag and the thread's stop request are both set before joining.
        running = false;
        renderThread.requestStop();

        boolean retry = true; // keep waiting until the render thread has finished
        // join is retried after each interrupt, so the method returns only after the thread has
        // ended. The surface is released once surfaceDestroyed returns, so drawing on it has to
        // stop before then.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException ignored) { }
        }
    }

    public final void invalidateFlag() {
        // Only requests a redraw.
        this.dirty = true;
    }

    public final void setRange(float width, float height) {
        this.histWidth = width;
        this.histHeight = height;
        // histBaseline equals the height, so the grid lines and the zone bar are measured from
        // histTop down the full height.
        this.histBaseline = height;
        // The spacing divides by the 127 gaps between 128 bins, so width 254 gives 2.0.
        this.histBinWidth = width / (histBins - 1);
        computeGradient();
        // The last stored range is kept, so the zone markers follow the new histogram size.
        computeArcs(rangeLow, rangeHigh);
        // A height change moves every box below the histogram.
        layoutRows();
        this.dirty = true;
    }

    public final void setOffsets(float width, float height) {
        // Stores the white balance box size; the LUT and look boxes after it in the first row may
        // move.
        this.wbBoxWidth = width;
        this.wbBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    // Estimates the colour temperature from the summed channel values and tints the white balance box.
    public final void setColorTemperature(double redSum, double greenSum, double blueSum, long pixelCount) {
        float red = (float) redSum;
        float count = pixelCount;
        // Dividing by pixelCount × 255 turns sums of 0..255 samples into means in 0..1: 100 pixels
        // summing to 12,750 give 0.5.
        float scale = count * 255.0F;
        float redNorm = red / scale;
        this.redGain = redNorm;
        float green = (float) greenSum;
        float greenNorm = green / scale;
        this.greenGain = greenNorm;
        float blue = (float) blueSum;
        float blueNorm = blue / scale;
        this.blueGain = blueNorm;
        // x == x is false only for NaN. NaN or negative means, or a negative count, therefore skip
        // the rest and leave dirty alone. With pixelCount 0 and zero sums, 0/0 gives NaN and
        // nothing is updated, though the gain fields are already written.
        if (redNorm == redNorm && !(redNorm < 0.0F) && greenNorm == greenNorm && !(greenNorm < 0.0F)
                && blueNorm == blueNorm && !(blueNorm < 0.0F) && pixelCount >= 0L) {
            float greenValue;
            // Red and blue are doubled, and green fills both green slots, so getGreenEven +
            // getGreenOdd also gives twice green. All three rgb entries come out at twice their
            // means.
            RggbChannelVector vector = new RggbChannelVector(this.redGain * 2.0F, greenValue = this.greenGain, greenValue, this.blueGain * 2.0F);
            float[] rgb = new float[3];
            rgb[0] = vector.getRed();
            float greenEven = vector.getGreenEven();
            rgb[1] = vector.getGreenOdd() + greenEven;
            float blueValue = vector.getBlue();
            rgb[2] = blueValue;
            float[][] matrix = ColorMath.RGB_TO_XYZ;
            float[] row0 = matrix[0];
            float r = rgb[0];
            float g = rgb[1];
            // x, y and z are the rows of ColorMath.RGB_TO_XYZ multiplied by rgb. Dividing x and y
            // by their sum gives chromaticity values, which don't depend on the common factor of
            // 2.
            float x = row0[2] * blueValue + (row0[1] * g + row0[0] * r);
            float[] row1 = matrix[1];
            float yPart = row1[0] * r;
            float yPart2 = row1[1] * g + yPart;
            float y = row1[2] * blueValue + yPart2;
            float[] row2 = matrix[2];
            float zPart = row2[0] * r;
            float zPart2 = row2[1] * g + zPart;
            float sum = x + y + (row2[2] * blueValue + zPart2);
            // The ColorMath.computeCct result is rounded to the nearest 100, so 5234 becomes 5200.
            cctValue = Math.round(ColorMath.computeCct(new float[]{x / sum, y / sum, rgb[0] / 3.0F * 255.0F, rgb[1] / 3.0F * 255.0F,
                    rgb[2] / 3.0F * 255.0F}) / 100.0F) * 100;
            float redAvg = red / count;
            float greenAvg = green / count;
            float blueAvg = blue / count;
            // The tint scales the channel means so the brightest becomes 255. Bounds of 1 and 255
            // are passed for the divisor and 64 and 255 for each channel. Means of 100, 50 and 25
            // give 255, 127.5 and 63.75 before those bounds apply.
            float brightness = DisplayUtils.clamp(Math.max(redAvg, Math.max(greenAvg, blueAvg)), 1.0F, 255.0F);
            int color = Color.argb(175, (int) DisplayUtils.clamp(redAvg * 255.0F / brightness, 64.0F, 255.0F),
                    (int) DisplayUtils.clamp(greenAvg * 255.0F / brightness, 64.0F, 255.0F), (int) DisplayUtils.clamp(blueAvg * 255.0F / brightness, 64.0F, 255.0F));
            wbBoxPaint.setColor(color);
            StringBuilder builder = new StringBuilder();
            int cct = cctValue;
            // Values from 1000 to 20000 inclusive print as numbers, others as the dash
            // placeholder, and "K" follows either way: 5200 gives "5200K".
            this.cctText = builder.append(cct >= 1000 && cct <= 20000 ? (Object) Integer.valueOf(cct) : "\u2014").append("K")
                    .toString();
            this.dirty = true;
        }
    }

    public final void setModeFlag(boolean on) {
        // The marker positions are reset to the same fixed values whether the flag turns on or
        // off.
        this.markersEnabled = on;
        this.markerX1 = 31;
        this.markerY1 = 62;
        this.markerX2 = 155;
        this.markerY2 = 124;
        this.markerX3 = 279;
        this.markerY3 = 248;
        this.dirty = true;
    }

    public final void setRangeConfig(boolean enabled) {
        // Writes overlayEnabled, which setFlags also sets.
        this.overlayEnabled = enabled;
        this.dirty = true;
    }

    public final void setLutOffsets(float width, float height) {
        // Stores the LUT box size. layoutRows ends with layoutCrop, so the fill rectangle follows
        // the moved box.
        this.lutBoxWidth = width;
        this.lutBoxHeight = height;
        this.layoutRows();
        this.dirty = true;
    }

    // State the screen's listeners and tasks keep on the overlay. The render thread draws only
    // what the static getters above expose.
    public boolean visibleFlag = false;
    public boolean colorsPending = false;
    public String lutLabel = "";
    public String lutNameB = "";
    public boolean compactLayout = false;
    public boolean primaryPanelVisible = false;
    public boolean secondaryPanelVisible = false;
    public boolean resetHintVisible = false;
    public String resetHintText = "";
    /**
     * Read by updatePauseState; changing it alone doesn't recolour the REC box.
     */
    public boolean paused = false;
    public boolean peakingOn = false;
    public boolean ready = false;
    public boolean rangeShown = false;
    public boolean showRange = false;
    // The recording timer and audio meter.
    public final Paint timerPaint = new Paint();
    public final Paint recordDotPaint = new Paint();
    public String statusText = "";
    public String elapsedText = "";
    public String frameText = "";
    public boolean timerReset = false;
    public boolean timerRunning = false;
    public boolean audioMeterVisible = false;
    /**
     * Each level is set together with its colour by setAudioLevels.
     */
    public float audioLevelLeft;
    public int audioColorLeft;
    public float audioLevelRight;
    public int audioColorRight;

    public final void setAudioLevels(float levelLeft, int colorLeft, float levelRight, int colorRight) {
        // Stores both channels at once and requests a single redraw.
        this.audioLevelLeft = levelLeft;
        this.audioColorLeft = colorLeft;
        this.audioLevelRight = levelRight;
        this.audioColorRight = colorRight;
        this.dirty = true;
    }

    public final void setAudioMeterVisible(boolean visible) {
        this.audioMeterVisible = visible;
        this.dirty = true;
    }

    public final void setTimerRunning(boolean running) {
        // Writes timerRunning, not the view's own running flag.
        this.timerRunning = running;
        this.dirty = true;
    }

    /** The REC mark turns gray while the recording is paused and red again when it resumes. */
    public final void updatePauseState() {
        // dimRed is the same colour surfaceCreated gives recBoxPaint, so resuming restores the
        // original REC fill.
        recBoxPaint.setColor(paused ? dimGray : dimRed);
        this.dirty = true;
    }

    /** Hides what a touch put up for the moment: the dial's label, drawn fast while shown. */
    public final void hide() {
        // Clears titleFlag and returns the frame interval to the 0.1 s rate.
        this.titleFlag = false;
        setHighSpeed(false);
        this.dirty = true;
    }
}
