/*
 * Holds the GridLayout of a decoration tab view layout so callers can reach it directly. It has no
 * bound variables, so it registers zero observable fields with ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

public abstract class KrPropertyDetailDecorationTabViewBinding extends ViewDataBinding {
    public final GridLayout containerGridLayout;

    public KrPropertyDetailDecorationTabViewBinding(DataBindingComponent _bindingComponent, View _root, GridLayout containerGridLayout) {
        super(_bindingComponent, _root, 0);
        this.containerGridLayout = containerGridLayout;
    }
}
