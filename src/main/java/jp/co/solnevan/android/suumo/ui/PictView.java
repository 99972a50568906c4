/*
 * Draws a TextView over a rectangular GradientDrawable built from styled attributes: a fill color
 * that defaults to white, plus a corner radius and a stroke that are applied only when their sizes
 * are positive. The public setters then change that same drawable after construction.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import styleable.MsInfoTableStyleable;

/**
 * ピクト
 * 
 */
public class PictView extends TextView {

    public PictView(Context context) {
        this(context, null);
    }

    public PictView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // AttributeSet より属性を取得。
        TypedArray ta = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.PictView);
        // Read by index from the styleable array; the default 0 for radius and stroke width means
        // no rounding and no border.
        final float radius = ta.getDimensionPixelSize(0, 0);
        final int color = ta.getColor(1, Color.WHITE);
        final int strokeWidth = ta.getDimensionPixelSize(3, 0);
        final int strokeColor = ta.getColor(2, Color.WHITE);

        ta.recycle();

        // 生成
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }

        setBackground(drawable);
    }

    /**
     * Each setter casts the background, so the GradientDrawable set in the constructor must still
     * be the background. After setBackground with another drawable type, the cast throws
     * ClassCastException.
     */
    public void setColor(int color) {
        ((GradientDrawable)getBackground()).setColor(color);
    }

    public void setCornerRadius(float radius) {
        ((GradientDrawable)getBackground()).setCornerRadius(radius);
    }

    public void setStroke(int width, int color) {
        ((GradientDrawable)getBackground()).setStroke(width, color);
    }
}
