/*
 * Abstract base for a loading item binding; it keeps the last loading flag in mLoading and leaves
 * setLoading to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentPropertylistmapLoadingitemBinding extends ViewDataBinding {
  public Boolean mLoading;

  public abstract void setLoading(Boolean loading);

  public RentPropertylistmapLoadingitemBinding(Object bindingComponent, View view, int localFieldCount) {
    super(bindingComponent, view, localFieldCount);
  }

  public Boolean getLoading() {
    return mLoading;
  }
}
