/*
 * A ViewPager that, when nested inside another ViewPager, stops the outer one from taking its
 * drags. On its first intercepted touch it walks up its parents once to find the nearest enclosing
 * ViewPager and caches it; afterwards every ACTION_DOWN and every page scroll asks that parent not
 * to intercept. setOff marks the lookup done and drops the cached parent, after which it behaves
 * like a plain ViewPager.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * ネストした{@link ViewPager}対応。<br />
 * <br />
 * 同じ方向にスクロールする{@link ViewPager}がネストした場合、通常の動きでは外側しかスクロールできない（外側{@link ViewPager}が動いてしまう）。<br />
 * インナーのほうにスクロール権限を譲ることができるようにするのがこのレイアウト。<br />
 */
public class NestedViewPager extends ViewPager{

	// ===============================================================================
	// ◇フィールド
	// ===============================================================================
	public ViewPager parentPager;
	/**
	 * Once true the parent search never runs again; true with a null parentPager means no parent
	 * pager was found or setOff was called.
	 */
	public boolean parentLookedUp = false;

	// ===============================================================================
	// ◇コンストラクタ
	// ===============================================================================
	public NestedViewPager(final Context context) {
		// Passes null attributes so setup lives in the two-argument constructor.
		this(context, null);
	}

	public NestedViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	// ===============================================================================
	// ◇パブリックメソッド
	// ===============================================================================
	@Override
	protected final void onPageScrolled(int position, float offset, int offsetPixels) {
		// 動くときには親にはもう動かさないでお願いしておく
		if (parentPager != null) {
			// Repeated on every scroll frame, so the outer pager stays blocked while this pager is
			// settling after a fling.
			parentPager.requestDisallowInterceptTouchEvent(true);
		}
		// 親についてはもう塞いでしまったので実スクロールには絡まずそのまま通す
		super.onPageScrolled(position, offset, offsetPixels);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		// The search runs on the first touch rather than in the constructor because the view has
		// no parents until it is attached.
		if (!parentLookedUp) {
			// 親ViewPagerを探す
			View view = this;
			while (view != null) {
				ViewParent currentParent = view.getParent();
				if (!(currentParent instanceof View)) {
					break;
				}
				view = (View) currentParent;
				if (view instanceof ViewPager) {
					parentPager = (ViewPager) view;
					break;
				}
			}

			// 毎回見なくてよいように
			parentLookedUp = true;
		}

		if (parentPager != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				// 外側のViewPagerにタッチイベントを奪われないようにする
				parentPager.requestDisallowInterceptTouchEvent(true);

				break;
			}
		}

		// The parent request only affects the outer pager; whether this pager itself intercepts is
		// still decided by the superclass.
		return super.onInterceptTouchEvent(event);
	}

	/** 外枠Pagerへの追従を解除する */
	public void setOff() {
		// 親の探索を行わないようにする
		parentLookedUp = true;

		// 追従を外す
		parentPager = null;
	}
}
