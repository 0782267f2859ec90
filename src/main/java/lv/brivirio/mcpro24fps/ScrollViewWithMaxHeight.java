/*
 * Lets the scroll view grow with its content up to the height its parent offers, and scroll beyond
 * that.
 */
package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewWithMaxHeight extends ScrollView {

    public ScrollViewWithMaxHeight(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMeasuredSpec = widthMeasureSpec;
        int heightMeasuredSpec = heightMeasureSpec;
        try {
            View inner = getChildAt(0);
            // The content is measured first: a panel shown for the first time has no size yet.
            inner.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int contentHeight = Math.max(inner.getMeasuredHeight(), inner.getHeight());
            int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? contentHeight : MeasureSpec.getSize(heightMeasureSpec);
            // Uses the larger of the new measurement and the child's current height. Content of
            // 800 px under an AT_MOST 500 spec gives AT_MOST 500, and content of 300 px gives
            // AT_MOST 300; an UNSPECIFIED parent spec uses the content height.
            if (contentHeight > maxHeight) heightMeasuredSpec = MeasureSpec.makeMeasureSpec(
                    maxHeight, MeasureSpec.AT_MOST);
            else heightMeasuredSpec = MeasureSpec.makeMeasureSpec(
                    contentHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // With no child, getChildAt returns null and the exception lands here, leaving the
            // original specs for super.
            Log.e(ScrollViewWithMaxHeight.class.getSimpleName(),  "Error forcing height", e);
        } finally { // make sure that we at least call this
            super.onMeasure(widthMeasuredSpec, heightMeasuredSpec);
        }
    }
}
