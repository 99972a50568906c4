/*
 * Provides a binding for a layout with one RecyclerView and no variables, so all binding work is
 * dirty-flag bookkeeping. invalidateAll sets bit 0x1 and schedules a pass, hasPendingBindings
 * reports whether the bit is set, and executeBindings clears it without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class MatchingConditionPrefecturesFragmentBindingImpl extends MatchingConditionPrefecturesFragmentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prefectures_recyclerview, 1);
    }

    /**
     * Starts at 0 because the constructor does not request a bind; only invalidateAll makes it
     * nonzero.
     */
    public long mDirtyFlags;

    public MatchingConditionPrefecturesFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                                           RecyclerView prefecturesRecyclerView) {
        super(bindingComponent, root, prefecturesRecyclerView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with an invalidateAll
        // running on another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
