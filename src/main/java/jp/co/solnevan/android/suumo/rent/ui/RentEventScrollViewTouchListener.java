package jp.co.solnevan.android.suumo.rent.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds every touch to the gesture detector first, then turns moves into up/down events and the
 * lifting of a finger or a cancelled gesture into onScrollEnd.
 */
class RentEventScrollViewTouchListener implements View.OnTouchListener {
    public final RentEventScrollView scrollView;

    public RentEventScrollViewTouchListener(RentEventScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        RentEventScrollView scrollView = this.scrollView;
        // GestureDetectorが処理したイベントでは以降の判定を行わない
        if (!scrollView.gestureDetector.onTouchEvent(event)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    RentEventScrollView.forwardScrollUpDown(scrollView, event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (scrollView.scrolling) {
                        scrollView.scrolling = false;
                        // onScrollEnd fires only once per gesture, and only if that gesture
                        // actually scrolled.
                        if (scrollView.scrollListener != null) scrollView.scrollListener.onScrollEnd();
                    }
                    break;
            }
        }
        // Returning false leaves the ScrollView's own scrolling untouched.
        return false;
    }
}
