/*
 * Implements the view-row binding with a two-bit dirty scheme. setRow sets bit 0 and invalidateAll
 * sets bit 1, and each requests a rebind. executeBindings takes and clears the flags under the
 * lock. On any pass with either bit set, it sets the title text to null through
 * TextViewBindingAdapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public class KrRecommendPropertyDetailInfoTableViewRowBindingImpl extends KrRecommendPropertyDetailInfoTableViewRowBinding  {

    /**
     * Maps the body container's view id to slot 2 of a bindings array. It is static, so it is
     * filled once at class load and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.row_body_container, 2);
    }

    public KrRecommendPropertyDetailInfoTableViewRowBindingImpl(View root, LinearLayout bodyContainer,
            TextView titleView, DataBindingComponent bindingComponent) {
        super(root, bodyContainer, titleView, bindingComponent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending bit 0, which changes nothing because the 0x3 mask
                // treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this stays true from a setRow or
            // invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRow(KrRecommendPropertyDetailInfoTable.ViewRow Row) {
        this.row = Row;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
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
            // Reading and zeroing the flags together means a setRow made during the pass sets a
            // new bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrRecommendPropertyDetailInfoTable.ViewRow row = this.row;
        // Either bit leads to the same write; for example, 0x1 after setRow and 0x2 after
        // invalidateAll both reach it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, null);
        }
    }
    // dirty flag: bit 0 = row changed, bit 1 = full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
