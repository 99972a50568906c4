/*
 * Declares the binding API for the base-info section of the recommended-property detail. It holds
 * one ViewData variable in mData behind an abstract setter that the implementation uses to mark it
 * dirty and rebind. The static inflate builds the binding from the section layout with the default
 * DataBindingComponent.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailBaseInfoSection;

public abstract class KrRecommendPropertyDetailBaseInfoSectionBinding extends ViewDataBinding {
    public abstract void setData(KrRecommendPropertyDetailBaseInfoSection.ViewData data);

    public KrRecommendPropertyDetailBaseInfoSection.ViewData mData;

    public KrRecommendPropertyDetailBaseInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The default component must provide the adapter the implementation checks for in its
     * constructor, or construction fails.
     */
    public static KrRecommendPropertyDetailBaseInfoSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrRecommendPropertyDetailBaseInfoSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the last value passed to setData, which is null before any call.
     */
    public KrRecommendPropertyDetailBaseInfoSection.ViewData getData() {
        return mData;
    }
}
