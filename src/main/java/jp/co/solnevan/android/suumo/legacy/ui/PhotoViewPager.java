/*
 * Pages photos like a normal `ViewPager` and adds swipe-down-to-close while a close listener is
 * set. As the finger moves below its down position, the black background fades. On release more
 * than 300 px below the start, the listener is called; otherwise the background is reset to opaque
 * black. `IllegalArgumentException` and `ArrayIndexOutOfBoundsException` from the interception are
 * swallowed, and the method returns false.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {

    public float startY = 0;
    public OnSwipeCloseListener swipeCloseListener;

    public PhotoViewPager(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public PhotoViewPager(Context context) {
	super(context);
    }

    public interface OnSwipeCloseListener {
	void onSwipeClose();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
	try {
	    int action = event.getAction();
	    if (action == MotionEvent.ACTION_DOWN) {
		startY = event.getRawY();
	    } else if (action == MotionEvent.ACTION_MOVE) {
		if (swipeCloseListener != null) {
		    // スワイプ中背景色
		    if (startY < event.getRawY()) {
			// Travel is capped at 300 px and scaled by 0.17, so alpha drops by at most 51. For
			// example, 100 px down gives alpha 238.
			float diff = Math.min(Math.abs(startY - event.getRawY()), 300) * (float) 0.17;
			setBackgroundColor(Color.argb((int) (255 - diff), 0, 0, 0));
		    }
		}
	    } else if (action == MotionEvent.ACTION_UP) {
		// スワイプで閉じる
		if (swipeCloseListener != null && startY - event.getRawY() < -300) {
		    swipeCloseListener.onSwipeClose();
		} else {
		    // 元に戻す
		    setBackgroundColor(Color.BLACK);
		}
	    }
	    // Paging still goes through the normal interception; the swipe tracking only observes the
	    // events.
	    return super.onInterceptTouchEvent(event);
	} catch (IllegalArgumentException e) {
	} catch (ArrayIndexOutOfBoundsException e) {
	}
	return false;
    }

    public void setOnSwipeCloseListener(OnSwipeCloseListener listener) {
	this.swipeCloseListener = listener;
    }
}
