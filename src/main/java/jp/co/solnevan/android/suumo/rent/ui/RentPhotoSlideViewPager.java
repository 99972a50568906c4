/*
 * ViewPager that claims horizontal drags for itself. A single-pointer down records the start
 * point, and a later move far enough sideways makes it ask its parent not to intercept and take
 * the touch. Any other action resets the start to zero, which the move check treats as no start.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/** 横方向のドラッグを検出すると親ViewにタッチイベントをInterceptさせないViewPager */
public class RentPhotoSlideViewPager extends ViewPager {
    // 現在のタッチの開始位置
    public float touchStartX;
    public float touchStartY;
    // 最小ドラッグピクセル数。タッチの微小なブレを防ぐ。
    public final int touchSlop;

    /**
     * Delegates with null attributes so both constructors set touchSlop the same way.
     */
    public RentPhotoSlideViewPager(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public RentPhotoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // スーパークラスの判定結果を既定の戻り値とする
        boolean superAnswer = super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1) {
            touchStartX = ev.getX();
            touchStartY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Float.compare(touchStartX, 0f) != 0 && Float.compare(touchStartY, 0f) != 0) {
            final float dx = Math.abs(ev.getX() - touchStartX);
            final float dy = Math.abs(ev.getY() - touchStartY);
            // Example: with touchSlop 8, dx 10 and dy 15 give 10 > 8 and 10 > 7.5, so the drag is
            // claimed; dy 25 gives 10 > 12.5, which fails.
            if (dx > touchSlop && dx > dy / 2) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Returns true even when the superclass answered false.
                return true;
            }
        } else {
            // それ以外の場合は開始位置をリセットする
            touchStartX = 0;
            touchStartY = 0;
        }
        return superAnswer;
    }
}
