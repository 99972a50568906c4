/*
 * Abstract binding for the inquiry buttons layout that declares no view fields and only forwards
 * its constructor arguments to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailInquiryButtonsViewBinding extends ViewDataBinding {
  public KrPropertyDetailInquiryButtonsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
