/*
 * Keeps the footer row's pending-binding flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class InquiryHistoryActivityFooterItemBindingImpl extends InquiryHistoryActivityFooterItemBinding {

    /**
     * Starts at zero, so no pass is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public InquiryHistoryActivityFooterItemBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        setRootTag(_root);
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0b10 marks the whole layout dirty; any nonzero value counts as pending.
                mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
