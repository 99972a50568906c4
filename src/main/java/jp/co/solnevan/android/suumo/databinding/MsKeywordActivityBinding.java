/*
 * Holds the toolbar view of a layout for direct field access. The constructor stores it once and
 * tells the base class that no observable fields exist.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsKeywordActivityBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.Toolbar toolbar;

  public MsKeywordActivityBinding(DataBindingComponent bindingComponent, View root
    , androidx.appcompat.widget.Toolbar toolbar
  ) {
    super(bindingComponent, root, 0);
    this.toolbar = toolbar;
  }
}
