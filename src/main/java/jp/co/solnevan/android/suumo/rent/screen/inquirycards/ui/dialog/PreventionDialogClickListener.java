/*
 * Routes a button click in the prevention dialog to a callback on the dialog fragment's listener,
 * then dismisses the fragment whether or not a listener is set.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog;

import android.view.View;

// One instance per dialog button; actionIndex selects which listener callback fires.
public final class PreventionDialogClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final RentInquiryCardsPreventionDialogFragment dialogFragment;

    public PreventionDialogClickListener(RentInquiryCardsPreventionDialogFragment dialogFragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.dialogFragment = dialogFragment;
    }

    @Override

    public final void onClick(View v) {

        // 0 maps to onDismissRequested, 1 maps to onConfirmClicked, and any other value, including
        // a negative one, maps to onCloseClicked. For example, an actionIndex of 5 calls
        // onCloseClicked.
        switch (actionIndex) {

            case 0:
                // getListener() is read twice, once for the null check and once for the call. When
                // no listener is set, the callback is skipped but dismiss() still runs.
                if (null != dialogFragment.getListener()) {
                    dialogFragment.getListener().onDismissRequested();
                }
                dialogFragment.dismiss();
                break;

            case 1:
                if (null != dialogFragment.getListener()) {
                    dialogFragment.getListener().onConfirmClicked();
                }
                dialogFragment.dismiss();
                break;

            default:
                if (null != dialogFragment.getListener()) {
                    dialogFragment.getListener().onCloseClicked();
                }
                dialogFragment.dismiss();
                break;
        }
    }
}
