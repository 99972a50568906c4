/*
 * Lets one OnTouchListener class serve several screens: the kind fixed at construction chooses how
 * the target is cast and what a touch does to it. Kinds 0, 2, 3 and 4 only set a flag or enable
 * something and return false, so the view still gets the event, while kind 1 and unmatched kinds
 * consume it, and kind 5 returns whatever its GestureDetectorCompat answers.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.history.HistoryTopCardView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter.MsPropertyListMapCarouselAdapter;
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment.MsStationChoiceFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * Its runtime type must match kind; each case casts it unchecked, so a mismatch throws
     * ClassCastException on the first touch.
     */
    public final Object target;

    public TouchDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            // Kinds 0, 2 and 4 act on every event, whatever its action, down and up included.
            case 0:
                HistoryTopCardView historyTopCardView = (HistoryTopCardView) obj;
                historyTopCardView.ignoreCheckedCallback = true;
                break;
            case 1:
                ((MylistMapCarouselView) obj).handleBottomSheetTouch(motionEvent);
                return true;
            case 2:
                ((MsPropertyListMapCarouselAdapter) obj).setSelectionEnabled(true);
                break;
            case 3:
                // Only the first move enables the scroll bar, and the
                // event is never consumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    RecyclerView recyclerView = (RecyclerView) obj;
                    if (!recyclerView.isHorizontalScrollBarEnabled()) {
                        recyclerView.setHorizontalScrollBarEnabled(true);
                        break;
                    }
                }
                break;
            case 4:
                ((MsStationChoiceFragment) obj).setPending(true);
                break;
            case 5:
                int i = RentInquiryInputActivity.DEFAULT_STATE;
                return ((GestureDetectorCompat) obj).onTouchEvent(motionEvent);
            // Unmatched kinds, negatives included, treat the target as a Kotlin two-argument
            // function given the view and event; its return value is ignored and the touch is
            // always consumed.
            default:
                int i2 = MatchingConditionPriceActivity.DEFAULT_PAGE_INDEX;
                ((kotlin.jvm.functions.Function2<View, MotionEvent, ?>) obj).invoke(v, motionEvent);
                return true;
        }
        return false;
    }
}
