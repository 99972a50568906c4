/*
 * Handles three kinds of toolbar click on the map list screen, picked by the kind fixed at
 * construction. 0 closes the screen through finishWithResult, and 1 clears the map selection and
 * refreshes the view model. Any other value sends a ConditionButton event beacon and posts a
 * transition carrying the current search condition.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData;
import jp.co.solnevan.android.suumo.legacy.util.Event;

public final class MsPropertyListMapClickListener implements View.OnClickListener {
    // Selects which of the toolbar actions this instance runs.
    public final int kind;
    public final MsPropertyListMapActivity activity;

    public MsPropertyListMapClickListener(MsPropertyListMapActivity msPropertyListMapActivity, int kind) {
        this.kind = kind;
        this.activity = msPropertyListMapActivity;
    }

    @Override
    public final void onClick(View view) {
        MsPropertyListMapActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finishWithResult();
                return;
            case 1: {
                // The map view and view model are read from the activity at click time, so both
                // must exist before this button can be pressed.
                activity.getMapView().clearSelection();
                // The false argument goes straight to the view model's refresh, and the selection
                // is cleared first.
                activity.getViewModel().refresh(false);
                return;
            }
            default: {
                MsPropertyListMapViewModel model = activity.getViewModel();
                MsPropertyListMapAnalytics analytics = model.getAnalytics();
                BeaconData data = MsPropertyListMapAnalytics.Companion.createBeaconData();
                // The beacon is sent before the transition value is set, so tracking happens
                // whatever the transition's observers then do.
                BkRepository.Companion.trackEventBeacon(analytics.getBkRepository(), "ConditionButton", data);
                // Each click builds a fresh Event around a TransitionData holding the condition as
                // it is at click time.
                model.getConditionTransition().setValue(new Event<>(new TransitionData<>(model.currentCondition())));
                return;
            }
        }
    }
}
