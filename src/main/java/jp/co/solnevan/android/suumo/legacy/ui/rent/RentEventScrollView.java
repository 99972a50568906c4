/*
 * A ScrollView that reports the user's vertical drags to a ScrollEventListener as up, down and end
 * events, and leaves mostly horizontal drags to its children. A GestureDetector marks the start of
 * a drag: onDown stores the finger's y and onScroll sets the scrolling flag. The touch listener
 * set in each constructor turns move events into onScrollUp or onScrollDown once the finger has
 * travelled 20 pixels from the last reported y. It turns the lifting of the finger after a drag
 * into onScrollEnd. onInterceptTouchEvent separately sums movement per axis to decide whether the
 * view takes the gesture from its children.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class RentEventScrollView extends ScrollView {
    /**
     * Finger y at the down event or at the last reported direction event; the 20 pixel threshold
     * is measured from here.
     */
    public float lastScrollY;
    /**
     * Previous touch position seen by onInterceptTouchEvent, used to add up per-step movement.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * True from the detector's first onScroll until the finger lifts; direction events and
     * onScrollEnd are only sent while it is set.
     */
    public boolean scrolling;
    public ScrollEventListener scrollListener = null;
    /**
     * Absolute movement per axis, summed since the last down event and compared in
     * onInterceptTouchEvent.
     */
    public float totalDeltaX;
    public float totalDeltaY;

    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            RentEventScrollView.this.lastScrollY = motionEvent.getY();
            // Returning true makes the touch listener return early for the down event, so down
            // events never reach its switch.
            return true;
        }

        @Override
        public final void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
            // Returns false so the move event still falls through to the direction check in the
            // touch listener.
            RentEventScrollView.this.scrolling = true;
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
            return false;
        }
    });

    public RentEventScrollView(Context context) {
        super(context);
        // With long press on, a finger held still before dragging would stop the detector from
        // reporting onScroll for that gesture.
        this.gestureDetector.setIsLongpressEnabled(false);

        // Runs before ScrollView's own onTouchEvent and always returns false, so normal scrolling
        // still happens.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    return false;
                }
                switch (motionEvent.getActionMasked()) {
                    // ACTION_UP: onScrollEnd fires only if a drag happened, and the flag is
                    // cleared even when no listener is set.
                    case 1:
                        if (RentEventScrollView.this.scrolling) {
                            RentEventScrollView.this.scrolling = false;
                            if (RentEventScrollView.this.scrollListener != null) {
                                RentEventScrollView.this.scrollListener.onScrollEnd();
                                break;
                            }
                        }
                        break;
                    // ACTION_MOVE.
                    case 2:
                        RentEventScrollView.this.setScrollUpDown(motionEvent.getY());
                        break;
                }
                return false;
            }
        });
    }

    public RentEventScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Same setup as the single-argument constructor, for views inflated from layout XML.
        this.gestureDetector.setIsLongpressEnabled(false);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    return false;
                }
                switch (motionEvent.getActionMasked()) {
                    case 1:
                        if (RentEventScrollView.this.scrolling) {
                            RentEventScrollView.this.scrolling = false;
                            if (RentEventScrollView.this.scrollListener != null) {
                                RentEventScrollView.this.scrollListener.onScrollEnd();
                                break;
                            }
                        }
                        break;
                    case 2:
                        RentEventScrollView.this.setScrollUpDown(motionEvent.getY());
                        break;
                }
                return false;
            }
        });
    }

    public void setOnScrollEventListener(ScrollEventListener scrollEventListener) {
        this.scrollListener = scrollEventListener;
    }

    /**
     * Sends nothing unless a drag is in progress and the view has scrolled below its top. A finger
     * moving down by more than 20 px gives onScrollUp: lastScrollY 100 and newY 125 give 120 <
     * 125, so it fires and 125 becomes the new reference. A finger moving up by more than 20 px
     * gives onScrollDown. Smaller moves leave the reference unchanged, so they keep being measured
     * from the same point.
     */
    private void setScrollUpDown(float newY) {
        if (this.scrolling) {
            float currentY = (float) getScrollY();
            View contentView = getChildAt(0);
            if (currentY > 0.0f) {
                if (this.lastScrollY + 20.0f < newY) {
                    if (this.scrollListener != null) {
                        this.scrollListener.onScrollUp();
                    }
                    this.lastScrollY = newY;
                } else if (currentY + ((float) getHeight()) < ((float) contentView.getHeight()) && this.lastScrollY - 20.0f > newY) {
                    if (this.scrollListener != null) {
                        this.scrollListener.onScrollDown();
                    }
                    this.lastScrollY = newY;
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN starts new totals and ACTION_MOVE adds each step's absolute movement. Steps
        // of (5,2) then (6,1) give totals 11 and 3, so the view does not intercept.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case 0:
                this.totalDeltaX = 0.0f;
                this.totalDeltaY = 0.0f;
                this.lastTouchX = motionEvent.getX();
                this.lastTouchY = motionEvent.getY();
                break;
            case 2:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                this.totalDeltaX += Math.abs(x - this.lastTouchX);
                this.totalDeltaY += Math.abs(y - this.lastTouchY);
                this.lastTouchX = x;
                this.lastTouchY = y;
                // Mostly horizontal movement: leave the event to the children
                if (this.totalDeltaX > this.totalDeltaY) {
                    return false;
                }
                break;
        }
        // Otherwise ScrollView decides as usual, taking the gesture once vertical movement passes
        // its touch slop.
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * onScrollUp is sent when the finger moves down, onScrollDown when it moves up, and
     * onScrollEnd when it lifts after a drag.
     */
    public interface ScrollEventListener {
        void onScrollDown();

        void onScrollEnd();

        void onScrollUp();
    }
}
