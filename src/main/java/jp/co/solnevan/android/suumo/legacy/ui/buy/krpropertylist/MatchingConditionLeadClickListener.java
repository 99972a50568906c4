/*
 * Reads the two spinners of a matching condition lead view and reports their selections, together
 * with the list index, to the view's listener. Type 0 reports them as the first range and any
 * other type as the second. Both branches read otonaSpinner as the from value and kodomoSpinner as
 * the to value.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist;

import android.view.View;

import jp.co.solnevan.android.suumo.databinding.BuyPropertyListMatchingConditionLeadBinding;

public final class MatchingConditionLeadClickListener implements View.OnClickListener {
    public final BuyPropertyListMatchingConditionLeadBinding binding;
    public final BuyPropertyListMatchingConditionLeadView view;
    public final int index;
    public final int type;

    public MatchingConditionLeadClickListener(BuyPropertyListMatchingConditionLeadBinding binding, BuyPropertyListMatchingConditionLeadView view, int index, int type) {
        this.type = type;
        this.binding = binding;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // In the default branch, the local named from ends up holding kodomoSpinner's value, which
        // is passed as the second range's to value.
        int index = this.index;
        BuyPropertyListMatchingConditionLeadView leadView = this.view;
        Integer from = null;
        Integer to = null;
        BuyPropertyListMatchingConditionLeadBinding leadBinding = this.binding;
        switch (type) {
            case 0:
                int defaultValue = BuyPropertyListMatchingConditionLeadView.DEFAULT_VALUE;
                // getSelectedItem returns an Object, and only an Integer is accepted. A null
                // selection or an item of another type ends the click here without any callback.
                Object secondObject = leadBinding.otonaSpinner.getSelectedItem();
                Integer first = null;
                if (secondObject instanceof Integer) {
                    first = (Integer) secondObject;
                }
                if (first != null) {
                    int mFirstFrom = first;

                    secondObject = leadBinding.kodomoSpinner.getSelectedItem();
                    if (secondObject instanceof Integer) {
                        to = (Integer) secondObject;
                    }
                    // Both spinners must hold Integer items. For example, otona 2 and kodomo 1
                    // with type 0 give onLeadFirstRangeSelected(index, 2, 1).
                    if (to != null) {
                        int mFirstTo = to;

                        // The listener is read at click time, and the call is skipped when it is
                        // null.
                        BuyPropertyListMatchingConditionLeadView.ActionListener listener = leadView.listener;
                        if (listener != null) {
                            listener.onLeadFirstRangeSelected(index, mFirstFrom, mFirstTo);
                        }
                    }
                }
                break;
            default:
                defaultValue = BuyPropertyListMatchingConditionLeadView.DEFAULT_VALUE;
                // Same checks as type 0, but the pair goes to the second range callback. Otona 3
                // and kodomo 0 give onLeadSecondRangeSelected(index, 3, 0).
                secondObject = leadBinding.otonaSpinner.getSelectedItem();
                Integer second = null;
                if (secondObject instanceof Integer) {
                    second = (Integer) secondObject;
                }
                if (second != null) {
                    int mSecondFrom = second;

                    secondObject = leadBinding.kodomoSpinner.getSelectedItem();
                    if (secondObject instanceof Integer) {
                        from = (Integer) secondObject;
                    }
                    if (from != null) {
                        int mSecondTo = from;

                        BuyPropertyListMatchingConditionLeadView.ActionListener listener = leadView.listener;
                        if (listener != null) {
                            listener.onLeadSecondRangeSelected(index, mSecondFrom, mSecondTo);
                        }
                    }
                }
        }
    }
}
