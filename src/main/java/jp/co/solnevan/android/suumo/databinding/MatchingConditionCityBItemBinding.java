/*
 * Declares the views of one selectable city row (a check box, a clickable row layout, a separator
 * and a title) and holds the item and two listeners that the subclass turns into view state when
 * it rebinds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.CheckedChangeListener;

import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.city.data.MatchingConditionCityItem;
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.BindingActionListener;

public abstract class MatchingConditionCityBItemBinding extends ViewDataBinding {
    /**
     * Set these three through the abstract setters, because assigning a field directly marks
     * nothing dirty and the next rebind leaves the views unchanged.
     */
    public MatchingConditionCityItem item;
    public BindingActionListener clickListener;
    public CheckedChangeListener checkedListener;
    public final CheckBox checkBox;
    public final LinearLayout layout;
    public final View separatorView;
    public final TextView titleView;

    public MatchingConditionCityBItemBinding(View root, View separatorView, CheckBox checkBox, LinearLayout layout, TextView titleView, DataBindingComponent dataBindingComponent) {
        // Zero observable fields are tracked, so the subclass's onFieldChange has nothing to
        // handle.
        super(dataBindingComponent, root, 0);
        this.checkBox = checkBox;
        this.layout = layout;
        this.separatorView = separatorView;
        this.titleView = titleView;
    }

    public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener listener);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setItem(MatchingConditionCityItem matchingConditionCityItem);
}
