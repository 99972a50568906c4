/*
 * A RelativeLayout that keeps multi-finger gestures and rapid repeat taps from its children.
 * onInterceptTouchEvent takes any event with more than one pointer and any ACTION_DOWN arriving
 * within 200 ms of the last accepted down; onTouchEvent consumes only multi-pointer events. A
 * child calling requestDisallowInterceptTouchEvent resets lastTapTime to 0, so the following down
 * is never blocked.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 複数タップ非対応の{@link RelativeLayout}.<br />
 */
public class NonMultipleRelativeLayout extends RelativeLayout {
	/***************************************** フィールド *************************************/
	/** 前回タップ時間（ミリ秒） */
	public long lastTapTime;

	/***************************************** コンストラクタ *********************************/
	public NonMultipleRelativeLayout(final Context context) {
		super(context);
		lastTapTime = 0L;
	}

	public NonMultipleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastTapTime = 0L;
	}

	/***************************************** イベントリスナ *********************************/
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		if (event.getPointerCount() > 1) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		if (event.getPointerCount() > 1) {
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 前回タップから 200ms 経過していない場合はイベントを横取りする
			final long currentTapTime = System.currentTimeMillis();
			// Rejected downs do not move lastTapTime: after an accepted down at 1000 ms, 1150 ms
			// is taken and 1250 ms passes.
			if (currentTapTime - lastTapTime < 200) {
				return true;
			}

			// Only accepted downs are recorded.
			lastTapTime = currentTapTime;
		}
		return false;
	}

	@Override
	public final void requestDisallowInterceptTouchEvent(final boolean b) {
		// 前回タップ時間をリセットする
		lastTapTime = 0L;
		// The reset precedes the superclass call, which still applies the request.
		super.requestDisallowInterceptTouchEvent(b);
	}
}
