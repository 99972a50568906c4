/*
 * Click listener that sets a new one-shot Event wrapping Unit on the fragment's view model, either
 * its close event or its inquiry event, depending on which.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class InquirySuggestClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance serves one button; getViewModel() is called again on
     * every click.
     */
    public final int which;
    public final BuyInquirySuggestDialogFragmentX fragment;

    public InquirySuggestClickListener(BuyInquirySuggestDialogFragmentX fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the close button and sends closeEvent; any other value is the inquiry button and sends inquiryEvent.
        switch (this.which) {
            case 0:
                this.fragment.getViewModel().getCloseEvent().setValue(new Event(Unit.INSTANCE));
                return;
            default:
                this.fragment.getViewModel().getInquiryEvent().setValue(new Event(Unit.INSTANCE));
                return;
        }
    }
}
