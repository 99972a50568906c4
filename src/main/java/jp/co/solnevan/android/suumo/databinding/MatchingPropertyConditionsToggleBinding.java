/*
 * Holds the single SwitchCompat of a toggle row in a final field; it declares no variables and
 * passes zero observed fields to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingPropertyConditionsToggleBinding extends ViewDataBinding {
    public final SwitchCompat busSwitch;

    public MatchingPropertyConditionsToggleBinding(DataBindingComponent _bindingComponent, View _root
        , SwitchCompat busSwitch) {
        super(_bindingComponent, _root, 0);
        this.busSwitch = busSwitch;
    }
}
