/*
 * Routes clicks from SearchHistoryFragment's views by the action code fixed at construction. Code
 * 0 opens the home tab. Code 1 and every other code send a tap beacon and open the saved-condition
 * list, differing only in the event name. The fragment passes 0 for its search button, 1 for the
 * list header text and 2 for the snackbar action.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public final class SearchHistoryClickListener implements View.OnClickListener {

    public final int action;
    public final SearchHistoryFragment fragment;

    public SearchHistoryClickListener(final SearchHistoryFragment searchHistoryFragment, int action) {
        this.action = action;
        this.fragment = searchHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                SearchHistoryFragment.openHomeTab(fragment);
                break;
            case 1:
                // ビーコン送信
                final BeaconData beaconData = new BeaconData(fragment.getClass());
                BeaconTracker.trackEvent(fragment.activity, "TapShowSavedCondition", beaconData, 0);

                fragment.openMyconditionList();
                break;
            // Reached by code 2 from the snackbar action and by any other code except 0 and 1.
            default:
                // ビーコン送信
                final BeaconData beaconData1 = new BeaconData(fragment.getClass());
                BeaconTracker.trackEvent(fragment.activity, "TapConfirmButton", beaconData1, 0);

                fragment.openMyconditionList();
                break;
        }
    }
}
