/*
 * ScrollView that can stop the automatic scroll it performs to bring a focused or requested child
 * rectangle into view. It also forwards every scroll position change to an optional listener.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * スクロールビューに自身スクロールを制御する機能を追加した独自ScrollView
 * スクリーンの位置変化をリスナを通じて取得することもできる
 *
 */
public class AutoScrollSwitchScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        public void onScrollPositionChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Starts true in both constructors, so default ScrollView behavior holds until it is switched
     * off.
     */
    public boolean autoScrollEnabled;
    public OnScrollChangedListener scrollListener;

    public AutoScrollSwitchScrollView(Context context) {
        super(context);
        this.autoScrollEnabled = true;
    }

    public AutoScrollSwitchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoScrollEnabled = true;
    }

    public void setAutoScrollEnabled(boolean value) {
        this.autoScrollEnabled = value;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        this.scrollListener = l;
    }

    @Override
    public final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 makes ScrollView treat the child rectangle as already on screen, so focus
        // changes do not move the content.
        if (!this.autoScrollEnabled) {
            return 0;
        }
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its scroll handling is done before the listener sees the
        // new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(l, t, oldl, oldt);
        }
    }
}
