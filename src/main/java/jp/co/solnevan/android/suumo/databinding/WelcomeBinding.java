/*
 * Abstract binding for a welcome screen with two click listeners. Subclasses store each listener
 * through its setter and attach it to a button on the next bind, and the getters return the stored
 * values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WelcomeBinding extends ViewDataBinding {
  public View.OnClickListener mFirstClickListener;

  public View.OnClickListener mSecondClickListener;

  public WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFirstClickListener(View.OnClickListener listener);

  public abstract void setSecondClickListener(View.OnClickListener listener);

  public View.OnClickListener getFirstClickListener() {
    return mFirstClickListener;
  }

  public View.OnClickListener getSecondClickListener() {
    return mSecondClickListener;
  }
}
