/*
 * Holds a single CheckBox from one inflated layout, with no observable fields and no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentConditionsCheckboxBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public RentConditionsCheckboxBinding(DataBindingComponent bindingComponent, View root
        , CheckBox checkBox
    ) {
        // 0 means this binding observes nothing, so the checkbox state is driven by its owner.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
    }

}
