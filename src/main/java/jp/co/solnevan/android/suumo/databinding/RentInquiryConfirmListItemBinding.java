/*
 * Declares the abstract binding for one list row of the inquiry confirmation, holding a property
 * object and a divider flag that the subclass maps onto views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto;

public abstract class RentInquiryConfirmListItemBinding extends ViewDataBinding {

  /**
   * Only managementExpenseTextView is exposed as a field here; the subclass binds no data to it.
   */
  public final TextView managementExpenseTextView;

  public Boolean mDividerVisible;

  public RentInquiryConfirmParamDto.Property mProperty;

  public RentInquiryConfirmListItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView managementExpenseTextView) {
    super(_bindingComponent, _root, 0);
    this.managementExpenseTextView = managementExpenseTextView;
  }

  public abstract void setDividerVisible(Boolean dividerVisible);

  public abstract void setProperty(RentInquiryConfirmParamDto.Property property);

    public Boolean getDividerVisible() {
        return mDividerVisible;
    }

    public RentInquiryConfirmParamDto.Property getProperty() {
        return mProperty;
    }
}
