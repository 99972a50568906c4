/*
 * Abstract binding for the premium banner view. It holds the ImageView, the ViewData in mData and
 * a ClickDispatcher in mPresenter, and the subclass supplies setData and setOnClick, which takes a
 * View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPremiumBannerView;

public abstract class KrPropertyDetailPremiumBannerViewBinding extends ViewDataBinding {
  public KrPropertyDetailPremiumBannerView.ViewData mData;

  public ClickDispatcher mPresenter;

  public final ImageView imageView;

  public KrPropertyDetailPremiumBannerViewBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView) {
    // Built with zero local fields, so no observable is tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  public abstract void setOnClick(View.OnClickListener onClick);

  public abstract void setData(KrPropertyDetailPremiumBannerView.ViewData data);
}
