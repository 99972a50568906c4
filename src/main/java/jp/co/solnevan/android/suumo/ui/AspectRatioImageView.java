/*
 * ImageView whose height is derived from its width. An explicit ratio is tried first, then the
 * background drawable's intrinsic proportions, and with neither it falls back to default
 * measuring.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@Deprecated
public class AspectRatioImageView extends ImageView {
    /**
     * Height divided by width. Any value of 0 or less defers to the background.
     */
    public float ratio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Drawable background = getBackground();
        int height;

        if (ratio > 0) {
            // Width 400 at ratio 0.5 gives an exact height of 200.
            height = (int)(width * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (background == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Width 600 with a 300x150 background gives 300, truncated by integer division.
        height = (width * background.getIntrinsicHeight()) / background.getIntrinsicWidth();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
