/*
 * Abstract binding for the inquiry-finished screen. It keeps the three views its layout identifies
 * by id, plus public fields for one flag and three click listeners. A subclass implements the
 * setters to store each value and schedule a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishClickListener;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.ui.view.RentMessageTextView;

public abstract class RentInquiryFinishActivityBinding extends ViewDataBinding {
  public Boolean hidden;

  public RentInquiryFinishClickListener messageAction;

  public RentInquiryFinishClickListener buttonAction;

  public RentInquiryFinishClickListener rentButtonAction;

  public final RentMessageTextView campaignMessage;

  public final TextView inspectionText;

  public final Toolbar toolbar;

  /**
   * The three views arrive already resolved from the subclass's mapBindings array. A local field
   * count of 0 means nothing observable is watched.
   */
  public RentInquiryFinishActivityBinding(DataBindingComponent _bindingComponent, View _root,
      RentMessageTextView campaignMessage, TextView inspectionText, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.campaignMessage = campaignMessage;
    this.inspectionText = inspectionText;
    this.toolbar = toolbar;
  }

  /**
   * Takes no argument, unlike the listener setters.
   */
  public abstract void setHidden();

  public abstract void setMessageAction(RentInquiryFinishClickListener messageAction);

  public abstract void setRentButtonAction(RentInquiryFinishClickListener rentButtonAction);

  public abstract void setButtonAction(RentInquiryFinishClickListener buttonAction);
}
