/*
 * Declares a binding with a check box and a title text view, and no bound variables or observed
 * fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentCityActivityItemBinding extends ViewDataBinding {

  public final CheckBox checkBox;

  public final TextView titleText;

  public RentCityActivityItemBinding(DataBindingComponent component, View view
    , CheckBox checkBox
    , TextView titleText
    ) {
    super(component, view, 0);
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

}
