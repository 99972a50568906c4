/*
 * Click handler for one recommended property in RentInquiryRecommendsView that reports to an
 * ActionListener by the item's property code. Kind 0 passes false to onItemCheckChanged and kind 1
 * passes true. Kind 2 and any other value call onItemDetailClick.
 */
package app.rent.inquiry;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView;

public final class RecommendClickListener implements View.OnClickListener {
    public final int kind;
    public final RentInquiryRecommendsView.ActionListener listener;
    /**
     * Supplies getPropertyCd. It is read at click time, so the code sent is the one it holds at
     * that moment.
     */
    public final RentInquiryRecommendsView.RecommendVariable variable;

    public RecommendClickListener(RentInquiryRecommendsView.ActionListener actionListener, RentInquiryRecommendsView.RecommendVariable recommendVariable, int kind) {
        this.kind = kind;
        this.listener = actionListener;
        this.variable = recommendVariable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RentInquiryRecommendsView.RecommendVariable recommendVariable = this.variable;
        RentInquiryRecommendsView.ActionListener actionListener = this.listener;
        switch (this.kind) {
            case 0:
                int i = RentInquiryRecommendsView.DEFAULT_INDEX;
                // The listener is captured at construction and may be null. A null listener makes
                // every kind a no-op.
                if (actionListener != null) {
                    // The second argument is false here and true for kind 1; nothing else differs
                    // between the two branches.
                    actionListener.onItemCheckChanged(recommendVariable.getPropertyCd(), false);
                    return;
                }
                return;
            case 1:
                int i2 = RentInquiryRecommendsView.DEFAULT_INDEX;
                if (actionListener != null) {
                    actionListener.onItemCheckChanged(recommendVariable.getPropertyCd(), true);
                    return;
                }
                return;
            case 2:
                int i3 = RentInquiryRecommendsView.DEFAULT_INDEX;
                if (actionListener != null) {
                    actionListener.onItemDetailClick(recommendVariable.getPropertyCd());
                    return;
                }
                return;
            default:
                int i4 = RentInquiryRecommendsView.DEFAULT_INDEX;
                if (actionListener != null) {
                    actionListener.onItemDetailClick(recommendVariable.getPropertyCd());
                    return;
                }
                return;
        }
    }
}
