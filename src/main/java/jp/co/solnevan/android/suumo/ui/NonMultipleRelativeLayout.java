/*
 * A RelativeLayout with the same tap filter as its LinearLayout counterpart. Events with more than
 * one pointer are consumed, and a single-pointer ACTION_DOWN within 200 ms of the last accepted
 * one is intercepted. The accepted time is kept in lastTouchTime and cleared by
 * requestDisallowInterceptTouchEvent.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NonMultipleRelativeLayout extends RelativeLayout {

	/** 前回タップした時刻 */
	public long lastTouchTime = 0;

	public NonMultipleRelativeLayout(Context context) {
		super(context);
	}

	public NonMultipleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {

		// マルチタッチの場合
		if (ev.getPointerCount() > 1) {

			// タッチされているイベントを消費する
			return true;
		}

		// 子ビューへのイベント振分け時（シングルタップのみ）
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			long now = System.currentTimeMillis();
			long elapsedTime = now - this.lastTouchTime;					// 前回のタッチから今回までかかった時間

			// すでに、MotionEvent.ACTION_DOWNが発生しているので
			// 再度イベントが来ていたら動作させないように
			if (elapsedTime < 200) {
				// Example: downs at 3000 ms and then 3120 ms give 120 < 200, so the second one is
				// intercepted and the stored time is not moved forward.
				return true;
			}

			this.lastTouchTime = now;
		}

		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		// マルチタッチの場合、タッチされているイベントを消費する。
		if (event.getPointerCount() > 1) {
			// Only multi-pointer events are consumed here. Single-pointer events return false so
			// the parent can handle them.
			return true;
		}

		return false;
	}

	@Override
	public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		// After a reset, now - 0 is always over 200, so the next tap goes through.
		this.lastTouchTime = 0L;

		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}
