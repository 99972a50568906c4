/*
 * Exposes the check view layout's LinearLayout container through a final field set once in the
 * constructor; the layout binds no variables, so a local field count of zero goes to
 * ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentRentconditionsChecksviewBinding extends ViewDataBinding {
  public final LinearLayout checkListLayout;

  public RentRentconditionsChecksviewBinding(DataBindingComponent dataBindingComponent, View root,
      LinearLayout checkListLayout) {
    super(dataBindingComponent, root, 0);
    this.checkListLayout = checkListLayout;
  }
}
