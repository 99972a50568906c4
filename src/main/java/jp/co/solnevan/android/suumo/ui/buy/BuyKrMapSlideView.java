/*
 * Shows map properties as a horizontally scrolling card strip and keeps selectedIndex on the card
 * under the horizontal midpoint as the user scrolls. Each new selection is reported to the
 * listener, which is cast to BuyKrCurrentLocationMapActivity. A downward flick resets the
 * selection, and reaching the last card can trigger loading more. setSelected moves the selection
 * from outside.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyKrCurrentLocationMapActivity;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;

import z8.MapSlideAdapter;

/** 地図上の物件を横スクロールで表示するview */
public class BuyKrMapSlideView extends FrameLayout implements MapSlideAdapter.Listener {

	/**
	 * The adapter starts with an empty list, so onScrolled returns immediately until it holds
	 * items.
	 */
	public final MapSlideAdapter adapter;
	public final LinearLayoutManager layoutManager;
	public MapSlideListener listener;
	/**
	 * -1 means no card is selected. It is updated as scrolling moves the midpoint over another
	 * card.
	 */
	public int selectedIndex = -1;

	/**
	 * Obtained on the first ACTION_DOWN and cleared for each later gesture rather than recreated.
	 */
	public VelocityTracker mVelocityTracker;


	public interface MapSlideListener {

	}

	// コンストラクタ
	public BuyKrMapSlideView(Context context) {
		this(context, null);
	}



	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (mVelocityTracker == null) {
				// Retrieve a new VelocityTracker object to watch the velocity of a motion.
				mVelocityTracker = VelocityTracker.obtain();
			} else {
				// Reset the velocity tracker back to its initial state.
				mVelocityTracker.clear();
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			mVelocityTracker.addMovement(ev);
			// With units of 1 the velocity is measured in pixels per millisecond.
			mVelocityTracker.computeCurrentVelocity(1);
        }
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (mVelocityTracker == null) {
				return super.onInterceptTouchEvent(ev);
			}
			float vecX = Math.abs(mVelocityTracker.getXVelocity());
			float vecY = mVelocityTracker.getYVelocity();
			// Fires on a mostly vertical downward flick. For example, x velocity 0.3 and y
			// velocity 2.5 px/ms resets the selection, while a y velocity of 0.8 does not.
			if (vecX < 1 && vecY > 1) {
				// 下に撫でたときは選択なしに戻す
				((BuyKrCurrentLocationMapActivity) listener).resetSelection();
				// Returning true intercepts the gesture, so the strip's children do not receive
				// the release.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * The adapter reports back to this view through MapSlideAdapter.Listener, and
	 * SlideScrollListener drives selection as the list scrolls.
	 */
	public BuyKrMapSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// レイアウトの読み込み
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buykrmapslideview, this);

		adapter = new MapSlideAdapter(context, new ArrayList<>(0), this);
		layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
		layoutManager.u1(LinearLayoutManager.HORIZONTAL);
		RecyclerView recyclerView = findViewById(R.id.ui_buy_buykrmapslideview_recyclerview);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.j(new SlideScrollListener());
		recyclerView.setAdapter(adapter);
	}

	/**
	 * @param listener
	 */
	public void setActionListener(MapSlideListener listener) {
		// The listener is cast to BuyKrCurrentLocationMapActivity in several places, so it must be
		// that activity.
		this.listener = listener;
	}



	// インナークラス

	public final class SlideScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			if (listener == null) return;

			// リスト表示が0件の場合は何もしない
			if (adapter.getItemCount() == 0) return;

			// 先頭の物件が完全に表示されている場合は何もしない
			LinearLayoutManager lm = layoutManager;
			View firstView = lm.g1(0, lm.J(), true, false);
			int lastPos = -1;
			if ((firstView == null ? -1 : jp.co.solnevan.android.suumo.R(firstView)) == 0) return;

			// 最後尾の物件が完全に表示されたら選択し、追加読み込みを要求する
			int itemCount = adapter.getItemCount();
			View lastView = lm.g1(lm.J() - 1, -1, true, false);
			if (lastView != null) {
				lastPos = jp.co.solnevan.android.suumo.R(lastView);
			}
			// Reaching the last item selects it directly and skips the midpoint search.
			if (lastPos == itemCount - 1) {
				adapter.setSelectedPosition(lastPos);
				selectedIndex = lastPos;
				PropertyListResponseDto.Item item = adapter.getItem(lastPos);
				BuyKrCurrentLocationMapActivity activity = (BuyKrCurrentLocationMapActivity) listener;
				if (!activity.itemHolder.items.isEmpty()) {
					activity.onItemSelected(item);
				}

				// More items are loaded only while the activity reports that more exist.
				if (((BuyKrCurrentLocationMapActivity) listener).hasMoreItems) {
					((BuyKrCurrentLocationMapActivity) listener).listFragment.loadMore(true);
				}
				return;
			}

			int fv = layoutManager.d1();
			int lv = layoutManager.e1();

			// 中央に位置する物件を調べる
			int centerX = layoutManager.s / 2;
			int selectIdx = selectedIndex;
			for (int i = fv; i <= lv; i++) {
				View c = layoutManager.D(i);

				int left = c.getLeft();
				int right = c.getRight();
				// The midpoint must lie strictly inside the card. With centerX at 540, a card
				// spanning 400 to 700 is chosen, while one ending exactly at 540 is not. If no
				// card matches, the previous index is kept.
				if (left < centerX && centerX < right) {
					selectIdx = i;
					break;
				}
			}

			// 選択が切り替わったら反映
			if (selectIdx != selectedIndex) {
				adapter.setSelectedPosition(selectIdx);
				selectedIndex = selectIdx;
				PropertyListResponseDto.Item item = adapter.getItem(selectIdx);
				BuyKrCurrentLocationMapActivity activity = (BuyKrCurrentLocationMapActivity) listener;
				if (!activity.itemHolder.items.isEmpty()) {
					activity.onItemSelected(item);
				}
			}
		}

	}

	public void setSelected(PropertyListResponseDto.Item item) {
		// 表示中の物件の幅
		int fv = layoutManager.d1();
		View v = layoutManager.D(fv);
		if(v == null) return;
		int childWidth = v.getWidth();
		// Uses the first visible card's width for all cards. With s at 1080 and a width of 600,
		// the offset is 540 − 300 = 240.
		int offset = (layoutManager.s / 2) - (childWidth / 2);
		// indexOf returns -1 for an item not in the adapter list, and that value is passed on
		// unchanged.
		int pos = adapter.items.indexOf(item);
		adapter.setSelectedPosition(pos);
		layoutManager.t1(pos, offset);
	}
}
