/*
 * Declares a binding with a root layout, a submit button and three RentBuySelectClickListener
 * fields that the implementation attaches as click handlers.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.rentbuyselect.RentBuySelectClickListener;

public abstract class RentBuySelectBinding extends ViewDataBinding {

  public RentBuySelectClickListener buyListener;

  /**
   * Filled by setButtonListener, whose parameter is a View.OnClickListener that the implementation
   * casts to this type.
   */
  public RentBuySelectClickListener buttonListener;

  public RentBuySelectClickListener rentListener;

  public final ConstraintLayout rootLayout;

  public final Button submitButton;

  public RentBuySelectBinding(DataBindingComponent component, View view
    , ConstraintLayout rootLayout
    , Button submitButton
    ) {
    // No observed fields, so only the setters trigger rebinds.
    super(component, view, 0);
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
  }

  public abstract void setBuyListener(RentBuySelectClickListener buyListener);

  public abstract void setRentListener(RentBuySelectClickListener rentListener);

  public abstract void setButtonListener(View.OnClickListener buttonListener);

}
