/*
 * Hosts a full-screen PhotoView and lets a vertical drag dismiss it while the photo is not zoomed.
 * onInterceptTouchEvent sees every event but never consumes one itself: it feeds the
 * GestureDetector and moves the PhotoView with the finger. A release past 300 px animates the
 * photo off screen, and the animation's end, heard through this class as AnimatorListener, calls
 * onSwipeClose. setPhotoView must be called before dragging works. setActionListener creates the
 * detector, so taps are only detected after it is called.
 */
package jp.co.solnevan.android.suumo.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * フルスクリーンの写真レイアウト
 */
public class PhotoFrameLayout extends FrameLayout implements Animator.AnimatorListener {

	// プロパティ
	public int touchStartY;
	/**
	 * Signed distance in px from touchStartY to the finger. It is positive when dragged downward.
	 */
	public int dragOffset;
	public PhotoView photoView;
	public PhotoActionListener actionListener;
	public GestureDetector gestureDetector;

	public PhotoFrameLayout(Context context) {
		this(context, null);
	}

	public PhotoFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		this.actionListener.onSwipeClose();
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		if (this.photoView == null) {
			return super.onInterceptTouchEvent(ev);
		}

		if (this.gestureDetector != null) {
			this.gestureDetector.onTouchEvent(ev);
		}
		if (ev.getPointerCount() > 1) {	// pinch close時にスワイプでcloseしないようにするチェック
			// Resetting and snapping the photo back to 0 abandons any drag in progress, so a pinch
			// cannot end in a swipe close.
			this.touchStartY = 0;
			this.dragOffset = 0;
			this.photoView.setY(0);
			return super.onInterceptTouchEvent(ev);
		} else if (Float.compare(this.photoView.getScale(), 1F) == 0) {
			// 拡大されていない時のみ縦スワイプで閉じる
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchStartY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A touchStartY of 0 means no drag was started (after a reset, or a down at y
				// below 1), so the move is ignored.
				if (this.touchStartY > 0) {
					this.dragOffset = (int) ev.getY() - this.touchStartY;
					this.photoView.setY(this.dragOffset);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Example: a down at y=400 and a last move to y=750 give dragOffset 350 > 300, so
				// the photo slides down by its height. A value of -350 slides it up instead.
				if (Math.abs(this.dragOffset) > 300) {
					if (this.touchStartY > 0) {
						int slideTo;
						if (this.dragOffset > 0) {
							slideTo = this.photoView.getHeight();
						} else {
							slideTo = this.photoView.getHeight() * -1;
						}
						// Registering this class means onAnimationEnd fires onSwipeClose once the
						// slide finishes.
						this.photoView.animate().setListener(this);
						this.photoView.animate().translationY(slideTo);
					}
				}

				// Drag state is reset on every release, whether or not a close animation started.
				this.touchStartY = 0;
				this.dragOffset = 0;
				this.photoView.setY(0);
				break;
			// Any other action, such as ACTION_CANCEL, abandons the drag the same way.
			default:
				this.touchStartY = 0;
				this.dragOffset = 0;
				this.photoView.setY(0);
				break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Callback関数リスナー
	 * @param listener
	 */
	public void setActionListener(PhotoActionListener listener) {
		this.actionListener = listener;
		// A new detector is built on each call. TapGestureListener reports only confirmed single
		// taps, so double taps do not count as taps.
		this.gestureDetector = new GestureDetector(this.getContext(), new TapGestureListener());
	}

	/**
	 * PhotoView設定
	 * @param photoView
	 */
	public void setPhotoView(PhotoView photoView) {
		this.photoView = photoView;
	}

	/**
	 * コールバックリスナ
	 */
	public interface PhotoActionListener {

		/**
		 * タップ発生
		 */
		public void onTap();

		/**
		 * 縦スワイプ発生
		 */
		public void onSwipeClose();
	}

	/**
	 * 画像タップイベント用リスナ
	 */
	public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			PhotoFrameLayout.this.actionListener.onTap();
			return true;
		}
	}
}
