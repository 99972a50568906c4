/*
 * Holds the binding of an included juko item layout for a list row, and reserves one observed
 * field slot that the subclass uses to watch that included binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentJukoListItemBinding extends ViewDataBinding {

  public final RentPropertyListActivityJukoItemBinding jukoItemBinding;

  public RentJukoListItemBinding(DataBindingComponent bindingComponent, View root, RentPropertyListActivityJukoItemBinding jukoItemBinding) {
    super(bindingComponent, root, 1);
    this.jukoItemBinding = jukoItemBinding;
  }
}
