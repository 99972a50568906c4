/*
 * Holds the given Flow and root layout with a bind pass that has no work: invalidateAll sets bit 1
 * and requests a rebind, and executeBindings only clears the flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsFlowPictsViewBindingImpl extends MsFlowPictsViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0; the constructor neither invalidates nor binds, so hasPendingBindings is false
     * until invalidateAll.
     */
    public long mDirtyFlags;

    static {
        // Maps the flow id to slot 1.
        sViewsWithIds.put(R.id.flow, 1);
    }

    public MsFlowPictsViewBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Flow flowView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, flowView, rootLayout);
        setRootTag(_root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock lets hasPendingBindings return false after the pass.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
