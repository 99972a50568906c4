/*
 * Wraps content and stops multi-touch and fast repeated taps from reaching children. For each
 * gesture, onInterceptTouchEvent decides whether to take the events from the children, and
 * onTouchEvent then consumes only the multi-pointer ones. A child's
 * requestDisallowInterceptTouchEvent call resets the tap timer.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * マルチタッチと短時間の連続タップを受け付けないFrameLayout。
 */
public class NonMultipleFrameLayout extends FrameLayout {

    /** 直近にタッチした時間 */
    public long lastTouchTime = 0;

    public NonMultipleFrameLayout(Context context) {
        super(context);
    }

    public NonMultipleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        // Returning true takes the stream from the children. onTouchEvent then swallows the
        // multi-pointer events.
        if (event.getPointerCount() > 1) {
            // マルチタッチは無視する
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 200ミリ秒以内の連続タップは無視する
            long touchTime = System.currentTimeMillis();

            // Example: with an accepted tap at 1000 ms, a touch-down at 1150 ms gives 150 < 200
            // and is blocked, while one at 1250 ms is let through. Blocked taps do not move
            // lastTouchTime, so the window always counts from the last accepted tap.
            if (touchTime - lastTouchTime < 200) {
                return true;
            }

            lastTouchTime = touchTime;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (event.getPointerCount() > 1) {
            // マルチタッチは無視する
            return true;
        }

        // Single-pointer events are not consumed here, so they pass on to this layout's parent.
        return false;
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallow) {

        // Clearing the time means the next touch-down after a child's request is never treated as
        // a repeat tap.
        lastTouchTime = 0;
        super.requestDisallowInterceptTouchEvent(disallow);
    }
}
