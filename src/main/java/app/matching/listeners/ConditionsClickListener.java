/*
 * Routes a click on the conditions view to its action listener: action 0 scrolls left, and any
 * other value opens the conditions.
 */
package app.matching.listeners;

import android.view.View;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView;

public final class ConditionsClickListener implements View.OnClickListener {
    public final int action;
    public final MatchingPropertyListConditionsView conditionsView;

    public ConditionsClickListener(MatchingPropertyListConditionsView conditionsView, int action) {
        this.action = action;
        this.conditionsView = conditionsView;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read from the view at click time, not at construction, so a listener set
        // later is still used. When none is set, the click does nothing.
        switch (this.action) {
            case 0:
                MatchingPropertyListConditionsView.ActionListener actionListener0 = this.conditionsView.actionListener;
                if (actionListener0 != null) {
                    actionListener0.onScrollLeft();
                }
                break;
            default:
                MatchingPropertyListConditionsView.ActionListener actionListener1 = this.conditionsView.actionListener;
                if (actionListener1 != null) {
                    actionListener1.onConditionsClick();
                }
                break;
        }
    }
}
