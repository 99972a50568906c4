/*
 * Concrete binding for the check view layout that keeps only one dirty flag, because no variables
 * are bound: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentRentconditionsChecksviewBindingImpl extends RentRentconditionsChecksviewBinding {

  /**
   * Maps the checkListLayout view id to binding slot 1, the index that view takes in the binding
   * array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkListLayout, 1);
  }

  /**
   * Zero means nothing is pending, and 1 is the only other value written here; it starts at 0
   * because the constructor does not invalidate.
   */
  public long mDirtyFlags;

  public RentRentconditionsChecksviewBindingImpl(
      DataBindingComponent bindingComponent, View root, LinearLayout checkListLayout) {
    super(bindingComponent, root, checkListLayout);
    setRootTag(root);
  }

  @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No bound variables: executing the bindings only clears the dirty flags.
  @Override public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
