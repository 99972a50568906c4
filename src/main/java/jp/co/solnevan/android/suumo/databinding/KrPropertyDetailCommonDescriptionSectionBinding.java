/*
 * Declares the common description section binding's view data variable and its abstract setter.
 * The component and local field count are passed through as given.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCommonDescriptionSection;

public abstract class KrPropertyDetailCommonDescriptionSectionBinding extends ViewDataBinding {
    public KrPropertyDetailCommonDescriptionSection.ViewData mViewData;

    public KrPropertyDetailCommonDescriptionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewData(KrPropertyDetailCommonDescriptionSection.ViewData viewData);
}
