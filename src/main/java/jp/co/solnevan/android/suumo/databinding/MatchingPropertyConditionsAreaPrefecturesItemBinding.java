/*
 * Holds the row views for one prefecture entry (a check box, its LinearLayout container and a name
 * label) along with the three values bound into them. Those values are the AreaItemVariable item,
 * a click listener and a checked-change listener. The abstract setters store a value and schedule
 * a rebind in the implementation, while the getters return the stored fields without side effects.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity;

public abstract class MatchingPropertyConditionsAreaPrefecturesItemBinding extends ViewDataBinding {
    /**
     * Null until setItem is called; a null item renders as an unchecked row with no name.
     */
    public MatchingPropertyConditionsAreaActivity.AreaItemVariable mItem;
    public View.OnClickListener mClickListener;
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final TextView nameView;

    public abstract void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener variable);

    public abstract void setClickListener(View.OnClickListener variable);

    public abstract void setItem(MatchingPropertyConditionsAreaActivity.AreaItemVariable variable);

    public MatchingPropertyConditionsAreaPrefecturesItemBinding(DataBindingComponent _bindingComponent, View _root, CheckBox checkBox, LinearLayout container, TextView nameView) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.container = container;
        this.nameView = nameView;
    }

    public MatchingPropertyConditionsAreaActivity.AreaItemVariable getItem() {
        return mItem;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return mCheckedChangeListener;
    }
}
