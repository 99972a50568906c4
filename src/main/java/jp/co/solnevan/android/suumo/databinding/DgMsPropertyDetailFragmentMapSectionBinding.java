/*
 * Abstract base exposing one StaticMapImageView for the map section; it registers zero observable
 * fields with ViewDataBinding and keeps the view in a final field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public abstract class DgMsPropertyDetailFragmentMapSectionBinding extends ViewDataBinding {
    public final StaticMapImageView staticMapImageView;

    public DgMsPropertyDetailFragmentMapSectionBinding(DataBindingComponent bindingComponent, View root
        , StaticMapImageView staticMapImageView
        ) {
        super(bindingComponent, root, 0);
        this.staticMapImageView = staticMapImageView;
    }
}
