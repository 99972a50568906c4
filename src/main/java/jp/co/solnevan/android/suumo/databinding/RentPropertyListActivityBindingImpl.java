/*
 * Applies the list screen's two visibility variables. The views come in through the constructor,
 * and nothing is marked dirty until a setter or invalidateAll runs. Each setter sets its own bit
 * and schedules a rebind. executeBindings then updates only the views whose own bit, or the shared
 * invalidate bit 0x4, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import jp.co.solnevan.android.suumo.R;

public class RentPropertyListActivityBindingImpl extends RentPropertyListActivityBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fixedRentListMenuView, 5);
        sViewsWithIds.put(R.id.mapButton, 6);
        sViewsWithIds.put(R.id.inspection_view, 7);
    }

    public RentPropertyListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            ,jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView menuView
            ,androidx.cardview.widget.CardView cardView
            ,android.widget.TextView countView
            ,androidx.recyclerview.widget.RecyclerView recyclerView
            ,androidx.appcompat.widget.Toolbar toolbar
            ) {
        super(bindingComponent, root
            ,menuView
            ,cardView
            ,countView
            ,recyclerView
            ,toolbar
            );
        // Registers this binding on its root, as a generated binding does (DataBindingUtil.getBinding and
        // the rebind on attach read it).
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, so this refreshes countView and recyclerView together.
                mDirtyFlags = 0x4L;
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
    public final void setCountVisible(@Nullable java.lang.Boolean CountVisible) {
        this.mCountVisible = CountVisible;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x6, which updates countView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public final void setRecyclerVisibility(int RecyclerVisibility) {
        this.mRecyclerVisibility = RecyclerVisibility;
        synchronized(this) {
            // Bit 0x1 is tested only by mask 0x5, which updates recyclerView.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(343);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a concurrent setter's bit is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If setRecyclerVisibility was never called this is 0, so an invalidate pass sets
        // recyclerView to View.VISIBLE.
        int recyclerVisibility = mRecyclerVisibility;
        java.lang.Boolean countVisible = mCountVisible;

        // Example: setCountVisible alone leaves the flags at 0x2, so 0x2 & 0x6 = 2 updates
        // countView while 0x2 & 0x5 = 0 skips recyclerView.
        if (((dirtyFlags & 0x6L) != 0)) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.countView, countVisible);
        }
        if (((dirtyFlags & 0x5L) != 0)) {
            // The int goes straight to View.setVisibility, so it must be VISIBLE, INVISIBLE or
            // GONE.
            this.recyclerView.setVisibility(recyclerVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): recyclerVisibility
        flag 1 (0x2L): countVisible
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
