/*
 * Base binding for a layout that exposes one toolbar; passing 0 to ViewDataBinding registers no
 * observed fields, so data changes never trigger a rebind here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsCityActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public MsCityActivityBinding(DataBindingComponent bindingComponent, View root_, Toolbar toolbar) {
        super(bindingComponent, root_, 0);
        this.toolbar = toolbar;
    }
}
