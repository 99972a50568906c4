/*
 * Abstract binding base that exposes one MsImageTabGridView from its layout as the final
 * imageTabGridView reference.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView;

public abstract class MsPropertyDetailImageSectionGridBinding extends ViewDataBinding {
    public final MsImageTabGridView imageTabGridView;

    public MsPropertyDetailImageSectionGridBinding(DataBindingComponent dataBindingComponent, View view, MsImageTabGridView msImageTabGridView) {
        // Zero is the count of observable local fields, so ViewDataBinding registers none for this
        // binding.
        super(dataBindingComponent, view, 0);
        this.imageTabGridView = msImageTabGridView;
    }
}
