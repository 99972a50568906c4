/*
 * Holds references to the station screen's station list, toggle switch, notice text and toolbar,
 * together with the nested binding of the search-flow footer layout. The nested binding gives
 * callers the footer's own views and methods without separate lookups.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentStationActivityBinding extends ViewDataBinding {

    public final RentSearchFlowFooterBinding searchFlowFooter;

    public final ExpandableListView stationListView;

    public final SwitchCompat toggleSwitch;

    public final TextView noticeView;

    public final Toolbar toolbar;

    public RentStationActivityBinding(DataBindingComponent _bindingComponent, View _root
        , RentSearchFlowFooterBinding searchFlowFooter
        , ExpandableListView stationListView
        , SwitchCompat toggleSwitch
        , TextView noticeView
        , Toolbar toolbar
    ) {
        // Reserves one local field slot for observation, unlike the other bindings here, which all
        // pass 0.
        super(_bindingComponent, _root, 1);
        this.searchFlowFooter = searchFlowFooter;
        this.stationListView = stationListView;
        this.toggleSwitch = toggleSwitch;
        this.noticeView = noticeView;
        this.toolbar = toolbar;
    }
}
