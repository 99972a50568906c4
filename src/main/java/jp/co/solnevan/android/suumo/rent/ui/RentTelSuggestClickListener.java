/*
 * Click listener for the call suggestion dialog that sends a result to the fragment and then
 * dismisses it: FINISH for clickType 0, CONTINUE for any other value.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import android.view.View;

public final class RentTelSuggestClickListener implements View.OnClickListener {
    public final RentTelSuggestDialogFragment fragment;
    public final int clickType;

    public RentTelSuggestClickListener(RentTelSuggestDialogFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                // The result is sent before dismiss, and the default branch keeps the same order.
                fragment.sendResult(RentTelSuggestDialogFragment.ResultKey.FINISH);
                fragment.dismiss();
                break;
            }
            default: {
                fragment.sendResult(RentTelSuggestDialogFragment.ResultKey.CONTINUE);
                fragment.dismiss();
                break;
            }
        }
    }
}
