/*
 * Concrete binding for the description layout, which has no variables, so executeBindings only
 * clears the dirty flags. invalidateAll sets bit 0x1 and requests a rebind, and hasPendingBindings
 * reports whether any bit is set. The constructor passes both views to the parent and registers
 * the binding on the root.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;

public class UixRentpropertydescriptionviewBindingImpl extends UixRentpropertydescriptionviewBinding {

    /**
     * Pairs the section-begin and info-table view ids with indices 1 and 2; static, so it is
     * filled once at class load and shared.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.description_section_begin_view, 1);
        sViewsWithIds.put(R.id.description_section_infoTable, 2);
    }
    /**
     * Starts at 0, because the constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    public UixRentpropertydescriptionviewBindingImpl(DataBindingComponent bindingComponent, View root, View descriptionSectionBeginView,
            RentInfoTable descriptionInfoTable) {
        super(bindingComponent, root, descriptionSectionBeginView, descriptionInfoTable);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
