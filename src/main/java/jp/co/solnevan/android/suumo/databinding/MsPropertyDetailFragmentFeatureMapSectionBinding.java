/*
 * Declares the map section binding with one StaticMapImageView field; the 0 passed to
 * ViewDataBinding means no local field is observed, and the subclass supplies the rebind methods.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public abstract class MsPropertyDetailFragmentFeatureMapSectionBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureMapSectionBinding(final DataBindingComponent bindingComponent, final View root, final StaticMapImageView staticMapImage) {
        super(bindingComponent, root, 0);
        this.staticMapImage=staticMapImage;
    }

    public final StaticMapImageView staticMapImage;

}
