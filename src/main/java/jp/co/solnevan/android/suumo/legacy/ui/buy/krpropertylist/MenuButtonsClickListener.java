/*
 * Forwards clicks on the property list menu buttons to the view's action listener. Type 0 means
 * condition save, and any other type means condition change.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist;

import android.view.View;

public final class MenuButtonsClickListener implements View.OnClickListener {
    public final KrPropertyListMenuButtonsView view;
    public final int type;

    public MenuButtonsClickListener(KrPropertyListMenuButtonsView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Read from the view on each click, so a listener set after construction is used.
                // A null listener makes the click do nothing.
                KrPropertyListMenuButtonsView.ActionListener listener = this.view.actionListener;
                if (listener != null) {
                    listener.onConditionSaveClicked();
                }
                return;
            default:
                listener = this.view.actionListener;
                if (listener != null) {
                    listener.onConditionChangeClicked();
                }
        }
    }
}
