/*
 * Declares the binding base for a station condition layout whose one exposed view is a Toolbar,
 * with 0 observed local fields passed to the superclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsStationConditionActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public MsStationConditionActivityBinding(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }
}
