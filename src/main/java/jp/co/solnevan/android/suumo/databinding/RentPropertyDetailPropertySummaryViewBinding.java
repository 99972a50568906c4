/*
 * Declares the typed handle for the property summary layout, whose single variable is the
 * PropertyVariable nested in the summary view class. A subclass supplies the setter body and the
 * local field count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;

public abstract class RentPropertyDetailPropertySummaryViewBinding extends ViewDataBinding {
  public RentPropertyDetailPropertySummaryView.PropertyVariable mPropertyVariable;

  public RentPropertyDetailPropertySummaryViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPropertyVariable(
      RentPropertyDetailPropertySummaryView.PropertyVariable propertyVariable);
}
