/*
 * Abstract binding for a property list item that holds one ItemVariable. A subclass implements
 * setItem, and getItem returns whatever was last stored.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView;

public abstract class RentInquiryExtendedPropertyListitemBinding extends ViewDataBinding {
  public RentInquiryPropertyContainerView.ItemVariable mItem;

  public abstract void setItem(RentInquiryPropertyContainerView.ItemVariable item);

  public RentInquiryExtendedPropertyListitemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public RentInquiryPropertyContainerView.ItemVariable getItem() {
    // Null until setItem has run.
    return mItem;
  }
}
