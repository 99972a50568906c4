/*
 * Handles clicks on the three buttons of the map menu view, picked by kind. 0 opens the condition
 * screen, 1 asks to add a condition, and any other value switches to the list view. Each branch
 * first checks that the menu is shown and not animating. It then sends a named event beacon
 * through the analytics object's BkRepository and sets a value on one of the menu view model's
 * observable fields.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData;
import jp.co.solnevan.android.suumo.legacy.util.Event;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapAnalytics;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel.MsPropertyListMapMenuViewModel;

public final class MsPropertyListMapMenuClickListener implements View.OnClickListener {
    // Selects which of the menu buttons this instance handles.
    public final int kind;
    public final MsPropertyListMapMenuView view;

    public MsPropertyListMapMenuClickListener(MsPropertyListMapMenuView msPropertyListMapMenuView, int kind) {
        this.kind = kind;
        this.view = msPropertyListMapMenuView;
    }

    @Override
    public final void onClick(View view) {
        // The menu view is read from the field, because the onClick parameter, also called view,
        // is the clicked button and is not used.
        MsPropertyListMapMenuView menuView = this.view;
        switch (this.kind) {
            case 0: {
                // A tap while the menu is hidden or mid-animation is dropped silently, so it
                // neither logs a beacon nor changes any view model value.
                if (menuView.isShown() && !menuView.getAnimating()) {
                    MsPropertyListMapMenuViewModel viewModel = menuView.getViewModel();
                    MsPropertyListMapAnalytics analytics = viewModel.analytics;
                    BeaconData data = MsPropertyListMapAnalytics.Companion.createBeaconData();
                    // Tracking comes before setValue, so the beacon is sent whatever the condition
                    // transition's observers then do.
                    BkRepository.Companion.trackEventBeacon(analytics.getBkRepository(), "ConditionButton", data);
                    // The condition is read at click time, so the transition carries the view
                    // model's current condition rather than one captured when the listener was
                    // made.
                    viewModel.getConditionTransition().setValue(new Event<>(new TransitionData<>(viewModel.currentCondition())));
                }
                return;
            }
            case 1: {
                if (menuView.isShown() && !menuView.getAnimating()) {
                    MsPropertyListMapMenuViewModel viewModel = menuView.getViewModel();
                    MsPropertyListMapAnalytics analytics = viewModel.analytics;
                    BeaconData data = MsPropertyListMapAnalytics.Companion.createBeaconData();
                    // Logged as AddCondition. Unlike the other two branches, this one carries no
                    // condition, only Boolean.TRUE inside the Event.
                    BkRepository.Companion.trackEventBeacon(analytics.getBkRepository(), "AddCondition", data);
                    viewModel.getAddConditionEvent().setValue(new Event<>(Boolean.TRUE));
                }
                return;
            }
            default: {
                if (menuView.isShown() && !menuView.getAnimating()) {
                    MsPropertyListMapMenuViewModel viewModel = menuView.getViewModel();
                    MsPropertyListMapAnalytics analytics = viewModel.analytics;
                    BeaconData data = MsPropertyListMapAnalytics.Companion.createBeaconData();
                    BkRepository.Companion.trackEventBeacon(analytics.getBkRepository(), "ListView", data);
                    // The same guard and order as the condition button, but logged as ListView and
                    // sent through the list transition with the current condition.
                    viewModel.getListTransition().setValue(new Event<>(new TransitionData<>(viewModel.currentCondition())));
                }
                return;
            }
        }
    }
}
