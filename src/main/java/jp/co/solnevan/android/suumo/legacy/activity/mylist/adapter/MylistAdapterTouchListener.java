/*
 * Sets the list adapter's pendingFlag whenever a touch reaches the view, and both type branches do
 * the same thing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class MylistAdapterTouchListener implements View.OnTouchListener {
    public final int type;
    public final MylistAdapter adapter;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                this.adapter.pendingFlag = true;
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // handling, including clicks.
                return false;
            default:
                this.adapter.pendingFlag = true;
                return false;
        }
    }

    public MylistAdapterTouchListener(MylistAdapter mylistAdapter, int i) {
        this.type = i;
        this.adapter = mylistAdapter;
    }
}
