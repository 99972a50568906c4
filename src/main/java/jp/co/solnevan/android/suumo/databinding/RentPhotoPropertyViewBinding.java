/*
 * Abstract binding for a rent photo card that holds the property variable whose fields fill the
 * card. Subclasses store the variable through setPropertyVariable and schedule the rebind that
 * copies it into the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoPropertyView;

public abstract class RentPhotoPropertyViewBinding extends ViewDataBinding {
  public RentPhotoPropertyView.PropertyVariable mPropertyVariable;

  public RentPhotoPropertyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPropertyVariable(
      RentPhotoPropertyView.PropertyVariable propertyVariable);
}
