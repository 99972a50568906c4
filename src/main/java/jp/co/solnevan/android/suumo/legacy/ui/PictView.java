/*
 * A TextView whose background is a rectangular GradientDrawable built from XML attributes for
 * corner radius, fill color and stroke. The setters change that same drawable afterwards.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

/**
 * 写真表示用のTextView
 */
public class PictView extends TextView{

	public PictView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public PictView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// ストローク
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PictView);
		// With radius 0 the corners stay square; with stroke width 0 no stroke is drawn. Fill and
		// stroke colors default to opaque white.
		float radius = a.getDimensionPixelSize(R.styleable.PictView_app_radius, 0);
		int solidColor = a.getColor(R.styleable.PictView_app_solidColor, 0xffffffff);
		int strokeWidth = a.getDimensionPixelSize(R.styleable.PictView_app_strokeWidth, 0);
		int strokeColor = a.getColor(R.styleable.PictView_app_strokeColor, 0xffffffff);
		a.recycle();
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		if(radius > 0) drawable.setCornerRadius(radius);
		drawable.setColor(solidColor);
		if(strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
		setBackground(drawable);
	}

	/**
	 * These setters cast the background, so they only work while it is still the GradientDrawable
	 * set in the constructor.
	 */
	public void setColor(int color){
		((GradientDrawable)getBackground()).setColor(color);
	}

	public void setCornerRadius(float radius){
		((GradientDrawable)getBackground()).setCornerRadius(radius);
	}

	public void setStroke(int width, int color){
		((GradientDrawable)getBackground()).setStroke(width, color);
	}
}
