/*
 * Handles clicks on the buttons of a suggestion dialog fragment, with one instance per button and
 * a kind code fixed at construction. Kind 0 only dismisses the fragment. Kinds 1, 2 and the
 * default pass the clicked view's tag, as a string, to the inquiry, quick-visit or visit callback,
 * and then dismiss.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog;

import android.view.View;

public final class TelCancelSuggestClickListener implements View.OnClickListener {
    public final MsTelCancelSuggestDialogFragment fragment;
    // Selects which dialog button this listener handles.
    public final int kind;

    public TelCancelSuggestClickListener(MsTelCancelSuggestDialogFragment msTelCancelSuggestDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = msTelCancelSuggestDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                {
                    MsTelCancelSuggestDialogFragment fragment = this.fragment;
                    MsTelCancelSuggestDialogFragment.DialogListener listener = fragment.getListener();
                    if (listener != null) {
                        // Precondition: every button wired to a non-zero kind must carry a tag.
                        // Its string form is the only argument passed to the listener, and a null
                        // tag would throw here before the dismiss call is reached.
                        listener.onInquiryClicked(view.getTag().toString());
                    }
                    // Dismissal follows the callback and runs whether or not a listener is set.
                    fragment.dismiss();
                    return;
                }
            case 2:
                {
                    MsTelCancelSuggestDialogFragment fragment = this.fragment;
                    MsTelCancelSuggestDialogFragment.DialogListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onQuickVisitClicked(view.getTag().toString());
                    }
                    fragment.dismiss();
                    return;
                }
            default:
                {
                    MsTelCancelSuggestDialogFragment fragment = this.fragment;
                    MsTelCancelSuggestDialogFragment.DialogListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onVisitClicked(view.getTag().toString());
                    }
                    fragment.dismiss();
                    return;
                }
        }
    }
}
