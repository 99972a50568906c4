/*
 * A ScrollView that reports each scroll position change to one optional listener, passing the new
 * and previous offsets as received.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * onScrollChangeが検出可能なスクロールビュー.
 */
public class DetectableScrollView extends ScrollView {

    public ScrollChangedListener scrollChangedListener;

    public DetectableScrollView(Context context) {
        super(context);
    }

    public DetectableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The listener runs after ScrollView has handled the change, and without a listener
        // scrolling behaves as usual.
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(x, y, oldx, oldy);
        }
    }

    /**
     * スクロールリスナーを設定する.
     *
     * @param listener スクロールリスナー
     */
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    /**
     * スクロールリスナー定義.
     */
    public static interface ScrollChangedListener {

        /**
         * スクロールされた際に呼び出される.
         */
        void onScrolled(int x, int y, int oldx, int oldy);
    }

}
