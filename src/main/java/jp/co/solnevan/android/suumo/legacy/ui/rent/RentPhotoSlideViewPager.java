/*
 * A ViewPager that claims a drag as its own swipe, and stops its ancestors from intercepting it,
 * once the finger has moved sideways past the touch slop and more than half as far as it moved
 * vertically. The reference point is the position of a single-pointer down event. Any action other
 * than down or move clears it.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class RentPhotoSlideViewPager extends ViewPager {
    public float downX;
    public float downY;
    public final int touchSlop;

    public RentPhotoSlideViewPager(Context context) {
        this(context, null);
    }

    public RentPhotoSlideViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Called first so the ViewPager's own drag tracking still sees every event.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        if (event.getAction() == 0 && event.getPointerCount() == 1) {
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (event.getAction() == 2 && Float.compare(this.downX, 0.0f) != 0 && Float.compare(this.downY, 0.0f) != 0) {
            float x = Math.abs(event.getX() - this.downX);
            float y = Math.abs(event.getY() - this.downY);
            // With slop 16, dx 30 and dy 50, 30 > 16 and 30 > 25, so the pager takes the gesture.
            if (x > ((float) this.touchSlop) && x > y / 2.0f) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        } else {
            this.downX = 0.0f;
            this.downY = 0.0f;
        }
        return onInterceptTouchEvent;
    }
}
