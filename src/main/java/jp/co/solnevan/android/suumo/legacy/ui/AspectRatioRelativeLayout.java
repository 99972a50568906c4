/*
 * Gives a RelativeLayout the height that its background drawable's proportions imply at the
 * offered width, passed on as EXACTLY. Without a background it measures as a plain RelativeLayout.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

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
		final Drawable drawable = getBackground();
		if (drawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Multiplication comes before division: a 640x360 background at width 320 gives 360 * 320
		// / 640 = 180.
		int height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}


}
