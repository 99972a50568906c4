/*
 * Abstract binding for the recommend section that keeps a reference to its single frame container.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailRecommendSectionBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout container;

    public MsPropertyDetailRecommendSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.FrameLayout container
        ) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
