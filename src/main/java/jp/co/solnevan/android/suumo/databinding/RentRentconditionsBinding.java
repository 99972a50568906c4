/*
 * Abstract binding for a conditions screen that exposes the content LinearLayout and the Toolbar
 * as final fields. It also holds a RentConditionsViewModel, which subclasses set through the
 * abstract setter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsViewModel;

public abstract class RentRentconditionsBinding extends ViewDataBinding {
    public RentConditionsViewModel mViewModel;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;

    public RentRentconditionsBinding(DataBindingComponent bindingComponent, View root, LinearLayout contentLayout,
        Toolbar toolbar) {
        // The 20 passed here is the local field count, which sizes ViewDataBinding's table of
        // observed fields for subclasses.
        super(bindingComponent, root, 20);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(RentConditionsViewModel ViewModel);
}
