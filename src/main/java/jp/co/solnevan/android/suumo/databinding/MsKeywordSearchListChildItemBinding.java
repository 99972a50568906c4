/*
 * Keeps the divider, label and property error views of a keyword search list row as final fields,
 * assigned once by the constructor. The base class is told that the row has no observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsKeywordSearchListChildItemBinding extends ViewDataBinding {
  public final View dividerView;
  public final android.widget.TextView labelTextView;
  public final android.widget.TextView propertyErrorTextView;

  public MsKeywordSearchListChildItemBinding(DataBindingComponent bindingComponent, View root
    , View dividerView
    , android.widget.TextView labelTextView
    , android.widget.TextView propertyErrorTextView
  ) {
    super(bindingComponent, root, 0);
    this.dividerView = dividerView;
    this.labelTextView = labelTextView;
    this.propertyErrorTextView = propertyErrorTextView;
  }
}
