/*
 * Button whose height is set from its width by the background drawable's intrinsic aspect ratio
 * and passed on as an exact size. A button with no background measures normally.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class AspectRatioButton extends Button {

    public AspectRatioButton(Context context) {
        super(context);
    }

    public AspectRatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Drawable background = getBackground();
        if (background == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Width 600 with a 300x100 background gives 600*100/300 = 200; integer division truncates.
        int height = (width * background.getIntrinsicHeight()) / background.getIntrinsicWidth();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
