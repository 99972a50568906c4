/*
 * Binds nothing to its layout and keeps only a pending flag. invalidateAll sets mDirtyFlags to 1
 * and requests a rebind, hasPendingBindings reports whether it is nonzero, and executeBindings
 * clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class UiKrpersonalizetopmvbannerviewBindingImpl extends UiKrpersonalizetopmvbannerviewBinding  {

    public UiKrpersonalizetopmvbannerviewBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        setRootTag(_root);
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
        // nothing is bound in this layout, only the pending flag is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at 0 because the constructor doesn't call invalidateAll, so a new instance reports no
     * pending bindings.
     */
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
