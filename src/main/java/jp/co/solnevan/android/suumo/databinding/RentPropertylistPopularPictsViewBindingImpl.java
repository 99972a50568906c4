/*
 * Binds a layout made of a Flow helper and a ConstraintLayout with no data variables, so its
 * binding cycle only tracks one dirty bit: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is set, and executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentPropertylistPopularPictsViewBindingImpl extends RentPropertylistPopularPictsViewBinding  {

    /**
     * Maps the flow view id to slot 1; it is filled once in the static block, before any instance
     * exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flow, 1);
    }

    public long mDirtyFlags;

    public RentPropertylistPopularPictsViewBindingImpl(DataBindingComponent bindingComponent, View root, Flow flow,
            ConstraintLayout layout) {
        super(bindingComponent, root, flow, layout);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so running the bindings only clears the
            // flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
