package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

/**
 * Routes a click on a comparison item to the adapter's listener. The item's property code is
 * captured when the listener is created, not read from the view.
 */
public final class ComparisonItemClickListener implements View.OnClickListener {
    public final MsPropertyDetailComparisonViewAdapter adapter;
    public final MsPropertyDetailComparisonView.ItemVariable item;
    // 0 adds the item as a comparison target, anything else removes it.
    public final int kind;

    public ComparisonItemClickListener(MsPropertyDetailComparisonViewAdapter msPropertyDetailComparisonViewAdapter, MsPropertyDetailComparisonView.ItemVariable itemVariable, int kind) {
        this.kind = kind;
        this.adapter = msPropertyDetailComparisonViewAdapter;
        this.item = itemVariable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The adapter's listener has no null check, so it must be set before any click. A
                // null listener throws NullPointerException.
                this.adapter.getListener().onTargetAdded(this.item.getProjectCd(), "", "", "");
                return;
            default:
                this.adapter.getListener().onTargetRemoved(this.item.getProjectCd(), "", "", "");
                return;
        }
    }
}
