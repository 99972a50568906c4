/*
 * Base binding for a table row whose map button comes from an included layout. The local field
 * count of 1 reserves one watched slot, which the implementation uses for that included binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentInfoTableTextAndMapButtonRowBinding extends ViewDataBinding {
  public final RentMapbuttonBinding mapButtonBinding;

  public RentInfoTableTextAndMapButtonRowBinding(DataBindingComponent bindingComponent, View root_,
      RentMapbuttonBinding mapButtonBinding) {
    super(bindingComponent, root_, 1);
    this.mapButtonBinding = mapButtonBinding;
  }
}
