/*
 * Holds direct references to the widgets of the matching-property-conditions screen that code
 * needs to reach. These are the toolbar, the type and area views, the price and occupied-area
 * sliders, the room layout view, the walk-time, bus and building-age controls, two OdanButtonsView
 * rows and the footer button. The constructor stores each view once and they stay fixed for the
 * binding's life, so mHandler is the only mutable state. Callers install a footer handler through
 * setFooterClickListener, which records it and schedules a rebind that attaches it to
 * footerButton. Passing 0 to the ViewDataBinding constructor declares no observable fields, so
 * nothing here rebinds on its own when model data changes.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsAreaView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsRoomLayoutView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsToggleView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsTypeView;

public abstract class MatchingPropertyConditionsActivityBinding extends ViewDataBinding {
    public final MatchingPropertyConditionsAreaView areaView;
    public final OdanButtonsView buttonsFooterView;
    public final OdanButtonsView buttonsView;
    public final MatchingPropertyConditionsSingleSliderView buildingAgeSliderView;
    public final MatchingPropertyConditionsToggleView busToggleView;
    public final Button footerButton;
    /**
     * Footer handler shared with the implementation. It is set by setFooterClickListener, read on
     * each executeBindings pass, and stays null until a listener is set.
     */
    public MatchingPropertyConditionsClickListener mHandler;
    public final MatchingPropertyConditionsSliderView occupiedAreaSliderView;
    public final MatchingPropertyConditionsSliderView priceSliderView;
    public final MatchingPropertyConditionsRoomLayoutView roomLayoutView;
    public final Toolbar toolbar;
    public final MatchingPropertyConditionsTypeView typeView;
    public final MatchingPropertyConditionsSingleSliderView walkTimeSliderView;

    /**
     * Takes a plain View.OnClickListener, but the implementation casts it to
     * MatchingPropertyConditionsClickListener. Only listeners of that type may be passed; any
     * other throws ClassCastException.
     */
    public abstract void setFooterClickListener(View.OnClickListener listener);

    /**
     * Parameters come in a different order from the field declarations, with walkTimeSliderView
     * second and buildingAgeSliderView last. Positional callers must follow this signature, not
     * the field list.
     */
    public MatchingPropertyConditionsActivityBinding(DataBindingComponent _bindingComponent, View _root, MatchingPropertyConditionsAreaView areaView, MatchingPropertyConditionsSingleSliderView walkTimeSliderView, MatchingPropertyConditionsToggleView busToggleView, OdanButtonsView buttonsView, OdanButtonsView buttonsFooterView, Button footerButton, MatchingPropertyConditionsSliderView priceSliderView, MatchingPropertyConditionsSliderView occupiedAreaSliderView, MatchingPropertyConditionsRoomLayoutView roomLayoutView, Toolbar toolbar, MatchingPropertyConditionsTypeView typeView, MatchingPropertyConditionsSingleSliderView buildingAgeSliderView) {
        super(_bindingComponent, _root, 0);
        this.areaView = areaView;
        this.walkTimeSliderView = walkTimeSliderView;
        this.busToggleView = busToggleView;
        this.buttonsView = buttonsView;
        this.buttonsFooterView = buttonsFooterView;
        this.footerButton = footerButton;
        this.priceSliderView = priceSliderView;
        this.occupiedAreaSliderView = occupiedAreaSliderView;
        this.roomLayoutView = roomLayoutView;
        this.toolbar = toolbar;
        this.typeView = typeView;
        this.buildingAgeSliderView = buildingAgeSliderView;
    }
}
