/*
 * Makes the pager's height three quarters of its width whenever the width is fixed, keeping a 4:3
 * box.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BuyPhotoSlideViewPager extends ViewPager {
	
	public BuyPhotoSlideViewPager(Context context) {
		super(context);
	}
	
	public BuyPhotoSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if(widthMode==MeasureSpec.EXACTLY && width>0) {
            // Integer arithmetic multiplies first, so a width of 1080 gives 1080*3/4 = 810. Other
            // width modes, or a zero width, fall through to the specs the parent gave.
            int height = width * 3/4;
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        
    }
}
