/*
 * Holds the footer text view of a keyword search list as a final field set once by the
 * constructor; no observable fields are declared.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsKeywordSearchListFooterBinding extends ViewDataBinding {
  public final android.widget.TextView footerTextView;

  public MsKeywordSearchListFooterBinding(DataBindingComponent bindingComponent, View root
    , android.widget.TextView footerTextView
  ) {
    super(bindingComponent, root, 0);
    this.footerTextView = footerTextView;
  }
}
