/*
 * Applies a sort option chosen in the map sort popup. The pair given at construction holds the
 * option, and a click passes its first element to the popup's controller and then closes the
 * popup.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view;

import android.view.View;

import kotlin.Pair;

import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapSortController;

public final class MsPropertyListMapSortItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MsPropertyListMapSortPopupWindow window;
    /**
     * Fixed at construction, so each listener stands for one option row. Only getFirst is read on
     * click.
     */
    public final Pair<String, String> item;

    public MsPropertyListMapSortItemClickListener(MsPropertyListMapSortPopupWindow msPropertyListMapSortPopupWindow, Pair pair, int kind) {
        this.kind = kind;
        this.window = msPropertyListMapSortPopupWindow;
        this.item = pair;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MsPropertyListMapSortPopupWindow window = this.window;
                MsPropertyListMapSortController controller = window.controller;
                // A null controller skips the sort, but the popup is still dismissed, so any click
                // closes the window.
                if (controller != null) {
                    controller.applySort(item.getFirst());
                }
                // Dismissing after applySort means the controller runs while the popup is still
                // showing.
                window.dismiss();
                return;
            }
            default: {
                MsPropertyListMapSortPopupWindow window = this.window;
                MsPropertyListMapSortController controller = window.controller;
                if (controller != null) {
                    // The same steps as kind 0: sort with the item's first element when a
                    // controller is set, then dismiss.
                    controller.applySort(item.getFirst());
                }
                window.dismiss();
                return;
            }
        }
    }
}
