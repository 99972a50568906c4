/*
 * Holds five TextViews of a table row as final fields, with no variables. The constructor stores
 * each view in parameter order and passes 0 observable fields to ViewDataBinding, so nothing is
 * watched for changes.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the homepage row: five link text views and no variables.
 */
public abstract class CalsaDexInfoTableHomePageRowBinding extends ViewDataBinding {
  public final TextView rowLabel;
  public final TextView rowValue;
  public final TextView rowExtra;
  public final TextView rowLink;
  public final TextView rowNote;

  public CalsaDexInfoTableHomePageRowBinding(DataBindingComponent _bindingComponent, View _root,
      TextView rowLabel, TextView rowValue, TextView rowExtra, TextView rowLink, TextView rowNote) {
    super(_bindingComponent, _root, 0);
    this.rowLabel = rowLabel;
    this.rowValue = rowValue;
    this.rowExtra = rowExtra;
    this.rowLink = rowLink;
    this.rowNote = rowNote;
  }
}
