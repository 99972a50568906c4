/*
 * Forwards a click on the preset appeal inquiry button to its listener's onAction. Both branches
 * make that call, so the type value does not change what happens.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail;

import android.view.View;

public final class PresetAppealInquiryClickListener implements View.OnClickListener {
    public final KrPropertyDetailPresetAppealInquiryButtonView.ActionListener listener;
    public final int type;

    public PresetAppealInquiryClickListener(KrPropertyDetailPresetAppealInquiryButtonView.ActionListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Each click calls onAction exactly once, whether type is 0 or any other value.
        switch (type) {
            case 0:
                int defaultValue = KrPropertyDetailPresetAppealInquiryButtonView.defaultValue;
                listener.onAction();
                return;
            default:
                defaultValue = KrPropertyDetailPresetAppealInquiryButtonView.defaultValue;
                listener.onAction();
        }
    }
}
