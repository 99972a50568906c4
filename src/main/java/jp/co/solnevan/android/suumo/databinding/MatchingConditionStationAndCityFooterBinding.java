/*
 * Holds the footer layout's CheckBox, set once by the constructor. Passing zero local fields to
 * super means no observable is tracked; the Impl subclass does the binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MatchingConditionStationAndCityFooterBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public MatchingConditionStationAndCityFooterBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox checkBox
        ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
    }
}
