/*
 * Passes the rows list straight to the info table. setRows stores it, sets bit 0 and requests a
 * rebind, and executeBindings clears the bits under the lock and then calls infoTable.setRows.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public class KrPropertyDetailCommonRoundTableSectionBindingImpl extends KrPropertyDetailCommonRoundTableSectionBinding  {

    public KrPropertyDetailCommonRoundTableSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            KrPropertyDetailInfoTable infoTable) {
        super(bindingComponent, root, infoTable);
        // There is no invalidateAll here, so the flags start at 0 and the table is not bound until
        // setRows or invalidateAll is called.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(351);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList rows = mRows;

        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 means either a new rows list or a full rebind. The stored reference is
            // handed over as is, null included.
            this.infoTable.setRows(rows);
        }
    }
    // dirty flag: bit 0 = rows changed, bit 1 = full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
