/*
 * Abstract base for the included inquiry button binding; it adds no fields and passes its
 * arguments straight to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KrVerticalPhotoInquiryButtonViewBinding extends ViewDataBinding {
  public KrVerticalPhotoInquiryButtonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
