/*
 * Routes a click to one of three callbacks on the OnConditionClickListener that the
 * matching-condition view holds, with the action fixed at construction choosing which. The
 * listener is looked up at click time, so one set after this object was built still gets the
 * click, and with no listener set the click does nothing.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui;

import android.view.View;

public final class KrPersonalizeTopConditionClickListener implements View.OnClickListener {
    public final int action;
    public final KrPersonalizeTopMatchingConditionViewX view;

    public KrPersonalizeTopConditionClickListener(KrPersonalizeTopMatchingConditionViewX krPersonalizeTopMatchingConditionViewX, int action) {
        this.action = action;
        this.view = krPersonalizeTopMatchingConditionViewX;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls onConditionClick, 1 calls onPreviousConditionClick, and any other value,
        // negative ones included, calls onSavedConditionClick.
        switch (this.action) {
            case 0:
                KrPersonalizeTopMatchingConditionViewX.OnConditionClickListener listener = this.view.getOnConditionClickListener();
                if (listener != null) {
                    listener.onConditionClick();
                    return;
                }
                return;
            case 1:
                KrPersonalizeTopMatchingConditionViewX.OnConditionClickListener listener2 = this.view.getOnConditionClickListener();
                if (listener2 != null) {
                    listener2.onPreviousConditionClick();
                    return;
                }
                return;
            default:
                KrPersonalizeTopMatchingConditionViewX.OnConditionClickListener listener3 = this.view.getOnConditionClickListener();
                if (listener3 != null) {
                    listener3.onSavedConditionClick();
                    return;
                }
                return;
        }
    }
}
