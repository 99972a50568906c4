/*
 * Binds a visit listener onto the header text view of the quick-visit info view. setVisitListener
 * stores the listener, sets bit 0x1, notifies observers and requests a rebind. invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears both bits under the lock, then hands the stored
 * listener to the adapter's safeClick when either bit was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class DgMsQuickVisitInfoViewBindingImpl extends DgMsQuickVisitInfoViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the items layout id with index 2.
        sViewsWithIds.put(R.id.items_layout, 2);
    }
    // bit 0x1: visit listener changed, bit 0x2: full rebind requested
    public long mDirtyFlags;

    public DgMsQuickVisitInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, GridLayout itemsLayout,
            TextView headerTextView) {
        super(bindingComponent, root, itemsLayout, headerTextView);
        // invalidateAll is not called here, so the listener is first applied only after
        // setVisitListener or invalidateAll.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending 0x1. executeBindings tests both
                // bits together, so the listener is still rebound.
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
    public final void setVisitListener(View.OnClickListener VisitListener) {
        // Must be a ViewClickListener, or this cast throws ClassCastException. The field is
        // written before the flag, so the next executeBindings reads the new value.
        this.visitListener = (ViewClickListener) VisitListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(269);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setter that runs after this point
            // marks a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener visitListener = this.visitListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
            // header gets the stored listener again even if it did not change. With flags at 0 the
            // adapter is not called.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.headerTextView, visitListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
