/*
 * Routes taps on the condition modal's buttons to static handlers of the modal view: kind 0 goes
 * to the close handler, and any other kind goes to the search handler.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal;

import android.view.View;

public final class MatchingPropertyListConditionModalClickListener implements View.OnClickListener {
    // Selects which of the modal's buttons this listener serves.
    public final int kind;
    public final MatchingPropertyListConditionModalView view;

    public MatchingPropertyListConditionModalClickListener(MatchingPropertyListConditionModalView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // this.view is required because the onClick parameter named view shadows the
                // field; the tapped View is never used.
                MatchingPropertyListConditionModalView.onCloseTapped(this.view);
                return;
            default:
                MatchingPropertyListConditionModalView.onSearchTapped(this.view);
                return;
        }
    }
}
