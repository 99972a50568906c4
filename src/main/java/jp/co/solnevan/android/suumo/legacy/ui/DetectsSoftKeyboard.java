/*
 * A LinearLayout that guesses whether the soft keyboard is shown by comparing its proposed height
 * with the display height on every measure pass, and reports the guess to one listener. It also
 * intercepts a touch-down that arrives within 200 ms of the previous accepted one, then consumes
 * intercepted events only when more than one pointer is down. Its context must be an Activity,
 * because onMeasure reads the window manager from it.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

@Deprecated
public class DetectsSoftKeyboard extends LinearLayout {

	/**
	 * Time of the last touch-down that was not intercepted; starting at 0 lets the first touch
	 * pass.
	 */
	public long lastTouchTime = 0;

    /**
     * ソフトキーボード表示状態通知インターフェイス
     */
    public interface DetectsSoftKeyboardListener {
        public void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public DetectsSoftKeyboardListener keyboardListener;

    public DetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * リスナーを設定
     * @param listener
     */
    public void setListener(DetectsSoftKeyboardListener listener) {
        keyboardListener = listener;
    }

    /**
     * 計測時にキーボードの表示状態をリスナーへ通知する
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        Display display = ((Activity) getContext()).getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Example: a 1920 px tall display and a proposed height of 1200 px give 720, above the 400
        // px threshold, so the listener hears true.
        int preKeyboardHeight = metrics.heightPixels - proposedheight;
        
        if (keyboardListener != null) {//画面の高さとの差が400pxを超える場合はキーボード表示中とみなす
            // Called on every measure, so the listener can receive the same value many times in a
            // row and must tolerate repeats.
            keyboardListener.onKeyboardVisibilityChanged(preKeyboardHeight > 400);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 200ms以内の連続したタッチを横取りする
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
    	if ( event.getAction() == MotionEvent.ACTION_DOWN ){
	    	long currentTime = System.currentTimeMillis();
	    	long sub = currentTime - lastTouchTime;
	
	    	// Example: downs at T, T+150 and T+250 ms; the second is intercepted and does not move
	    	// lastTouchTime, so the third is measured from T and passes.
	    	if ( sub < 200 ) return true;
	    	
	    	lastTouchTime = currentTime;
    	}
        return false;
    }
    
    /**
     * Receives the intercepted events; returning false for a single pointer means this layout does
     * not consume them.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
    	//マルチタッチの場合のみtrueを返す
    	return event.getPointerCount() > 1;
    }
}
