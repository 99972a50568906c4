/*
 * Gesture callbacks for RentEventScrollView: onDown sets the reference Y for up/down detection and
 * onScroll marks the view as scrolling, while the other callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RentEventScrollViewGestureListener implements GestureDetector.OnGestureListener {
    public final RentEventScrollView scrollView;

    public RentEventScrollViewGestureListener(RentEventScrollView rentEventScrollView) {
        this.scrollView = rentEventScrollView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.scrollView.lastScrollY = e.getY();
        // Returning true consumes the down, so the touch listener skips its switch for that event.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        this.scrollView.scrolling = true;
        // Returning false lets the same move still reach forwardScrollUpDown.
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
