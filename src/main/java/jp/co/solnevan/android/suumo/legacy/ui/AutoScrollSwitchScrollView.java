/*
 * A ScrollView that can switch off the scrolling it does on its own to bring a child rectangle
 * into view. It also reports each scroll position change to one listener. Both settings are public
 * fields, read on each call.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自動スクロールのリスナーをつけたScrollView
 */
public class AutoScrollSwitchScrollView extends ScrollView {

	/**
	 * コンストラクタ
	 *
	 * @param context
	 */
	public AutoScrollSwitchScrollView(final Context context) {
		super(context);
	}

	/**
	 * コンストラクタ
	 *
	 * @param context
	 * @param attrs
	 */
	public AutoScrollSwitchScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/** 自動スクロールするかどうか？ */
	public boolean autoScrollEnabled = true;
	
	/**
	 * 自動スクロール時
	 */
	@Override
	public final int computeScrollDeltaToGetChildRectOnScreen(final Rect rect) {
		// Returning 0 means ScrollView's focus-driven and rectangle-request scrolling moves
		// nothing while the flag is off; scrolling by the user still works.
		if (!autoScrollEnabled) {
			return 0;
		}
		return super.computeScrollDeltaToGetChildRectOnScreen(rect);
	}

	/**
	 * 自動スクロールするかどうかを設定
	 *
	 * @param enabled
	 */
	public void setAutoScrollEnabled(final boolean enabled) {
		autoScrollEnabled = enabled;
	}

	public interface OnScrollChangedListener {
		void onScrolled(int l, int t, int oldl, int oldt);
	}

	public OnScrollChangedListener onScrollChangedListener;

	public void setOnScrollChangedListener(OnScrollChangedListener l) {
		onScrollChangedListener = l;
	}

	@Override
	public final void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		// The super call runs first, so the view's own scroll handling is done before the listener
		// sees the new offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrolled(l, t, oldl, oldt);
		}
	}

}
