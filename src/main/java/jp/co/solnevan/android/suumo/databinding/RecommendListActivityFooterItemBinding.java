/*
 * Base binding for the list footer row; it declares no variables or views and only passes its
 * arguments on to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecommendListActivityFooterItemBinding extends ViewDataBinding {

  public RecommendListActivityFooterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
