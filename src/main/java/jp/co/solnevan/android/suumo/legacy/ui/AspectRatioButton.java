/*
 * Makes a Button's height follow its background drawable's proportions at the width the parent
 * offers, forced as EXACTLY. Without a background the button measures normally.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Buttonのツール
 * 
 */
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
		final Drawable drawable = getBackground();
		if (drawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Multiplication comes before integer division: a 100x50 background at width 300 gives 50
		// * 300 / 100 = 150.
		int height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}


}
