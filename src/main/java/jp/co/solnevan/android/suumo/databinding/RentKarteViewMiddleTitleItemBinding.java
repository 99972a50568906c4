/*
 * Declares a binding that carries one title string for a middle-title layout; the subclass stores
 * it in mTitle, which getTitle returns.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentKarteViewMiddleTitleItemBinding extends ViewDataBinding {

  public RentKarteViewMiddleTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setTitle(String Title);

  public String mTitle;

    public String getTitle() {
        return mTitle;
    }
}
