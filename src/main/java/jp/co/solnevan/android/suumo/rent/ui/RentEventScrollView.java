/*
 * Reports up and down finger movement on a ScrollView to a ScrollEventListener, and leaves mostly
 * horizontal drags to child views. RentEventScrollViewTouchListener passes each touch to
 * gestureDetector, whose listener stores the start Y in lastScrollY and sets scrolling. Moves the
 * detector does not consume go through forwardScrollUpDown to setScrollUpDown, and lifting or
 * cancelling the touch clears scrolling and fires onScrollEnd.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class RentEventScrollView extends ScrollView {
    /**
     * Stays null until setOnScrollEventListener is called; every call site checks it, so events
     * are dropped while it is unset.
     */
    public ScrollEventListener scrollListener = null;
    /**
     * Y of the last reported up/down event, or of the last down; the next event needs 20 more
     * pixels from it.
     */
    public float lastScrollY;
    public float lastTouchX;
    public float lastTouchY;
    public float totalDeltaX;
    public float totalDeltaY;
    public boolean scrolling;
    /**
     * A field initializer runs after the ScrollView constructor, so getContext() is already set
     * here.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new RentEventScrollViewGestureListener(this));

    @SuppressWarnings("unused")
    public RentEventScrollView(Context context) {
        super(context);
        gestureDetector.setIsLongpressEnabled(false);
        setOnTouchListener(new RentEventScrollViewTouchListener(this));
    }

    @SuppressWarnings("unused")
    public RentEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector.setIsLongpressEnabled(false);
        setOnTouchListener(new RentEventScrollViewTouchListener(this));
    }

    public static void forwardScrollUpDown(RentEventScrollView view, float scrollLocation) {
        view.setScrollUpDown(scrollLocation);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0f;
                totalDeltaY = 0f;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                // Example: moves of (5,2) then (6,3) give totals 11 and 5, so the touch is not
                // intercepted.
                if (totalDeltaX > totalDeltaY) return false; // 横方向移動が大きい場合pager側に任せる
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setScrollUpDown(float scrollLocation) {
        if (!scrolling) return;
        float scrollY = getScrollY();
        View view = getChildAt(0);
        // At or above the top no event is reported, and the down branch also needs the bottom of
        // the child at index 0 not yet reached.
        if (scrollY <= 0f) return;
        // Example: lastScrollY 100 and touch Y 125 pass 100 + 20 < 125, so onScrollUp fires and
        // the reference moves to 125.
        if (lastScrollY + 20 < scrollLocation) {
            if (scrollListener != null) {
                scrollListener.onScrollUp();
            }
            lastScrollY = scrollLocation;
        } else if (scrollY + getHeight() < view.getHeight() && lastScrollY - 20 > scrollLocation) {
            if (scrollListener != null) {
                scrollListener.onScrollDown();
            }
            lastScrollY = scrollLocation;
        }
    }

    public void setOnScrollEventListener(ScrollEventListener scrollEventListener) {
        scrollListener = scrollEventListener;
    }

    public interface ScrollEventListener {
        void onScrollUp();
        void onScrollDown();
        void onScrollEnd();
    }
}
