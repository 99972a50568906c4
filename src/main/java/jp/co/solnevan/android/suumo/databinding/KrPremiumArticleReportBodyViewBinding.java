/*
 * Base binding for the report body view with one bound value, a ViewData, which the subclass
 * stores through setViewData and getViewData returns, null until set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportBodyView;

public abstract class KrPremiumArticleReportBodyViewBinding extends ViewDataBinding{

  public KrPremiumArticleReportBodyView.ViewData mViewData;

  public KrPremiumArticleReportBodyViewBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewData(KrPremiumArticleReportBodyView.ViewData viewData);

  public KrPremiumArticleReportBodyView.ViewData getViewData() {
    return mViewData;
  }
}
