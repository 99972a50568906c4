/*
 * Declares the abstract binding for the inquiry button layout, holding one click handler that the
 * confirmation screen binding passes down through setClickHandler.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmClickListener;

public abstract class RentInquiryConfirmInquiryButtonBinding extends ViewDataBinding {

  public RentInquiryConfirmClickListener mClickHandler;

  public RentInquiryConfirmInquiryButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
