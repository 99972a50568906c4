/*
 * Base binding for a property summary view; it holds the PropertyVariable that the subclass setter
 * stores and passes the local field count straight through.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PropertyVariable;

public abstract class CalsaDexPropertyViewBinding extends ViewDataBinding {
  public PropertyVariable propertyVariable;

  public abstract void setPropertyVariable(PropertyVariable propertyVariable);

  public CalsaDexPropertyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
