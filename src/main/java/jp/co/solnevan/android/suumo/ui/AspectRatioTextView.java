/*
 * TextView whose height is forced from its width, using the ratio field or making the view square
 * when no positive ratio is set.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressWarnings("unused")
public class AspectRatioTextView extends TextView {

    /**
     * Height divided by width. A value of 0 or less makes onMeasure produce a square.
     */
    public float ratio;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;

        if (ratio > 0) {
            // Width 300 at ratio 1.5 gives 450; the cast drops any fraction.
            height = (int)(width * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // without a ratio the view is square
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
