/*
 * Binds a layout that has no variables, so its single dirty bit 0x1 only marks a full
 * invalidation. invalidateAll sets that bit and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class MsPropertyDetailRoomLayoutRoomMapSectionHeadBindingImpl extends MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding {

    public MsPropertyDetailRoomLayoutRoomMapSectionHeadBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        // Nothing is read or bound; the reset only makes hasPendingBindings return false after the
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed field is handled, so every change report returns false.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
