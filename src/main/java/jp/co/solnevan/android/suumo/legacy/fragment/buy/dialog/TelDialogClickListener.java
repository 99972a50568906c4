/*
 * Click listener for the tel dialog's buttons that sets a new Event wrapping Unit on the
 * fragment's view model, either its close event or its tel event, depending on which.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class TelDialogClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; the view model is fetched from the fragment on every click.
     */
    public final int which;
    public final BuyTelDialogFragment fragment;

    public TelDialogClickListener(BuyTelDialogFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the cancel button and sends closeEvent; any other value is the call button and sends telEvent.
        switch (this.which) {
            case 0:
                this.fragment.getViewModel().getCloseEvent().setValue(new Event(Unit.INSTANCE));
                return;
            default:
                this.fragment.getViewModel().getTelEvent().setValue(new Event(Unit.INSTANCE));
                return;
        }
    }
}
