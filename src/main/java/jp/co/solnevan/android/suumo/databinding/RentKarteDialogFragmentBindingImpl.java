/*
 * Keeps the dialog's two views with no bound expressions, so the dirty-flag cycle only records and
 * clears the single all-bindings bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class RentKarteDialogFragmentBindingImpl extends RentKarteDialogFragmentBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.close_layout, 2);
  }

  public RentKarteDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      FrameLayout closeLayout, RecyclerView recyclerView) {
    super(bindingComponent, root, closeLayout, recyclerView);
    // No invalidateAll follows, so mDirtyFlags keeps its default 0 and hasPendingBindings returns
    // false until invalidateAll is called.
    setRootTag(root);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // With no observed fields, no field change can call for a rebind.
    return false;
  }

    @Override
	public final void executeBindings() {
    // Only clears the flag: a rebind after invalidateAll changes no view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): all bindings
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
