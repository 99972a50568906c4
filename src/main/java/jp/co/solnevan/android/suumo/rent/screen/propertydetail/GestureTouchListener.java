/*
 * Touch listener that hands every MotionEvent to a GestureDetectorCompat, so gesture handling
 * happens in the detector and not in the view.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public final class GestureTouchListener implements View.OnTouchListener {

    public final GestureDetectorCompat gestureDetector;

    public GestureTouchListener(GestureDetectorCompat gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i = RentPropertyDetailActivity.REQUEST_CODE_UNUSED;
        // The detector's boolean is returned unchanged and tells the view whether the event was
        // consumed.
        return this.gestureDetector.onTouchEvent(event);
    }

}
