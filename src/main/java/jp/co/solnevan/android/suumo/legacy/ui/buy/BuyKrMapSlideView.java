/*
 * Shows a horizontal list of property cards and reports what the user does with it through
 * ActionListener. As the user scrolls, the scroll listener picks the card lying across the
 * horizontal center, marks it in the adapter, reports it and sends one impression beacon per
 * position. loggedPositions and selectedPosition are the state it shares with setSelected, which
 * works the other way and scrolls a given item to the center. Touch interception tracks each
 * gesture's velocity and reports a downward fling as a swipe down instead of passing it to the
 * list. The swipe path calls the listener without checking it, so setActionListener must run
 * before the first gesture.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto.Item;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository;
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyKrMapSlideAdapter;

public class BuyKrMapSlideView extends FrameLayout implements BuyKrMapSlideAdapter.ActionListener {

    /**
     * Starts empty; its items list holds the cards, and both setSelected and the scroll listener
     * index into it by position.
     */
    public final BuyKrMapSlideAdapter adapter;
    public ActionListener actionListener;
    public final LinearLayoutManager layoutManager;
    public VelocityTracker velocityTracker;
    /**
     * Positions whose impression beacon was already sent in the current pass, boxed as Integer; it
     * keeps a card from being logged twice until the list returns to its start.
     */
    public final ArrayList loggedPositions;
    /**
     * Position of the card last picked by the scroll listener; -1 means none yet, so the first
     * card found under the center always counts as a change.
     */
    public int selectedPosition;

    public BuyKrMapSlideView(Context context) {
        this(context, null);
    }

    public BuyKrMapSlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loggedPositions = new ArrayList();
        selectedPosition = -1;

        // Inflating into this view attaches the layout, so the list can be looked up right after.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buykrmapslideview, this);

        new BrowsedRepository(context);
        adapter = new BuyKrMapSlideAdapter(context, new ArrayList(0), this);
        layoutManager = new LinearLayoutManager(context);
        // Cards run left to right, which is why selection below is judged on x coordinates only.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ui_buy_buykrmapslideview_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new MyOnScrollListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds an impression event for one card: a fixed page name and page id, a page id segment
     * replaced from the item's shubetsu, and its position and projectCd as parameters. Callers add
     * the position to loggedPositions themselves, so this method does not dedupe.
     */
    public final void sendImpressionBeacon(Item item, int position) {
        String positionParameter = String.valueOf(position);
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageName = "\u5730\u56f3\u304b\u3089\u63a2\u3059";
        beaconData.pageId = "06-HON-XXX-LIST-0001";
        beaconData.replacePageIdSegment(item.shubetsu);
        beaconData.params.add(new Param("cassette_position", positionParameter));
        beaconData.params.add(new Param("nc", item.projectCd));
        BeaconTracker.trackEvent(getContext(), "SerpsImpression", beaconData, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // The tracker is created once, reused, and cleared at the start of each gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
        }

        // Velocity is computed per millisecond, so the thresholds below are in pixels per ms.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only move events are fed in, and velocity is recomputed after each one so it is
            // current when the finger lifts.
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1);
        }

        // A mostly vertical downward fling is taken as a swipe down and consumed
        // here instead of reaching the list. For example, x 0.3 and y 1.5 px/ms (1500 px/s) counts
        // as one.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tracker is null here only if no down event was seen since the view was detached;
            // the event then goes on as usual.
            if (velocityTracker == null) {
                return super.onInterceptTouchEvent(event);
            }
            if (Math.abs(velocityTracker.getXVelocity()) < 1.0F
                    && velocityTracker.getYVelocity() > 1.0F) {
                // Returning true also takes the rest of the gesture away from the list.
                actionListener.onSwipeDown();
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            // Recycling hands the tracker back to the system pool; nulling it makes the next down
            // event obtain a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Scrolls so the given item's card sits centered. With a list 1080 wide and a card 800 wide, the
     * offset is 540 - 400 = 140. Nothing happens if no card view is laid out yet.
     */
    public void setSelected(Item item) {
        // The first visible card's width stands in for every card's width in the offset below.
        View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

        if (view == null)
            return;

        int itemWidth = view.getWidth();
        LinearLayoutManager layoutManager2 = layoutManager;
        int offset = layoutManager2.getWidth() / 2 - itemWidth / 2;
        BuyKrMapSlideAdapter adapter1 = adapter;
        // indexOf compares with equals, so the item must match one held by the adapter.
        int index = adapter1.items.indexOf(item);
        adapter1.postSelectedPosition(index);

        // Position 0 is logged here because the scroll listener returns early while position 0 is
        // fully visible and so never logs it itself; other positions are left to the scroll
        // listener.
        if (index == 0 && !loggedPositions.contains(index)) {
            BuyKrMapSlideAdapter adapter2 = adapter;
            Item item1 = (Item) adapter2.items.get(index);
            sendImpressionBeacon(item1, index);
            loggedPositions.add(index);
        }
        LinearLayoutManager layoutManager3 = layoutManager;
        // The offset is measured from the list's left edge, so the card's left edge lands that
        // many pixels in and the card sits centered.
        layoutManager3.scrollToPositionWithOffset(index, offset);
    }


    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With no listener or no cards there is nothing to report.
            if (actionListener == null || adapter.items.size() == 0) {
                return;
            }

            LinearLayoutManager manager = layoutManager;
            int first = manager.findFirstCompletelyVisibleItemPosition();

            // When no card before the first is cut off (position 0 fully visible), the logged set is cleared so that impressions are sent again on
            // the next pass.
            if (first == 0) {
                loggedPositions.clear();
                return;
            }

            int lastVisible = manager.findLastCompletelyVisibleItemPosition();
            // When the last card is fully visible it is selected outright, even if it is not under
            // the center, and the listener is told scrolling has settled; no beacon is sent on
            // this path.
            if (lastVisible == adapter.items.size() - 1) {
                BuyKrMapSlideAdapter adapter1 = adapter;
                Item item = (Item) adapter1.items.get(lastVisible);
                adapter.postSelectedPosition(lastVisible);
                selectedPosition = lastVisible;
                actionListener.onItemFocused(item);
                actionListener.onScrollSettled();
                return;
            }

            int first1 = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // For example, a list 1080 wide gives 540, and a card spanning 400 to 1200 is picked
            // because its left is below 540 and its right above it.
            int centerX = layoutManager.getWidth() / 2;
            int newPosition = selectedPosition;

            // the item lying across the horizontal center becomes the selected one
            for (int j = first1; j <= last; j++) {
                View v = layoutManager.findViewByPosition(j);
                if (v.getLeft() < centerX && centerX < v.getRight()) {
                    newPosition = j;
                    break;
                }
            }

            // The listener hears only about changes, so small scrolls within one card send
            // nothing.
            if (newPosition != selectedPosition) {
                adapter.postSelectedPosition(newPosition);
                selectedPosition = newPosition;
                if (!loggedPositions.contains(selectedPosition)) {
                    Item item = (Item) adapter.items.get(selectedPosition);
                    sendImpressionBeacon(item, selectedPosition);
                    loggedPositions.add(selectedPosition);
                }
                Item item = (Item) adapter.items.get(newPosition);
                actionListener.onItemFocused(item);
            }
        }
    }


    /**
     * The view calls onItemFocused, onScrollSettled and onSwipeDown on it.
     */
    public interface ActionListener {

        void onItemClicked(Item item);

        boolean onItemToggled(Item item, boolean chk);

        void onItemFocused(Item item);

        void onScrollSettled();

        void onSwipeDown();
    }
}
