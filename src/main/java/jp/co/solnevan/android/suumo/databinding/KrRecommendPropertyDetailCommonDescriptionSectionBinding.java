/*
 * Declares the binding API for the common description section of the recommended-property detail:
 * a ViewData variable kept in mData, an abstract setter that the implementation uses to mark it
 * dirty and rebind, and a static inflate that builds the binding from the section layout with the
 * default DataBindingComponent.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCommonDescriptionSection;

public abstract class KrRecommendPropertyDetailCommonDescriptionSectionBinding extends ViewDataBinding {
    /**
     * The implementation stores the value, sets its data dirty bit and requests a rebind rather
     * than writing views at once.
     */
    public abstract void setData(KrRecommendPropertyDetailCommonDescriptionSection.ViewData data);

    public KrRecommendPropertyDetailCommonDescriptionSection.ViewData mData;

    public KrRecommendPropertyDetailCommonDescriptionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Returns the binding for a freshly inflated section layout, attached to root only when
     * attachToRoot is true.
     */
    public static KrRecommendPropertyDetailCommonDescriptionSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrRecommendPropertyDetailCommonDescriptionSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the last value given to setData, or null before the first call.
     */
    public KrRecommendPropertyDetailCommonDescriptionSection.ViewData getData() {
        return mData;
    }
}
