/*
 * Sends a tap on one of three menu items in a list/map menu view to that view's action listener.
 * Kind 0 calls onSearchConditionClick, 1 calls onConditionSaveClick, and any other value calls
 * onPropertyListClick. A tap does nothing while the view has no action listener.
 */
package app.sylefen.menu;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.view.SyleFenMenuView;

public final class ListMapMenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its actionListener is looked up on each tap, so a listener set after construction is the one
     * used.
     */
    public final SyleFenMenuView view;

    public ListMapMenuClickListener(SyleFenMenuView syleFenMenuView, int kind) {
        this.kind = kind;
        this.view = syleFenMenuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SyleFenMenuView.ActionListener actionListener = this.view.actionListener;
                if (actionListener != null) {
                    actionListener.onSearchConditionClick();
                    return;
                }
                return;
            case 1:
                SyleFenMenuView.ActionListener actionListener2 = this.view.actionListener;
                if (actionListener2 != null) {
                    actionListener2.onConditionSaveClick();
                    return;
                }
                return;
            // Kind 2 and any other value land here.
            default:
                SyleFenMenuView.ActionListener actionListener3 = this.view.actionListener;
                if (actionListener3 != null) {
                    actionListener3.onPropertyListClick();
                    return;
                }
                return;
        }
    }
}
