/*
 * Declares the wide tel button binding: a FrameLayout root exposed as buttonLayout, and two
 * nullable bindable Booleans, enabled and hidden. These change only through the abstract setters,
 * which the shop-info binding calls on every section rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyWideTelButtonBinding extends ViewDataBinding {
    @Bindable public Boolean mEnabled;
    @Bindable public Boolean mHidden;
    @NonNull
    public final FrameLayout buttonLayout;

    public RentPropertyWideTelButtonBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout buttonLayout) {
        super(_bindingComponent, _root, 0);
        this.buttonLayout = buttonLayout;
    }
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setHidden(@Nullable Boolean Hidden);

}
