/*
 * Declares the banner binding, which holds one click listener typed as InquiryConfirmClickListener
 * and set through a setter that takes any View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class RentPersonalizePropertyListBannerBinding extends ViewDataBinding {
  public InquiryConfirmClickListener mClickListener;

  /**
   * Takes the binding component as a plain Object and lets the subclass choose the observed-field
   * count.
   */
  public RentPersonalizePropertyListBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
