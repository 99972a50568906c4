/*
 * Declares the base of the map view binding. It holds the mapLayout and noLatlngLayout
 * FrameLayouts for subclasses and passes zero observed fields to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyListMapViewBinding extends ViewDataBinding {
    public final FrameLayout mapLayout;
    public final FrameLayout noLatlngLayout;

    public MsPropertyListMapViewBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout mapLayout
        , FrameLayout noLatlngLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.mapLayout = mapLayout;
        this.noLatlngLayout = noLatlngLayout;
    }
}
