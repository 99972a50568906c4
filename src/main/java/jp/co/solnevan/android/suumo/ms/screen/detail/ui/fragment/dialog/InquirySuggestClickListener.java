/*
 * Handles clicks on the buttons of a suggestion popup dialog, with one instance per button holding
 * the dialog fragment and a kind code fixed at construction. Kind 0 only dismisses the dialog.
 * Kinds 1, 2 and any other value first call the matching DialogListener callback, if a listener is
 * set, and then dismiss.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog;

import android.view.View;

public final class InquirySuggestClickListener implements View.OnClickListener {
    public final RalvoVelSuggestPopupDialogFragment fragment;
    // Selects which dialog button this listener handles.
    public final int kind;

    public InquirySuggestClickListener(RalvoVelSuggestPopupDialogFragment ralvoVelSuggestPopupDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = ralvoVelSuggestPopupDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The kind is read on every click but never changes after construction. A value other than
        // 0, 1 or 2, such as 5, falls to the default branch and reports a visit click.
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return;
            case 1:
                {
                    RalvoVelSuggestPopupDialogFragment fragment = this.fragment;
                    RalvoVelSuggestPopupDialogFragment.DialogListener listener = fragment.getListener();
                    // A missing listener only skips the callback; the dialog is still dismissed
                    // below.
                    if (listener != null) {
                        listener.onQuickVisitClicked();
                    }
                    fragment.dismiss();
                    return;
                }
            case 2:
                {
                    RalvoVelSuggestPopupDialogFragment fragment = this.fragment;
                    RalvoVelSuggestPopupDialogFragment.DialogListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onInquiryClicked();
                    }
                    fragment.dismiss();
                    return;
                }
            default:
                {
                    RalvoVelSuggestPopupDialogFragment fragment = this.fragment;
                    RalvoVelSuggestPopupDialogFragment.DialogListener listener = fragment.getListener();
                    if (listener != null) {
                        listener.onVisitClicked();
                    }
                    fragment.dismiss();
                    return;
                }
        }
    }
}
