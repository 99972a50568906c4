/*
 * Routes a click to the view model of the fragment held by the adapter's listener, with the action
 * picked by the type fixed at construction: 0 calls the primary action, 1 the secondary action,
 * and any other value posts an event on otherActionEvent.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class MylistAdapterActionListener implements View.OnClickListener {
    public final int type;
    public final MylistAdapter adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.adapter.getListener().fragment.getViewModel().onPrimaryActionClick();
                return;
            case 1:
                this.adapter.getListener().fragment.getViewModel().onSecondaryActionClick();
                return;
            default:
                // Each click creates a new Event around Unit, so observers get a distinct object
                // every time even though the payload never changes.
                this.adapter.getListener().fragment.getViewModel().otherActionEvent.setValue(new Event<>(Unit.INSTANCE));
                return;
        }
    }

    public MylistAdapterActionListener(MylistAdapter mylistAdapter, int i) {
        this.type = i;
        this.adapter = mylistAdapter;
    }
}
