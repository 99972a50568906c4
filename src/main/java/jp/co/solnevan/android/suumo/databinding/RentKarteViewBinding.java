/*
 * Holds a CheckBox, a LinearLayout named karteCheckboxLayout and a TextView of a layout with no
 * variables. The subclass passes the views in through this constructor and tracks no observable
 * fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentKarteViewBinding extends ViewDataBinding {

  public final CheckBox checkBox;


  public final LinearLayout karteCheckboxLayout;

  public final TextView textView;

  public RentKarteViewBinding(DataBindingComponent bindingComponent, View root,
      CheckBox checkBox, LinearLayout karteCheckboxLayout, TextView textView) {
    super(bindingComponent, root, 0);
    this.checkBox = checkBox;
    this.karteCheckboxLayout = karteCheckboxLayout;
    this.textView = textView;
  }
}
