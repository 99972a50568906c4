/*
 * Concrete binding with no variables and no bound views: invalidateAll sets bit 0x2 and requests a
 * rebind, hasPendingBindings reports any set bit, and executeBindings only clears the flags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class MsPersonalizeMylistViewDummyListItemBindingImpl extends MsPersonalizeMylistViewDummyListItemBinding  {

    /**
     * Tags the root so the binding can be found from its view; the flags start at zero, so nothing
     * is pending until invalidateAll.
     */
    public MsPersonalizeMylistViewDummyListItemBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
