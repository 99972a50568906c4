/*
 * Declares the typed handle for a layout with one String variable, title, which is set through the
 * abstract setTitle that a subclass implements.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyDetailInquiryTitleViewBinding extends ViewDataBinding {
  public String mTitle;

  public RentPropertyDetailInquiryTitleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);
}
