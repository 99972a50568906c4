/*
 * Tracks whether the personalized recommendation layout needs a rebind, for a layout that binds no
 * variables and whose views arrive already found. A single dirty bit is all the state:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class PersonalizeRecommendViewBindingImpl extends PersonalizeRecommendViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // this layout binds no variables; 0x1 only marks a pending full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.titleTextview, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.dummyRecyclerview, 4);
    }

    /**
     * Views come in as arguments rather than being looked up here, so the caller decides which
     * view fills each slot of the parent binding.
     */
    public PersonalizeRecommendViewBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView dummyRecyclerView, FrameLayout progressLayout, RecyclerView recyclerView,
            TextView titleTextView) {
        super(bindingComponent, root, dummyRecyclerView, progressLayout, recyclerView, titleTextView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is written under the same lock that executeBindings uses, and the rebind is
        // requested only after that lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing in this class sets a dirty bit except invalidateAll, so this stays false
            // until that is called.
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
            mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
