/*
 * Wraps a PhotoView so that, at normal zoom, a vertical drag moves the image with the finger and a
 * release more than 300 px away starts an off-screen animation, whose end is reported to the
 * ActionListener. All tracking happens in onInterceptTouchEvent, which only observes events and
 * returns the superclass result, so children still receive them. Nothing is tracked until
 * setPhotoView is called, and setActionListener also creates the GestureDetector fed each event;
 * touchStartY and deltaY carry the drag between events.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * 画像表示フレーム用FrameLayout.
 */
public class PhotoFrameLayout extends FrameLayout implements Animator.AnimatorListener {

    public interface ActionListener {
        void onAnimationFinished();
    }

    public class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            // Its return value is discarded, since onInterceptTouchEvent ignores the detector's
            // result.
            return true;
        }
    }

    public ActionListener actionListener;
    public GestureDetector gestureDetector;
    public PhotoView photoView;
    /**
     * Down position in view pixels truncated to int; 0 means no drag, so a drag starting above y 1
     * px is never tracked.
     */
    public int touchStartY;
    /**
     * Vertical distance from the down, applied directly as the photo view's Y.
     */
    public int deltaY;

    public PhotoFrameLayout(final Context context) {
        this(context, null);
    }

    public PhotoFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cancel, repeat and start are ignored; only a natural end is reported.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Reached once the off-screen translation started on release finishes, because this layout is
     * set as that animator's listener.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // アニメーション終了
        actionListener.onAnimationFinished();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a photo view it behaves as a plain FrameLayout.
        if (photoView == null) {
            return super.onInterceptTouchEvent(ev);
        }

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        
        // マルチタッチ時は位置をリセット
        if (ev.getPointerCount() > 1) {
            // A second finger resets the drag so pinch zooming does not move the image vertically.
            touchStartY = 0;
            deltaY = 0;
            photoView.setY(0);
            return super.onInterceptTouchEvent(ev);
        }
        
        // 拡大されている場合は横スクロールのほうを優先
        if (Float.compare(photoView.getScale(), 1f) == 0) {
            switch(ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ドラッグ開始位置を保持
                    touchStartY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // ドラッグ中
                    if (touchStartY > 0) {
                        // ドラッグ開始し、ドラッグ中の場合にのみ
                        int currentY = (int) ev.getY();
                        // A down at 400 and a move to 250 give deltaY -150, lifting the image by
                        // 150 px.
                        deltaY = currentY - touchStartY;
                        photoView.setY(deltaY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // ドラッグ終了
                    if (Math.abs(deltaY) > 300 && touchStartY > 0) {
                        // 上下に300px以上離した場合にのみ
                        int newPostion;
                        // A positive deltaY animates the view down by its own height; a negative
                        // one animates it up by the same amount.
                        if (deltaY > 0) {
                            // 下へ
                            newPostion = photoView.getHeight();
                        } else {
                            // 上へ
                            newPostion = -1 * photoView.getHeight();
                        }
                        // The listener is set before the translation starts so its end reaches
                        // onAnimationEnd.
                        photoView.animate().setListener(this);
                        photoView.animate().translationY(newPostion);
                    }
                    // Drag state is reset on every release, whether or not the threshold was
                    // passed.
                    touchStartY = 0;
                    deltaY = 0;
                    photoView.setY(0);
                    break;
                // Any other action, such as a cancel or a secondary pointer change, also clears
                // the drag.
                default:
                    touchStartY = 0;
                    deltaY = 0;
                    photoView.setY(0);
                    break;
            }
        }
        
        return super.onInterceptTouchEvent(ev);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        // A new GestureDetector is built on every call, replacing any earlier one.
        gestureDetector = new GestureDetector(getContext(), new GestureDetectorListener());
    }

    /** 対象のPhotoViewを設定する */
    public void setPhotoView(PhotoView photoView) {
        this.photoView = photoView;
    }
}
