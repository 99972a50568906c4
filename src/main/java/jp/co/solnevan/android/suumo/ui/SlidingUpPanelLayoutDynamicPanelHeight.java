/*
 * Runs a FrameLayout whose first child is the main content and whose last child is a panel that
 * slides up from the bottom. Each drawChild pass works out the collapsed height from the
 * configured view arrays, pads the bottom of the other children to match, and lays the panel out
 * at animationStartTop or animationEndTop. On the first pass where all the views are measured, it
 * records expandedTop and collapsedTop. One second later it collapses the panel and sets up tap
 * toggling on dragView. Expand and collapse run a 150 ms slide plus an overlay fade, and drags
 * through ViewDragHelper finish by calling one of them.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * 上下に開閉するスライドレイアウト。
 * 全ての子View高さの合算からスライド幅を計算するため、スライド動作中の高さ変更に対応済み。
 */
public class SlidingUpPanelLayoutDynamicPanelHeight extends FrameLayout {

	// state
	public int expandedTop = -1;
	/**
	 * Like expandedTop, this stays -1 until the first drawChild pass where everything is measured.
	 * It is the panel top, in this layout's coordinates, that leaves only the collapsed height
	 * showing.
	 */
	public int collapsedTop = -1;
	/**
	 * The panel is laid out at this top while an animation runs, and the translation is measured
	 * from here.
	 */
	public int animationStartTop = -1;
	/**
	 * The target top. When no animation runs, drawChild moves the panel here and
	 * PanelAnimationListener lays it out here.
	 */
	public int animationEndTop = -1;

	// view
	public View[] visiblePanelViews;
	/**
	 * Their summed height is taken away from the visiblePanelViews total to give the collapsed
	 * height.
	 */
	public View[] visiblePanelOffsetViews;
	/**
	 * Their summed height reduces the bottom padding given to the other children, but it does not
	 * reduce the collapsed height.
	 */
	public View[] overlayPanelViews;
	/**
	 * Only touches inside this view's bounds start a drag, and it receives the toggle click
	 * listener.
	 */
	public View dragView;
	/**
	 * The dimming view that fades in on expand and fades out on collapse.
	 */
	public View mainContentOverlay;

	// constructor
	public SlidingUpPanelLayoutDynamicPanelHeight(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayoutDynamicPanelHeight(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayoutDynamicPanelHeight(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	/**
	 * 2つ目以降の子空間を折り畳み空間の高さからさらに減算表示する。
	 * 1つ目(レイアウト中で最期に描画される)の空間にはスライドパネルの高さを動的に変更する。
	 */
	@Override
	public final boolean drawChild(Canvas canvas, View child, long drawingTime) {

		// 折り畳む高さを算出
		int collapsedHeight = getCollapsedHeight();
		// -1 means the views are not ready yet, so the children are drawn as they were laid out.
		if (collapsedHeight >= 0) {
			// 2つめ以降の階層にパディングを挟み込み高さを圧縮表示。
			if (child != getPanelView()) {
				// Example: visible views 300 and offset views 50 give a collapsed height of 250;
				// an overlay of 40 then gives a bottom padding of 210.
				child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), collapsedHeight - getOverlayHeight());
				// 一番上の階層の位置を動的に設定
			} else {
				// Both tops are known only after the first ready pass below.
				if(expandedTop >= 0 && collapsedTop >= 0) {
					if (getPanelView().getAnimation() != null) {
						// While the panel's TranslateAnimation runs, the panel stays at the start
						// top; laying it out at the end top would add the offset twice.
						child.layout(child.getLeft(), animationStartTop, child.getRight(), animationStartTop + child.getMeasuredHeight());
					}
					else if (child.getTop() != animationEndTop){
						// The panel is laid out again only when it has moved away from the target,
						// such as after a drag or a change in height.
						child.layout(child.getLeft(), animationEndTop, child.getRight(), animationEndTop + child.getMeasuredHeight());
					}
				}
				else {
					// Example: a layout of 1000, a panel of 600 and a collapsed height of 250 give
					// expandedTop 400 and collapsedTop 750.
					expandedTop = getMeasuredHeight() - child.getMeasuredHeight();
					collapsedTop = getMeasuredHeight() - collapsedHeight;
					// Both are set to the current top so the panel does not jump before the
					// delayed collapse.
					animationEndTop = animationStartTop = child.getTop();

					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							// The panel starts expanded, and taps only toggle it after this first
							// collapse.
							collapsePanel(false);
							dragView.setOnClickListener(new ToggleClickListener());
						}
					}, 1000);
				}
			}
		}

		return super.drawChild(canvas, child, drawingTime);
	}

	// 折り畳んだ状態の全体の高さを算出
	private int getCollapsedHeight() {
		// 高さが取得できなければ何もしない
		if (getMeasuredHeight() <= 0 && getVisibility() != GONE) {
			// This returns -1 while this layout has no height and is not GONE.
			return -1;
		}

		// 必須のビューのレイアウトを取得
		if (!areViewsReady(visiblePanelViews)) {
			// visiblePanelViews is required; a null array or any visible view that is not yet
			// measured gives -1.
			return -1;
		}

		// 任意のビューがあれば(折り畳んだ場合にはヘッダーなどview幅からのみ削る場合に使用)
		if (visiblePanelOffsetViews != null && visiblePanelOffsetViews.length > 0 && !areViewsReady(visiblePanelOffsetViews)) {
			// The offset and overlay arrays are checked only when they are set and not empty.
			return -1;
		}

		// 任意のオーバーレイ要素のレイアウトを取得(折り畳む高さに含むが、子に影響を与えないためpaddingを設定する際に除外する)
		if (overlayPanelViews != null && overlayPanelViews.length > 0 && !areViewsReady(overlayPanelViews)) {
			return -1;
		}

		int hiddenHeight = 0;
		if (visiblePanelOffsetViews != null) {
			hiddenHeight = totalMeasuredHeight(visiblePanelOffsetViews);
		}

		// 折り畳む差分ビューが最終的に1つも残らない場合には何をしても幅がゼロになってしまうため処理しない
		int result = totalMeasuredHeight(visiblePanelViews) - hiddenHeight;
		// Example: visible views of 120 and 80 with an offset of 50 give 150. If the offsets reach
		// the visible total, the result is below 1 and -1 is returned.
		return result < 1 ? -1 : result;
	}

	private int getOverlayHeight() {
		if (overlayPanelViews == null || overlayPanelViews.length < 1) {
			// With no overlay views, the padding equals the full collapsed height.
			return 0;
		}

		if (!areViewsReady(overlayPanelViews)) {
			return -1;
		}

		return totalMeasuredHeight(overlayPanelViews);
	}

	// 複数Viewの高さを取得
	public static int totalMeasuredHeight(View[] views) {
		int result = 0;
		for (View v : views) {
			result = result + v.getMeasuredHeight();
		}
		return result;
	}

	// 全てのViewが表示済みか取得する
	public static boolean areViewsReady(View[] views) {
		if (views == null) {
			return false;
		}
		for (View v : views) {
			// A GONE view counts as ready even with zero height; any other view with no height
			// makes the whole set not ready.
			if (v.getMeasuredHeight() <= 0 && v.getVisibility() != GONE) {
				return false;
			}
		}
		return true;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// コンポーネント外部に公開するレイアウト取得系
	// ////////////////////////////////////////////////////////////////////////////////

	public final void expandPanel(boolean forceAnimation) {
		// isPanelExpanded returns true before the tops are known, so a non-forced expand does
		// nothing until then.
		if (!forceAnimation && isPanelExpanded()) {
			return;
		}

		// The slide starts from the current top, which may be partway through a drag.
		animationStartTop = getPanelView().getTop();
		animationEndTop = expandedTop;
		getPanelView().startAnimation(createSlideAnimation());
		mainContentOverlay.startAnimation(createOverlayFadeAnimation(false));
		// The main content is disabled while the panel covers it, and collapsePanel enables it
		// again.
		getMainContentView().setEnabled(false);
	}

	public final void collapsePanel(boolean forceAnimation) {
		// A non-forced collapse is skipped only when the panel sits exactly at collapsedTop.
		if (!forceAnimation && expandedTop >= 0 && collapsedTop >= 0 && getPanelView().getTop() == collapsedTop) {
			return;
		}

		animationStartTop = getPanelView().getTop();
		animationEndTop = collapsedTop;
		getPanelView().startAnimation(createSlideAnimation());
		mainContentOverlay.startAnimation(createOverlayFadeAnimation(true));
		getMainContentView().setEnabled(true);
	}

	public final boolean isPanelExpanded() {
		if (expandedTop >= 0 && collapsedTop >= 0) {
			// Only an exact match counts as expanded, so a panel left partway is treated as
			// collapsed.
			return getPanelView().getTop() == expandedTop;
		} else {
			return true;
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// 子ビューを返すヘルパメソッド
	// ////////////////////////////////////////////////////////////////////////////////

	// メインコンテンツのビューを返す
	private View getMainContentView() {
		return getChildAt(0);
	}

	private View getPanelView() {
		// The last child is drawn on top and is the one that slides.
		return getChildAt(getChildCount() - 1);
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// アニメーション系処理
	// ////////////////////////////////////////////////////////////////////////////////

	// 指定幅分上から下までスライドさせるアニメーションを生成
	public final TranslateAnimation createSlideAnimation() {
		// Example: a slide from 750 to 400 moves the panel by -350 on the y axis. The real layout
		// change happens in PanelAnimationListener.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, animationEndTop - animationStartTop);
		anim.setDuration(150);
		anim.setAnimationListener(new PanelAnimationListener());
		return anim;
	}

	// 暗幕のフェードアウト/インアニメーションを生成
	public final AlphaAnimation createOverlayFadeAnimation(boolean visibility) {
		float fromAlpha = 0.0f;
		float toAlpha = 0.0f;
		Drawable background = mainContentOverlay.getBackground();
		if (background instanceof ColorDrawable) {
			// The color's alpha is scaled to the range 0 to 1, and the next step rounds it to 0 or
			// 1.
			fromAlpha = ((ColorDrawable) background).getAlpha() / 255f;
		} else {
			fromAlpha = visibility ? 1f : 0f;
		}
		// Any alpha above zero makes the fade start fully opaque.
		fromAlpha = fromAlpha > 0 ? 1f : 0f;
		// true fades the overlay out (collapse) and false fades it in (expand).
		toAlpha = visibility ? 0f : 1f;

		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(150);

		// The listener's fadeIn flag receives visibility, so true means the overlay is hidden when
		// the fade ends.
		anim.setAnimationListener(new FadeAnimationListener(visibility));

		return anim;
	}

	public void setMainContentOverlay(View mainContentOverlay) {
		this.mainContentOverlay = mainContentOverlay;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// 外部設定系
	// ////////////////////////////////////////////////////////////////////////////////

	public void setVisiblePanelViews(View... views) {
		this.visiblePanelViews = views;
	}

	public void setVisiblePanelOffsetViews(View... views) {
		this.visiblePanelOffsetViews = views;
	}

	public void setOverlayPanelViews(View... views) {
		this.overlayPanelViews = views;
	}

	public void setDragView(View dragView) {
		this.dragView = dragView;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// ドラッグヘルパ関連
	// ////////////////////////////////////////////////////////////////////////////////

	// タッチ系の検知用
	public MotionEvent lastTouchEvent;

	public final ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// The event is kept so tryCaptureView can check whether it hits dragView.
		lastTouchEvent = ev;
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		lastTouchEvent = ev;
		dragHelper.processTouchEvent(ev);
		// Returning true keeps the move and up events coming to the drag helper.
		return true;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// 内部クラス系
	// ////////////////////////////////////////////////////////////////////////////////

	public final class DragCallback extends ViewDragHelper.Callback {

		/**
		 * The last vertical step. On release, its sign picks expand, collapse or tap.
		 */
		public int dragDirection = 0;

		@Override
		public final int clampViewPositionVertical(View child, int top, int dy) {
			// The step is recorded before clamping, so its sign still holds at the ends of the
			// range.
			this.dragDirection = dy;

			// The panel can go no higher than expandedTop and no lower than collapsedTop.
			if (top < expandedTop) {
				return expandedTop;
			}

			if (top > collapsedTop) {
				return collapsedTop;
			}

			return top;
		}

		@Override
		public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			// Both tops follow the finger so that drawChild lays the panel out where it was
			// dragged.
			animationStartTop = animationEndTop = top;
			invalidate();
		}

		@Override
		public final void onViewReleased(View releasedChild, float xvel, float yvel) {
			super.onViewReleased(releasedChild, xvel, yvel);

			// リリース位置で確定させ、開閉の移動は後続のアニメーションで行う
			dragHelper.settleCapturedViewAt(releasedChild.getLeft(), releasedChild.getTop());

			invalidate();

			// 方向が変わっていない場合、クリックメソッドを発行する
			if (dragDirection == 0) {
				// No vertical movement since capture is treated as a tap on dragView.
				dragView.performClick();
			} else if (dragDirection < 0) {
				// An upward last step expands the panel; it is forced because the panel may sit
				// partway.
				expandPanel(true);
			} else {
				collapsePanel(true);
			}
		}

		@Override
		public final int getViewVerticalDragRange(View child) {
			// The range is the parent's height minus the panel's height.
			return ((ViewGroup)child.getParent()).getMeasuredHeight() - child.getMeasuredHeight();
		}

		@Override
		public final boolean tryCaptureView(View child, int pointerId) {
			// Only pointer 0 can start a drag.
			if (pointerId > 0) {
				return false;
			}

			// The step is reset so that a capture with no movement reads as a tap. The check below
			// turns dragView's bounds, which are relative to the panel, into layout coordinates by
			// adding the panel's left and top.
			dragDirection = 0;

			// ドラッグビューがタップされた場合のみ許可する
			if (
				lastTouchEvent.getX(pointerId) > child.getLeft() + dragView.getLeft()
				&& lastTouchEvent.getX(pointerId) < child.getLeft() + dragView.getRight()
				&& lastTouchEvent.getY(pointerId) > child.getTop() + dragView.getTop()
				&& lastTouchEvent.getY(pointerId) < child.getTop() + dragView.getBottom()
			) {
				// 操作受付ビューを表示
				mainContentOverlay.setVisibility(View.VISIBLE);
				return true;
			} else {
				return false;
			}
		}
	}

	// タップで開閉トグルを実行するリスナ
	public final class ToggleClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View v) {
			// 何かしらのアニメーションが始まっていたら、操作を受け付けない
			if (getPanelView().getAnimation() != null) {
				return;
			}

			if (isPanelExpanded()) {
				collapsePanel(false);
			} else {
				expandPanel(false);
			}
		}
	}

	public final class PanelAnimationListener implements Animation.AnimationListener {

		@Override
		public final void onAnimationEnd(Animation animation) {
			View panelView = getPanelView();
			// Clearing the animation stops drawChild from holding the panel at animationStartTop.
			panelView.setAnimation(null);
			// The panel is laid out at once at the end top, so the frame after the animation shows
			// it there.
			panelView.layout(panelView.getLeft(), animationEndTop, panelView.getRight(), animationEndTop + panelView.getMeasuredHeight());
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
			// do nothing
		}

		@Override
		public final void onAnimationStart(Animation animation) {
			// do nothing
		}
	}

	// アニメーションフェードアニメーション後の片付けを行うリスナ
	public final class FadeAnimationListener implements Animation.AnimationListener {

		// false ならフェードイン
		public final boolean fadeIn;

		public FadeAnimationListener(boolean fadeIn) {
			this.fadeIn = fadeIn;
		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			mainContentOverlay.setAnimation(null);
			if (fadeIn) {
				// The background alpha is reset, and the view is removed from layout after a
				// fade-out.
				mainContentOverlay.getBackground().setAlpha(0);
				mainContentOverlay.setVisibility(View.GONE);
			}
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
			// nothing
		}

		@Override
		public final void onAnimationStart(Animation animation) {
			mainContentOverlay.setVisibility(View.VISIBLE);
			// The background is drawn opaque, and the AlphaAnimation alone sets how visible the
			// overlay is.
			mainContentOverlay.getBackground().setAlpha(255);
		}
	}
}
