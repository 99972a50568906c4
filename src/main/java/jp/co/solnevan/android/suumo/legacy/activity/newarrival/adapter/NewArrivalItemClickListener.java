/*
 * Opens an incomplete new-arrival item on click by passing the item variable bound at construction
 * to the adapter's activity. Both type branches make the same call.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;

public final class NewArrivalItemClickListener implements View.OnClickListener {
    public final int type;
    public final NewArrivalListAdapter adapter;
    public final NewArrivalActivity.IncompleteItemVariable variable;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The variable is captured when the listener is built, so a view rebound to a
                // different item needs a new listener before it opens that item.
                this.adapter.activity.openIncompleteItem(this.variable);
                return;
            default:
                this.adapter.activity.openIncompleteItem(this.variable);
                return;
        }
    }

    public NewArrivalItemClickListener(NewArrivalListAdapter newArrivalListAdapter, NewArrivalActivity.IncompleteItemVariable incompleteItemVariable, int i) {
        this.type = i;
        this.adapter = newArrivalListAdapter;
        this.variable = incompleteItemVariable;
    }
}
