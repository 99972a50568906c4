/*
 * Concrete binding for the shop info layout, which has no variables. invalidateAll sets bit 0x1
 * and requests a rebind, hasPendingBindings reports whether any bit is set, and executeBindings
 * only clears the flags. The constructor passes the table to the parent and registers the binding
 * on the root.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;

public class UixRentrecommenddetailshopinfoviewBindingImpl extends UixRentrecommenddetailshopinfoviewBinding {

    /**
     * Starts at 0, because the constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    public UixRentrecommenddetailshopinfoviewBindingImpl(DataBindingComponent bindingComponent, View root, RentInfoTable shopInfoTable) {
        super(bindingComponent, root, shopInfoTable);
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
