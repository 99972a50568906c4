/*
 * Routes a click on the menu view to its action listener: action 0 confirms, and every other value
 * closes.
 */
package app.matching.listeners;

import android.view.View;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListMenuView;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final MatchingPropertyListMenuView menuView;

    public MenuClickListener(MatchingPropertyListMenuView menuView, int action) {
        this.action = action;
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        // getActionListener is called on each click, so the current listener is used. A null
        // listener makes the click a no-op.
        switch (this.action) {
            case 0:
                MatchingPropertyListMenuView.ActionListener actionListener0 = this.menuView.getActionListener();
                if (actionListener0 != null) {
                    actionListener0.onConfirmClick();
                }
                break;
            default:
                MatchingPropertyListMenuView.ActionListener actionListener1 = this.menuView.getActionListener();
                if (actionListener1 != null) {
                    actionListener1.onCloseClick();
                }
                break;
        }
    }
}
