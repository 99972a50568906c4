/*
 * RelativeLayout that turns its background's intrinsic proportions into an exact height for the
 * incoming width. With no background it measures normally.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高さを背景画像のアスペクト比に合わせて調整するレイアウト(RelativeLayout)
 */
public class AspectRatioRelativeLayout extends RelativeLayout {
    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }
    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Drawable background = getBackground();
        int height;

        if (background == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Width 720 with a 360x240 background gives 720*240/360 = 480; the intermediate product is
        // an int and is truncated.
        height = (width * background.getIntrinsicHeight()) / background.getIntrinsicWidth();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
