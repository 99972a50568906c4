/*
 * A ViewPager that claims a horizontal drag and asks its parent to stop intercepting, so an
 * enclosing scroller cannot take the swipe. The down position is recorded, each move is compared
 * with it, and every other action resets it.
 */
package jp.co.solnevan.android.suumo.ui.rent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * 横方向のスワイプを親ビューに奪われないようにする ViewPager
 */
public class RentPhotoSlideViewPager extends ViewPager {

    public int touchSlop;
    public float downX;
    public float downY;

    public RentPhotoSlideViewPager(Context context) {
        this(context, null);
    }

    public RentPhotoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled to the device, in pixels.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final boolean result = super.onInterceptTouchEvent(ev);
        // Only a single-finger down records a start point. A value of 0 in either coordinate means
        // no start is recorded.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1) {
            downX = ev.getX();
            downY = ev.getY();
        } else if(ev.getAction() == MotionEvent.ACTION_MOVE && Float.compare(downX, 0.0F) != 0 && Float.compare(downY, 0.0F) != 0) {
            final float diffX = Math.abs(ev.getX() - downX);
            final float diffY = Math.abs(ev.getY() - downY);
            // For example, with touchSlop 16, moving 40 px sideways and 30 px down passes, because
            // 40 > 16 and 40 > 15.
            if (diffX > touchSlop && diffX > diffY / 2) {
                final ViewParent parent = getParent();

                if(parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        } else {
            downX = 0.0F;
            downY = 0.0F;
        }
        return result;
    }
}
