/*
 * Declares the binding for the comparison view layout: two nested bindings for included layouts,
 * two radio buttons, two recycler views, and an item variable that the subclass forwards into the
 * current-item binding. inflate builds the concrete binding from the
 * ui_buy_mspropertydetail_comparisonview layout. setItemVariable must then be called to supply
 * data before the nested item shows anything.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public abstract class MsPropertyDetailComparisonViewBinding extends ViewDataBinding {
    /**
     * Nested binding of an included layout; the subclass observes its changes as local field 0.
     */
    public final UiBuyMspropertydetailComparisonviewCurrentItemBinding currentItemBinding;
    public final RadioButton historyRadioButton;
    /**
     * Nested binding of the line-layout include, observed as local field 1.
     */
    public final UiBuyMspropertydetailComparisonviewLineLayoutBinding lineLayoutBinding;
    public final RadioButton nearbyRadioButton;
    public final RecyclerView historyRecyclerView;
    public final RecyclerView nearbyRecyclerView;
    /**
     * The item last passed to setItemVariable; it stays null until that call.
     */
    public MsPropertyDetailComparisonView.ItemVariable mItemVariable;

    public MsPropertyDetailComparisonViewBinding(DataBindingComponent bindingComponent, View root_, UiBuyMspropertydetailComparisonviewCurrentItemBinding currentItemBinding, RadioButton historyRadioButton, UiBuyMspropertydetailComparisonviewLineLayoutBinding lineLayoutBinding, RadioButton nearbyRadioButton, RecyclerView historyRecyclerView, RecyclerView nearbyRecyclerView) {
        // Declares two local fields, one per nested binding, matching cases 0 and 1 that the
        // subclass handles in onFieldChange.
        super(bindingComponent, root_, 2);
        this.currentItemBinding = currentItemBinding;
        this.historyRadioButton = historyRadioButton;
        this.lineLayoutBinding = lineLayoutBinding;
        this.nearbyRadioButton = nearbyRadioButton;
        this.historyRecyclerView = historyRecyclerView;
        this.nearbyRecyclerView = nearbyRecyclerView;
    }

    /**
     * The implementation stores the item, marks it dirty and schedules a rebind, which passes the
     * item into currentItemBinding.
     */
    public abstract void setItemVariable(MsPropertyDetailComparisonView.ItemVariable itemVariable);

    public static MsPropertyDetailComparisonViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The generic parameter types the result as this binding; attachToRoot decides whether the
        // inflated view is added to root.
        return ViewDataBinding.<MsPropertyDetailComparisonViewBinding>inflateInternal(inflater, R.layout.ui_buy_mspropertydetail_comparisonview, root, attachToRoot, component);
    }
}
