/*
 * Handles taps on two buttons of the matching property list activity, chosen by kind. Each tap
 * looks up the activity's view model at click time and logs a named event beacon through the
 * BkRepository held by the view model's analytics. It then acts: kind 0 refetches the list, and
 * any other kind opens the condition modal.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;

public final class MatchingPropertyListClickListener implements View.OnClickListener {
    // 0: retry button, otherwise: change-condition button.
    public final int kind;
    public final MatchingPropertyListActivity activity;

    public MatchingPropertyListClickListener(MatchingPropertyListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MatchingPropertyListViewModel viewModel = this.activity.getViewModel();
                MatchingPropertyListAnalytics matchingPropertyListAnalytics = viewModel.analytics;
                // getClass() here only forces a NullPointerException if analytics is null, before
                // anything is logged.
                matchingPropertyListAnalytics.getClass();
                // The beacon is sent before the refetch, so the tap is tracked even if
                // fetchList throws.
                BkRepository.Companion.trackEventBeacon(matchingPropertyListAnalytics.getBkRepository(), "TapRetry", new BeaconData(MatchingPropertyListAnalytics.class));
                viewModel.fetchList(false);
                return;
            default:
                MatchingPropertyListViewModel viewModel2 = this.activity.getViewModel();
                MatchingPropertyListAnalytics matchingPropertyListAnalytics2 = viewModel2.analytics;
                matchingPropertyListAnalytics2.getClass();
                // The order matches the retry branch: the beacon is sent first, then the view
                // model shows the modal.
                BkRepository.Companion.trackEventBeacon(matchingPropertyListAnalytics2.getBkRepository(), "TapChangCondition", new BeaconData(MatchingPropertyListAnalytics.class));
                viewModel2.showConditionModal();
                return;
        }
    }
}
