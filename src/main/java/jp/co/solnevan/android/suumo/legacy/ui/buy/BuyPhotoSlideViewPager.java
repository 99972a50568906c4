/*
 * Gives the photo pager a 4:3 shape by measuring its height as three quarters of its width
 * whenever the width is exact.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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

        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int wm = View.MeasureSpec.getMode(widthMeasureSpec);

        // For example, an exact width of 1080 gives a height of 1080 * 3 / 4 = 810; multiplying
        // before dividing keeps integer division from losing more than a pixel.
        if (wm == View.MeasureSpec.EXACTLY && w > 0) {
            int h = w * 3 / 4;
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            return;
        }

        // With a non-exact width, or a width of 0, the incoming height rule is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
