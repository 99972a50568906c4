/*
 * Declares the typed handle for a four-button inquiry layout. It holds one view-data variable
 * describing the buttons and one click listener per button, each with a public field and an
 * abstract setter that the subclass implements. Unlike the activity binding, it exposes no view
 * fields and leaves the local field count to the subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;

import app.rentdetail.inquiry.InquiryButtonClickListener;

public abstract class RentPropertyDetailInquiryButtonsViewBinding extends ViewDataBinding {
  public RentPropertyDetailInquiryButtonsView.ViewData mViewData;

  public InquiryButtonClickListener mFirstListener;

  public InquiryButtonClickListener mSecondListener;

  public InquiryButtonClickListener mThirdListener;

  public InquiryButtonClickListener mFourthListener;

  public RentPropertyDetailInquiryButtonsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewData(RentPropertyDetailInquiryButtonsView.ViewData viewData);

  public abstract void setFirstListener(InquiryButtonClickListener firstListener);

  public abstract void setSecondListener(InquiryButtonClickListener secondListener);

  public abstract void setThirdListener(InquiryButtonClickListener thirdListener);

  public abstract void setFourthListener(InquiryButtonClickListener fourthListener);
}
