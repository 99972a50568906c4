/*
 * Holds a typed reference to the static map image view of a map section; the subclass supplies the
 * binding behaviour.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public abstract class MsPropertyDetailDgMapSectionBinding extends ViewDataBinding {
    public final StaticMapImageView mapView;

    public MsPropertyDetailDgMapSectionBinding(DataBindingComponent bindingComponent, View root_, StaticMapImageView mapView) {
        // The 0 argument means no local fields are observed.
        super(bindingComponent, root_, 0);
        this.mapView = mapView;
    }
}
