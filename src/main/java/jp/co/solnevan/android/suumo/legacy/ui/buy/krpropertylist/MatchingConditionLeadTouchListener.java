/*
 * Watches touches on a matching condition lead view. When a finger is lifted, it tells the view's
 * listener which of the two lead controls was touched, together with the list index. Type 0 means
 * the first control and any other type the second.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist;

import android.view.MotionEvent;
import android.view.View;

public final class MatchingConditionLeadTouchListener implements View.OnTouchListener {

    public final BuyPropertyListMatchingConditionLeadView view;
    public final int index;
    public final int type;

    public MatchingConditionLeadTouchListener( BuyPropertyListMatchingConditionLeadView view, int index, int type) {
        this.type = type;
        this.view = view;
        this.index = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = this.index;
        BuyPropertyListMatchingConditionLeadView leadView = this.view;
        switch (type) {
            case 0:
                int defaultValue = BuyPropertyListMatchingConditionLeadView.DEFAULT_VALUE;
                // Only ACTION_UP triggers the callback, so ACTION_DOWN and ACTION_MOVE are ignored
                // and a tap reports once. A gesture ending in ACTION_CANCEL reports nothing.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    BuyPropertyListMatchingConditionLeadView.ActionListener listener = leadView.listener;
                    if (listener != null) {
                        listener.onLeadFirstSelected(index);
                    }
                }
                break;
            default:
                defaultValue = BuyPropertyListMatchingConditionLeadView.DEFAULT_VALUE;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    BuyPropertyListMatchingConditionLeadView.ActionListener listener = leadView.listener;
                    if (listener != null) {
                        listener.onLeadSecondSelected(index);
                    }
                }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
