package app.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lv.brivirio.mcpro24fps.red.R;

/**
 * Draws a rounded outline around bounds. Setting rect directly leaves bounds stale; only setRect
 * keeps the two in step.
 */
public final class HighlightView extends View {
    public Rect rect; // 高亮区域
    public RectF bounds; // 高亮区域包围框 (由 rect 转换而来, 用于绘制)
    public final Paint paint; // 画笔
    public int color; // 边框颜色资源 (默认金色)
    public float offset; // 圆角半径系数

    public HighlightView(Context context) {
        super(context);
        paint = new Paint(); // 初始化画笔
        rect = new Rect(0, 0, 0, 0); // 设置默认矩形
        bounds = new RectF(rect);
        color = R.color.gold;
        offset = 2.0F;
    }

    /** Inflated from a layout: the view takes its id from the layout's attributes. */
    public HighlightView(Context context, AttributeSet attrs) {
        this(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.id});
        setId(a.getResourceId(0, View.NO_ID));
        a.recycle();
    }

    public Rect getRect() {
        return rect;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true); // 绘制抗锯齿
        paint.setStyle(Paint.Style.FILL); // 设置画笔样式 (填充)
        paint.setColor(Color.TRANSPARENT); // 设置画笔颜色 (透明)
        paint.setStyle(Paint.Style.STROKE); // 设置画笔样式 (描边)
        paint.setColor(q.d_2.a(getContext(), color)); // 设置画笔颜色 (边框颜色)
        paint.setStrokeWidth(6.0F); // 画笔宽度
        // The corner radius is 12 times offset, so the default offset 2 gives 24 px corners.
        canvas.drawRoundRect(bounds, 12.0F * offset, 12.0F * offset, paint);
    }

    /**
     * Takes a colour resource id, not a colour value. It is resolved on the next draw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setOffset(float offset) { this.offset = offset; }

    /**
     * bounds is copied from rect here. Later edits to the Rect returned by getRect do not reach
     * bounds until setRect is called again.
     */
    public void setRect(Rect rect) {
        this.rect = rect;
        bounds = new RectF(this.rect);
    }

    /** No frame: the rect is emptied and the view drawn again. */
    public void clear() {
        setRect(new Rect());
        postInvalidate();
    }
}
