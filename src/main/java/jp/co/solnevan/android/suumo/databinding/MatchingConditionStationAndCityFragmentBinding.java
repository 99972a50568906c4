/*
 * Declares the binding for the station-and-city condition screen. It holds six views fixed at
 * construction and public fields for the layout's variables: title, clear and container click
 * listeners, a variable whose description is shown, and an undecided option. The Impl subclass
 * implements the abstract setters by storing the value, marking a dirty bit and scheduling a
 * rebind. The fields are public, but assigning one directly sets no dirty bit, so the views pick
 * up the value only when a matching bit is set. Passing zero to super means no observable field is
 * tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityUndecided;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityVariable;

public abstract class MatchingConditionStationAndCityFragmentBinding extends ViewDataBinding {
    public final RecyclerView cityRecyclerView;
    public final TextView headerTextView;
    public final CheckBox checkBox;
    public final TextView summaryTextView;
    public final TextView clearTextView;
    public final ExpandableListView stationListView;
    public MatchingConditionStationAndCityClickListener mTitleListener;
    public MatchingConditionStationAndCityVariable mVariable;
    public MatchingConditionStationAndCityUndecided mUndecided;
    public MatchingConditionStationAndCityClickListener mClearListener;
    /**
     * Filled by setContainerListener only when the listener passed in has this type; otherwise it
     * is null.
     */
    public MatchingConditionStationAndCityClickListener mContainerListener;

    public MatchingConditionStationAndCityFragmentBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView cityRecyclerView
        , TextView headerTextView
        , CheckBox checkBox
        , TextView summaryTextView
        , TextView clearTextView
        , ExpandableListView stationListView
        ) {
        super(_bindingComponent, _root, 0);
        this.cityRecyclerView = cityRecyclerView;
        this.headerTextView = headerTextView;
        this.checkBox = checkBox;
        this.summaryTextView = summaryTextView;
        this.clearTextView = clearTextView;
        this.stationListView = stationListView;
    }
    public abstract void setTitleListener(MatchingConditionStationAndCityClickListener titleListener);
    public abstract void setVariable(MatchingConditionStationAndCityVariable variable);
    public abstract void setUndecided(MatchingConditionStationAndCityUndecided undecided);
    /**
     * Returns the stored field, which is null until setUndecided runs.
     */
    public MatchingConditionStationAndCityUndecided getUndecided() {
        return mUndecided;
    }
    public abstract void setClearListener(MatchingConditionStationAndCityClickListener clearListener);
    /**
     * Accepts any View.OnClickListener, a wider type than the mContainerListener field it fills.
     */
    public abstract void setContainerListener(View.OnClickListener containerListener);
}
