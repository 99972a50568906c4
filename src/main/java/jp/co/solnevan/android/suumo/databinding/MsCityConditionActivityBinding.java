/*
 * Base binding for a city condition screen layout that exposes only a toolbar; with 0 passed to
 * the parent it observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsCityConditionActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public MsCityConditionActivityBinding(DataBindingComponent bindingComponent, View root_, Toolbar toolbar) {
        super(bindingComponent, root_, 0);
        this.toolbar = toolbar;
    }
}
