/*
 * Holds the views of an article report screen (a header with its border, a footer and a recycler
 * view) as final fields set once by the constructor; no data is bound to them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public abstract class KrPremiumArticleReportActivityBinding extends ViewDataBinding{
  public final View footerView;
  public final View headerBorderView;
  public final HeaderView headerView;
  public final RecyclerView reportRecyclerView;

  public KrPremiumArticleReportActivityBinding(DataBindingComponent bindingComponent, View root,
      View footerView, View headerBorderView, HeaderView headerView,
      RecyclerView reportRecyclerView) {
    // Zero local fields are registered, since nothing here is observed.
    super(bindingComponent, root, 0);
    this.footerView = footerView;
    this.headerBorderView = headerBorderView;
    this.headerView = headerView;
    this.reportRecyclerView = reportRecyclerView;
  }
}
