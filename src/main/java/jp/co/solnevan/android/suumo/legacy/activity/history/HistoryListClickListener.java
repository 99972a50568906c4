/*
 * One click listener class for HistoryListActivity views, told apart by the action code fixed at
 * construction. Every case of the switch, 0 through 6 and the default, calls handleActionClick, so
 * the result is the same for any code and no value is rejected.
 */
package jp.co.solnevan.android.suumo.legacy.activity.history;

import android.view.View;

public final class HistoryListClickListener implements View.OnClickListener {
    public final int action;
    public final HistoryListActivity activity;

    /**
     * Takes the activity first and the action code second, the reverse of the field order.
     */
    public HistoryListClickListener(HistoryListActivity historyListActivity, int i) {
        this.action = i;
        this.activity = historyListActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryListActivity historyListActivity = this.activity;
        switch (this.action) {
            case 0:
                historyListActivity.handleActionClick();
                return;
            case 1:
                historyListActivity.handleActionClick();
                return;
            case 2:
                historyListActivity.handleActionClick();
                return;
            case 3:
                historyListActivity.handleActionClick();
                return;
            case 4:
                historyListActivity.handleActionClick();
                return;
            case 5:
                historyListActivity.handleActionClick();
                return;
            case 6:
                historyListActivity.handleActionClick();
                return;
            default:
                historyListActivity.handleActionClick();
                return;
        }
    }
}
