/*
 * Runs one of four actions for the station-and-city fragment, chosen by the integer fixed at
 * construction, and always returns Unit. Actions 0 and 1 do the same thing: they log a "TapCancel"
 * event beacon through the repository of the view model's analytics, tagged with a City page type
 * for the fragment's current prefecture index. Action 2 selects the Station tab and any other
 * value selects the City tab, both passing true to setSelectTab.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StationAndCityCallback implements Function0 {
    public final int action;
    public final MatchingConditionStationAndCityFragment fragment;

    public StationAndCityCallback(MatchingConditionStationAndCityFragment matchingConditionStationAndCityFragment, int action) {
        this.action = action;
        this.fragment = matchingConditionStationAndCityFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                MatchingConditionStationAndCityFragment matchingConditionStationAndCityFragment = this.fragment;
                MatchingConditionViewModel viewModel = matchingConditionStationAndCityFragment.getViewModel();
                // This is read at invoke time, so the beacon carries the prefecture current when
                // the callback fires, not when it was built.
                int prefectureIndex = matchingConditionStationAndCityFragment.getPrefectureIndex();
                MatchingConditionAnalytics matchingConditionAnalytics = viewModel.getAnalytics();
                // Throws a NullPointerException here if the view model returns no analytics
                // object, before any beacon is built.
                matchingConditionAnalytics.getClass();
                BeaconData data = MatchingConditionAnalytics.Companion.createBeaconData(new MatchingConditionPageType.City(prefectureIndex));
                // The event name is fixed, so only the beacon data carries the prefecture.
                BkRepository.Companion.trackEventBeacon(matchingConditionAnalytics.getRepository(), "TapCancel", data);
                return unit;
            case 1:
                MatchingConditionStationAndCityFragment matchingConditionStationAndCityFragment2 = this.fragment;
                MatchingConditionViewModel viewModel2 = matchingConditionStationAndCityFragment2.getViewModel();
                int prefectureIndex2 = matchingConditionStationAndCityFragment2.getPrefectureIndex();
                MatchingConditionAnalytics matchingConditionAnalytics2 = viewModel2.getAnalytics();
                matchingConditionAnalytics2.getClass();
                BeaconData data2 = MatchingConditionAnalytics.Companion.createBeaconData(new MatchingConditionPageType.City(prefectureIndex2));
                BkRepository.Companion.trackEventBeacon(matchingConditionAnalytics2.getRepository(), "TapCancel", data2);
                return unit;
            case 2:
                this.fragment.getViewModel().setSelectTab(MatchingConditionViewModel.SelectedTab.Station, true);
                return unit;
            default:
                // Reached for action 3 and for any other value outside 0 to 2.
                this.fragment.getViewModel().setSelectTab(MatchingConditionViewModel.SelectedTab.City, true);
                return unit;
        }
    }
}
