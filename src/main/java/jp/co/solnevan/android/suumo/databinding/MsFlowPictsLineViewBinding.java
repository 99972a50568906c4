/*
 * Declares an empty binding base for a single line view, passing the local field count through
 * unchanged.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsFlowPictsLineViewBinding extends ViewDataBinding {
  public MsFlowPictsLineViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
