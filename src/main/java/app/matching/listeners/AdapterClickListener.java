/*
 * Handles two click actions on the matching property list, picked by the action code. Action 0
 * asks the view model to load more results. Any other value logs two sort beacons and posts an
 * event that shows the sort modal. Both paths reach the view model through the adapter's listener
 * and then its activity, so both must be available when the click arrives.
 */
package app.matching.listeners;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.util.Event;
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListAnalytics;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListReadMoreView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.MatchingPropertyListAdapter;

import kotlin.TuplesKt;

public final class AdapterClickListener implements View.OnClickListener {
    public final int action;
    public final MatchingPropertyListAdapter adapter;

    public AdapterClickListener(MatchingPropertyListAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MatchingPropertyListAdapter adapter = this.adapter;
        switch (this.action) {
            case 0: {
                int readMoreDefault = MatchingPropertyListReadMoreView.DEFAULT_VALUE;
                MatchingPropertyListViewModel viewModel = adapter.getListener().getActivity().getViewModel();
                // The LOADMORE state is handed to the state before loadMore starts, so the
                // state already shows loading when the load begins.
                viewModel.getState().setValue(MatchingPropertyListViewModel.State.LOADMORE.INSTANCE);
                viewModel.loadMore();
                break;
            }
            default: {
                MatchingPropertyListViewModel viewModel = adapter.getListener().getActivity().getViewModel();
                // Logs the sort tap and then the sort modal's impression, in that order, through
                // the analytics repository. Each beacon gets its own new BeaconData built from the
                // analytics class.
                MatchingPropertyListAnalytics analytics = viewModel.analytics;
                BeaconData tapSortData = new BeaconData(MatchingPropertyListAnalytics.class);
                BkRepository repository = analytics.getBkRepository();
                BkRepository.Companion.trackEventBeacon(repository, "TapSort", tapSortData);
                BkRepository.Companion.trackEventBeacon(repository, "ImpressionModalSort", new BeaconData(MatchingPropertyListAnalytics.class));
                MatchingPropertyListRequestDto requestDto = viewModel.getRequestDto();
                // requestDto can be null before any request has been made; sort is then null and
                // falls back below.
                String sort = requestDto != null ? requestDto.getSort() : null;
                // Fall back to the default sort code when no request or sort is set
                if (sort == null) {
                    sort = "25";
                }
                // The posted value is a pair of the current sort code and the fixed sortOrders
                // list. With no request, or no sort set, it is ("25", sortOrders). Each tap posts
                // a new Event, even when the pair is unchanged.
                viewModel.getShowSortModalEvent().setValue(new Event(TuplesKt.to(sort, MatchingPropertyListConditionConstants.sortOrders)));
                break;
            }
        }
    }
}
