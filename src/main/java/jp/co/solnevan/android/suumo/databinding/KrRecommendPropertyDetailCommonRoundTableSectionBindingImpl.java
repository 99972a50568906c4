/*
 * Binds a row list to the round-table info table. The constructor gets the table directly, tags
 * the root and schedules a full bind. setRows stores the list and sets bit 0x1. executeBindings
 * snapshots and clears the bits, then hands the current list to the table when either the rows bit
 * or the invalidateAll bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public class KrRecommendPropertyDetailCommonRoundTableSectionBindingImpl extends KrRecommendPropertyDetailCommonRoundTableSectionBinding  {

    /**
     * No mapBindings call is made; the caller must pass the table view already found in the
     * inflated layout.
     */
    public KrRecommendPropertyDetailCommonRoundTableSectionBindingImpl(DataBindingComponent bindingComponent, View root, KrRecommendPropertyDetailInfoTable table) {
        super(bindingComponent, root, table);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at 0 in this class, so this call is what sets bit 0x2 for the
                // first bind.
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
    public final void setRows(ArrayList Rows) {
        this.mRows = Rows;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask checked in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(351);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList rows = mRows;
        // Example: flags 0x2 right after construction give 0x2 & 0x3 = 0x2, so the table receives
        // mRows, which is null if setRows has not run.
        if ((dirtyFlags & 0x3L) != 0) {
            this.table.setRows(rows);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): rows
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
