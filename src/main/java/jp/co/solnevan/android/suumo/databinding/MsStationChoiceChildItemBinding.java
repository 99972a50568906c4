/*
 * Declares the binding base for a child row with a CheckBox, a label TextView and a divider View,
 * all exposed as final fields that are fixed at construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsStationChoiceChildItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final View dividerView;
    public final TextView labelTextView;

    public MsStationChoiceChildItemBinding(DataBindingComponent bindingComponent, View root, CheckBox checkBox, View dividerView, TextView labelTextView) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.dividerView = dividerView;
        this.labelTextView = labelTextView;
    }
}
