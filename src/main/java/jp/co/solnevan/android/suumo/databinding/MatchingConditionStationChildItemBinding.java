/*
 * Holds a station child row's check box, divider and label, each stored once by the constructor.
 * Passing zero local fields to super means the binding tracks no observables, and the Impl binds
 * no values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingConditionStationChildItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final View dividerView;
    public final TextView labelTextView;

    public MatchingConditionStationChildItemBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox checkBox
        , View dividerView
        , TextView labelTextView
        ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.dividerView = dividerView;
        this.labelTextView = labelTextView;
    }
}
