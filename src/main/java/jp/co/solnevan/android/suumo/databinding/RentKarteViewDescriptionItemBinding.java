/*
 * Declares a binding that carries one description string; the subclass stores it in mDescription,
 * which the getter returns, and updates its TextView on rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentKarteViewDescriptionItemBinding extends ViewDataBinding {

  public RentKarteViewDescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setDescription(String Description);

  public String mDescription;

    public String getDescription() {
        return mDescription;
    }
}
