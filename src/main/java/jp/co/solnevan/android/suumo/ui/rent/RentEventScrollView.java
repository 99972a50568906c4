/*
 * Extends ScrollView to report the vertical drag direction and the end of a drag to an
 * OnScrollEventListener. Every touch is first offered to a GestureDetector built with a
 * ScrollGestureListener around this view. Events the detector does not consume go on to the
 * ACTION_UP and ACTION_MOVE handling. The touch listener always returns false, so ScrollView still
 * does its own scrolling. The scrolling flag gates every callback: no direction callback or
 * onTouchEnd fires unless it is true, and this class only ever clears it.
 */
package jp.co.solnevan.android.suumo.ui.rent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import gesture.ScrollGestureListener;

/**
 * ScrollViewの拡張用クラス
 * <br /><br />
 * 実装する場合は、 OnScrollEventListener を実装してその内容を設定する
 */
public final class RentEventScrollView extends ScrollView {

    /**
     * Null is allowed, because every callback site checks it first.
     */
    public OnScrollEventListener scrollListener = null;

    public boolean scrolling;      // スクロール処理中
    /**
     * Set to the touch y only when a direction callback fires, so the threshold is measured from
     * the last reported turn, not from the last event.
     */
    public float anchorY;          // スクロール方向判定の基準Y座標
    public float totalDeltaX;      // ジェストチャー用 総差分X座標
    public float totalDeltaY;      // ジェスチャー用 総差分Y座標
    public float lastX;            // ジェスチャー用 最終X座標
    public float lastY;            // ジェスチャー用 最終Y座標
    public GestureDetector gestureDetector;
    /**
     * Measured in touch pixels. Smaller movements around anchorY produce no callback.
     */
    private static final float SCROLL_MOVE_THRESHOLD = 20.0F;
    public interface OnScrollEventListener {
        void onScrollUp();
        void onScrollDown();
        void onTouchEnd();
    }
    public RentEventScrollView(Context context) {
        super(context);
        initListeners();
    }
    public RentEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public void setOnScrollEventListener(OnScrollEventListener listener) {
        scrollListener = listener;
    }

    public final void initListeners() {

        // スワイプ処理をGestureDetectorへ委譲
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
        // With long press turned off, holding a finger still during a drag produces no long-press
        // callback.
        gestureDetector.setIsLongpressEnabled(false);

        // タッチイベントをGestureDetectorへ引き流す
        setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When the detector consumes an event, the direction check and touch-end handling
                // are skipped for that event.
                if(gestureDetector.onTouchEvent(event)) return false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        // onTouchEnd fires once per drag. The flag is cleared first, so a later
                        // ACTION_UP without a new scroll does not repeat it.
                        if(scrolling) {
                            scrolling = false;
                            if(scrollListener != null) {
                                scrollListener.onTouchEnd();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setScrollUpDown(event.getY());
                        break;
                }
                // Returning false leaves the event to ScrollView's own onTouchEvent, which does
                // the actual scrolling.
                return false;
            }
        });
    }

    /**
     * スクロールとスクロール方向を計算して、リスナーにフラグ反映
     *
     * @param y 座標Y
     */
    private void setScrollUpDown(float y) {
        if(!scrolling) {
            return;
        }
        // At the top edge there are no callbacks, because with scrollTop 0 or less the method
        // returns before any comparison.
        final float scrollTop = getScrollY();
        final View child = getChildAt(0);
        if(scrollTop <= 0.0F) {
            return;
        }

        // A finger more than 20 px below the anchor counts as scrolling up. For example, with
        // anchorY 100, a y of 125 calls onScrollUp and moves the anchor to 125.
        if(anchorY + SCROLL_MOVE_THRESHOLD < y) {
            if(scrollListener != null) {
                scrollListener.onScrollUp();
            }
            anchorY = y;
        } else if(scrollTop + getHeight() < child.getHeight()) {
            // For example, with anchorY 100, a y of 75 is more than 20 px above, so onScrollDown
            // fires and the anchor moves to 75.
            if(anchorY - SCROLL_MOVE_THRESHOLD > y) {
                if(scrollListener != null) {
                    scrollListener.onScrollDown();
                }
                anchorY = y;
            }
        }
    }

    /**
     * 子ビューへのタッチイベントを奪うかどうかの判定
     * <br /><br />
     * 横方向の移動量の合計が縦方向より大きい場合は奪わない
     *
     * @param event タッチイベント
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // ここで初期化
                totalDeltaX = 0.0F;
                totalDeltaY = 0.0F;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // ここで動いてるときだけ計測
                final float x = event.getX(), y = event.getY();
                // Absolute steps are summed, so back-and-forth motion adds up instead of
                // cancelling: x moves of +5 and then -5 give a total of 10.
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // For example, totals of 9 in x and 3 in y return false, leaving the child to
                // handle a horizontal swipe. Ties go to super.
                if (totalDeltaX > totalDeltaY) {
                    return false;
        }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * setScrollUpDown の中継
     *
     * @param anchorY 座標Y
     */
    public static void forwardScroll(RentEventScrollView self, float anchorY) {
        // This relay is needed because setScrollUpDown is private. The argument is the touch y to
        // compare, not an anchor to store.
        self.setScrollUpDown(anchorY);
    }
}
