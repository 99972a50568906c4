/*
 * Holds a station group row's check box, company text, divider and label, all fixed at
 * construction. Passing zero local fields to super means no observable is tracked, and there is no
 * variable to set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingConditionStationGroupItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView companyTextView;
    public final View dividerView;
    public final TextView labelTextView;

    public MatchingConditionStationGroupItemBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox checkBox
        , TextView companyTextView
        , View dividerView
        , TextView labelTextView
        ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.companyTextView = companyTextView;
        this.dividerView = dividerView;
        this.labelTextView = labelTextView;
    }
}
