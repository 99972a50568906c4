/*
 * Sets the map pager adapter's captionChecked flag on every touch, so the next checked change
 * counts as coming from the user. Both type branches behave the same.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class MylistMapTouchListener implements View.OnTouchListener {
    public final int type;
    public final MylistMapPagerAdapter adapter;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                this.adapter.setCaptionChecked(true);
                // Returning false lets the touch continue to the view, so the checkbox can still
                // toggle and fire its checked-change listener.
                return false;
            default:
                this.adapter.setCaptionChecked(true);
                return false;
        }
    }

    public MylistMapTouchListener(MylistMapPagerAdapter mylistMapPagerAdapter, int i) {
        this.type = i;
        this.adapter = mylistMapPagerAdapter;
    }
}
