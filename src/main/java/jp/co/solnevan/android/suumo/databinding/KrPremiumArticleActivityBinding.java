/*
 * Holds the views of an article screen: a header with its border, a footer, a web view and a
 * progress bar. All are final and set once by the constructor, and the binding writes nothing to
 * them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public abstract class KrPremiumArticleActivityBinding extends ViewDataBinding{
  public final View footerView;
  public final View headerBorderView;
  public final HeaderView headerView;
  public final ProgressBar progressBar;
  public final WebView webView;

  public KrPremiumArticleActivityBinding(DataBindingComponent bindingComponent, View root,
      View footerView, View headerBorderView, HeaderView headerView, ProgressBar progressBar,
      WebView webView) {
    super(bindingComponent, root, 0);
    this.footerView = footerView;
    this.headerBorderView = headerBorderView;
    this.headerView = headerView;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
