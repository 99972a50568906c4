/*
 * Concrete binding for the photo page item that keeps only a dirty flag, because nothing is bound:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class RentRentlistphotoPageItemBindingImpl extends RentRentlistphotoPageItemBinding {

  /**
   * Only photoView is mapped by id, to slot 1; photoFrame gets no entry here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photoView, 1);
  }

  /**
   * Starts at 0 and the constructor does not invalidate, so a new binding has nothing pending.
   */
  public long mDirtyFlags;

  public RentRentlistphotoPageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      PhotoFrameLayout photoFrame, PhotoView photoView) {
    super(bindingComponent, root, photoFrame, photoView);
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
