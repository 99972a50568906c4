/*
 * A ViewPager that follows vertical drags while the base pager still handles paging. A downward
 * drag fades the black background by up to 51 alpha steps. A release more than 300 px below the
 * touch-down point calls SwipeCloseListener.onSwipeClose; otherwise the background goes back to
 * opaque black.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
	public SwipeCloseListener swipeListener;
	public float startY = 0;

	/**
	 * 縦スワイプを監視
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw Y is screen-relative, so the distance stays correct even if the pager moves.
				this.startY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:// 下スクロールは負の値
				if (this.swipeListener != null) {
					if (this.startY < ev.getRawY()) {
						// Example: 200 px down gives 255 - 34 = 221. Beyond 300 px the alpha stays
						// at 204.
						int alpha = (int) (255 - Math.min(Math.abs(this.startY - ev.getRawY()), 300) * 0.17f);
						this.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				float diff = this.startY - ev.getRawY();
				// diff is negative for downward movement, so below -300 means more than 300 px
				// down.
				if (this.swipeListener != null && diff < -300) {
					this.swipeListener.onSwipeClose();
				} else {
					this.setBackgroundColor(Color.BLACK);
				}
				break;
			}
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// タッチイベント処理中の例外は無視してイベントを横取りしない
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param listener
	 */
	public void setOnSwipeCloseListener(SwipeCloseListener listener) {
		this.swipeListener = listener;
	}

	/**
	 * コールバックリスナ
	 */
	public interface SwipeCloseListener {
		public void onSwipeClose();
	}
}
