/*
 * Declares the binding base for a group row holding a CheckBox, a label TextView, a company
 * TextView and a divider View. The views are stored as final fields and set once when the binding
 * is constructed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsStationChoiceGroupItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView companyTextView;
    public final View dividerView;
    public final TextView labelTextView;

    public MsStationChoiceGroupItemBinding(DataBindingComponent bindingComponent, View root, CheckBox checkBox, TextView companyTextView, View dividerView, TextView labelTextView) {
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.companyTextView = companyTextView;
        this.dividerView = dividerView;
        this.labelTextView = labelTextView;
    }
}
