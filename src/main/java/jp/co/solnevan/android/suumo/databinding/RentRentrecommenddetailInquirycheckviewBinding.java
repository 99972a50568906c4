/*
 * Declares the inquiry check view binding: the checked and enabled flags, both boxed Booleans that
 * may be null, and the check click listener, each with an abstract setter. The caller supplies
 * both the binding component and the local field count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentRentrecommenddetailInquirycheckviewBinding extends ViewDataBinding {
  public Boolean mInquiryChecked;
  public View.OnClickListener mCheckClickListener;
  public Boolean mInquiryEnabled;

  public RentRentrecommenddetailInquirycheckviewBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * 問い合わせチェック状態
   */
  public abstract void setInquiryChecked(Boolean InquiryChecked);
  public abstract void setInquiryEnabled(Boolean InquiryEnabled);

  public abstract void setCheckClickListener(View.OnClickListener checkClickListener);
}
