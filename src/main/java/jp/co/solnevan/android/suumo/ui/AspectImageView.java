/*
 * Custom ImageView that sizes itself to a fixed height/width ratio, or to the drawable's own
 * ratio, whenever the base dimension arrives as EXACTLY. A maximum on the other dimension can
 * clamp the result. Outside those cases it measures like a normal ImageView.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import styleable.MsInfoTableStyleable;

/**
 * アスペクト比が指定されている場合、自身がリサイズ済の ImageView.
 */
public class AspectImageView extends ImageView {
    /**
     * Height divided by width. 0 turns the feature off, and -1 means use the drawable's intrinsic
     * ratio.
     */
    public float ratio;
    /**
     * 1 makes width the base; 2 makes height the base in onMeasure.
     */
    public int ratioBase;
    public int maxHeight;
    public int maxWidth;

    @SuppressWarnings("unused")
    public AspectImageView(Context context) {
        this(context, null);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index, in the order of the styleable array. The defaults are
        // ratio 0, base 1 and no maximums.
        TypedArray a = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.AspectImageView);

        ratio = a.getFloat(0, 0);
        ratioBase = a.getInt(1, 1);
        maxHeight = a.getDimensionPixelSize(2, 0);
        maxWidth = a.getDimensionPixelSize(3, 0);
        a.recycle();
    }

    /**
     * With base 1 and width 1000 at ratio 0.75, the height is 750; a maxHeight of 600 clamps it to
     * 600 and the width to 800. With any other base, height 300 at ratio 0.5 gives width 600.
     * Casts truncate toward zero.
     */
    public final int[] computeAspectSize(int widthSize, int heightSize, float ratio) {
        int[] result = new int[2];
        if (ratioBase == 1) {
            result[0] = widthSize;
            result[1] = (int) (result[0] * ratio);
            if (maxHeight > 0 && result[1] > maxHeight) {
                result[1] = maxHeight;
                result[0] = (int) (result[1] / ratio);
            }
        } else {
            result[1] = heightSize;
            result[0] = (int) (result[1] / ratio);
            if (maxWidth > 0 && result[0] > maxWidth) {
                result[0] = maxWidth;
                result[1] = (int) (result[0] * ratio);
            }
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ratio 0 keeps the default measuring.
        if (Float.compare(ratio, 0.0F) == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (Float.compare(ratio, -1.0F) == 0) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // adjust view bounds
            if (ratioBase == 1 && widthSpecMode == MeasureSpec.EXACTLY
                    || ratioBase == 2 && heightSpecMode == MeasureSpec.EXACTLY) {
                // Intrinsic height over intrinsic width, so a 400x300 drawable gives 0.75.
                float dra = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                int[] sizes = computeAspectSize(widthSpecSize, heightSpecSize, dra);
                setMeasuredDimension(sizes[0], sizes[1]);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // adjust view bounds
            if (ratioBase == 1 && widthSpecMode == MeasureSpec.EXACTLY
                    || ratioBase == 2 && heightSpecMode == MeasureSpec.EXACTLY) {
                int[] sizes = computeAspectSize(widthSpecSize, heightSpecSize, ratio);
                setMeasuredDimension(sizes[0], sizes[1]);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * アスペクト比を設定します.
     */
    @SuppressWarnings("unused")
    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    /**
     * アスペクト比の基準を指定します.
     */
    @SuppressWarnings("unused")
    public void setRatioBase(int ratioBase) {
        // Any value other than 1 takes the height path in computeAspectSize, but onMeasure resizes
        // only for 1 or 2.
        this.ratioBase = ratioBase;
    }
}
