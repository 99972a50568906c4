/*
 * Binds the history section by attaching the click listener held by its parent type to the
 * empty-state text view. setClickListener stores the listener, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags and reapplies the listener when either the listener
 * bit or the invalidate-all bit 0x2 is set. No other view in this layout receives a bound value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class KrPersonalizeTopHistoryViewXBindingImpl extends KrPersonalizeTopHistoryViewXBinding {

    /**
     * Maps the RecyclerView's id to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Receives views already found by the caller instead of mapping them from the root.
     */
    public KrPersonalizeTopHistoryViewXBindingImpl(Object _bindingComponent, View _root
        , LinearLayout historyLayout
        , RecyclerView recyclerView
        , TextView emptyTextView
        ) {
        super(_bindingComponent, _root, historyLayout, recyclerView, emptyTextView);
        setRootTag(_root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone meets the 0x3 mask in executeBindings, so assigning it replaces any
                // pending listener bit without loss.
                mDirtyFlags = 0x2L;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Example: after this, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the next pass
            // applies the new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(237);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a call made during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is still passed on, so SuumoBindingAdapterImpl decides what an unset
            // listener means.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.emptyTextView, clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
