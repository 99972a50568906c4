/*
 * A LinearLayout that guesses on every measure whether the soft keyboard is shown, by comparing
 * its proposed height with the display height. It also filters out quick repeated taps. The host
 * context must be an Activity.
 */
package jp.co.solnevan.android.suumo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ソフトキーボードの表示/非表示のイベントを取得するための拡張LinearLayout. レイアウトのルートに設定すること.
 */
@Deprecated
public class DetectsSoftKeyboard extends LinearLayout {

    public SoftKeyboardListener keyboardListener;
    public long lastTouchTime = 0;

    public interface SoftKeyboardListener {
        void onKeyboardVisibilityChanged(final boolean opened);
    }

    public DetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // 二重タップ対策
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // A down event less than 200 ms after the last accepted one is intercepted and kept
            // from the children. lastTouchTime is not updated then, so the gap is measured from
            // the last accepted tap.
            if (now - lastTouchTime < 200) {
                return true;
            }
            lastTouchTime = now;
        }
        return false;
    }

    @SuppressLint({ "NewApi", "DrawAllocation" })
    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        final int proposedHeight = View.MeasureSpec.getSize(heightSpec);
        final Display dpy = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        dpy.getMetrics(dm);
        final int actualHeight = dm.heightPixels;
        final int threshold = 400;
        // Counts as open when the layout is more than 400 px shorter than the display; the
        // listener is called on every measure pass, not only when the state changes.
        final boolean opened = (actualHeight - proposedHeight) > threshold;
        if (this.keyboardListener != null) {
            this.keyboardListener.onKeyboardVisibilityChanged(opened);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent m) {
        // Intercepted events land here and are consumed only when more than one pointer is down.
        return m.getPointerCount() > 1;
    }

    public void setListener(final SoftKeyboardListener listener) {
        this.keyboardListener = listener;
    }
}
