/*
 * Handles group taps on an ExpandableListView in one of two modes set at construction: kind 0
 * consumes the tap and leaves the group unchanged, while any other kind toggles the tapped group
 * open or closed itself.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity;

public final class StationGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public StationGroupClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        switch(kind) {
        default: {
            // The value read here is not used.
            int position = RentStationActivity.DEFAULT_VALUE;
            // Returning the collapse or expand result reports whether the group state actually
            // changed.
            if (parent.isGroupExpanded(groupPosition)) {
                return parent.collapseGroup(groupPosition);
            } else {
                return parent.expandGroup(groupPosition);
            }
        }
        case 0: {
            return true;
        }
        }
    }
    // Selects which group click behaviour applies.
    public final int kind;
}
