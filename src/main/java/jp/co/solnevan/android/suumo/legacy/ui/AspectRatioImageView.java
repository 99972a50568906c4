/*
 * Sizes an ImageView's height from the width it is given, either by a ratio set through setRatio
 * or by the background drawable's own height-to-width proportion, then lets ImageView measure with
 * that exact height.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 縦横比を保持するImageView
 */
@Deprecated
public class AspectRatioImageView extends ImageView {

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
        Drawable drawable = getBackground();
        int height = 0;

        // A positive ratio takes priority over the background; e.g. width 300 and ratio 0.75 give
        // an exact height of 225, with any fraction cut off by the int cast.
        if (ratio > 0f) {
            // 縦横比を計算する
            height = (int) (width * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else {
            // With no ratio and no background, the specs pass through unchanged and ImageView
            // measures as usual.
            if (drawable == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            } else {
                // 画像ファイルの高さと幅から、縦横比を計算する
                height = (width * drawable.getIntrinsicHeight())
                        / drawable.getIntrinsicWidth();
                // e.g. width 300 with a 400x200 background gives 300*200/400 = 150; the integer
                // division truncates any remainder.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * 縦横比をセットする
     *
     * @param ratio 縦横比
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
