/*
 * Declares the binding base for a station screen layout that exposes only a Toolbar; the subclass
 * supplies the rebind methods.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsStationActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public MsStationActivityBinding(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }
}
