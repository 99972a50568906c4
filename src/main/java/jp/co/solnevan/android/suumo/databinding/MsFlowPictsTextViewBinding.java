/*
 * Declares a binding that exposes one TextView and tracks no observable fields, since it passes 0
 * local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsFlowPictsTextViewBinding extends ViewDataBinding {
  public final TextView textView;

  public MsFlowPictsTextViewBinding(DataBindingComponent _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
