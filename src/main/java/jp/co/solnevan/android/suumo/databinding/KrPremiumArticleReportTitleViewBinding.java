/*
 * Declares the title binding's view data variable and its abstract setter. The binding component
 * is taken as a plain Object and passed on with the caller's local field count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportTitleView;

public abstract class KrPremiumArticleReportTitleViewBinding extends ViewDataBinding {
    public KrPremiumArticleReportTitleView.ViewData mViewData;

    public KrPremiumArticleReportTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewData(KrPremiumArticleReportTitleView.ViewData viewData);

    public KrPremiumArticleReportTitleView.ViewData getViewData() {
        return mViewData;
    }
}
