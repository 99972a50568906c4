/*
 * Marks the adapter's bulk inquiry as checked on every touch event, whatever type was passed at
 * construction.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class MsPropertyListTouchListener implements View.OnTouchListener {
    public final int type;
    public final MsPropertyListAdapter adapter;

    public MsPropertyListTouchListener(MsPropertyListAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                adapter.setBulkInquiryChecked(true);
                // Returning false leaves the event unconsumed, so the view still runs its own
                // touch and click handling after the flag is set.
                return false;
            default:
                adapter.setBulkInquiryChecked(true);
                return false;
        }
    }
}
