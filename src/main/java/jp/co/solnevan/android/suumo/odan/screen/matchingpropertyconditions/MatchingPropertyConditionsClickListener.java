/*
 * Reacts to taps on the property-conditions screen, with the mode given at construction choosing
 * the action. Modes 0 and 1 first send a beacon through the analytics object's BkRepository. After
 * that, 0 posts a clear-conditions event on the view model and 1 closes the activity. Mode 2 calls
 * search(false), and every other mode calls search(true).
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.util.Event;

import kotlin.Unit;

public final class MatchingPropertyConditionsClickListener implements View.OnClickListener {

    // Selects which button this listener handles.
    public final int mode;

    /**
     * The view model is looked up through the activity on every tap, so the listener uses whatever
     * view model the activity holds at that time.
     */
    public final MatchingPropertyConditionsActivity activity;

    public MatchingPropertyConditionsClickListener(MatchingPropertyConditionsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MatchingPropertyConditionsActivity activity = this.activity;
        switch (mode) {
            case 0:
                MatchingPropertyConditionsViewModel viewModel = activity.getViewModel();
                MatchingPropertyConditionsAnalytics analytics = viewModel.getAnalytics();
                BeaconData beaconData = new BeaconData(MatchingPropertyConditionsAnalytics.class);
                analytics.getBkRepository().trackEventBeacon("TapConditionClear", beaconData);
                // The event carries no data, so Unit.INSTANCE serves as its payload.
                viewModel.getClearConditionsEvent().postValue(new Event<>(Unit.INSTANCE));
                return;
            case 1:
                MatchingPropertyConditionsAnalytics analytics2 = activity.getViewModel().getAnalytics();
                BeaconData beaconData2 = new BeaconData(MatchingPropertyConditionsAnalytics.class);
                analytics2.getBkRepository().trackEventBeacon("TapClose", beaconData2);
                // The beacon is sent before finish, so the close tap is recorded before the
                // activity begins to end.
                activity.finish();
                return;
            case 2:
                activity.getViewModel().search(false);
                return;
            // Every mode except 0, 1 and 2 lands here, for example 3 or -1, and searches with
            // true.
            default:
                activity.getViewModel().search(true);
                return;
        }
    }
}
