/*
 * Touch listener that reacts only to touches outside its window and otherwise lets events pass
 * through.
 */
package calvizo.core.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * {@link android.view.View#setOnTouchListener(android.view.View.OnTouchListener)}
 * に設定できるクラスです。<br>
 */
class PopupOutsideTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_OUTSIDE) {
            throw null;
        }
        // Returning false leaves every other event unconsumed, so normal touch handling continues.
        return false;
    }
}
