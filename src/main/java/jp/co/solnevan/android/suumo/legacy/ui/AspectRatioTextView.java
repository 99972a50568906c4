/*
 * Forces a TextView's height from its width: ratio times width when ratio is positive, otherwise a
 * height equal to the width.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AspectRatioTextView extends TextView {
	

	/**
	 * This is height over width and is 0 by default, which makes the view square; width 200 and
	 * ratio 0.5 give height 100.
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
		if(ratio > 0){
			int height = (int) (ratio * width);
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}else{
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
		}
	}
	
	public void setRatio(float ratio){
		this.ratio = ratio;
	}
}
