/*
 * Binding for the placeholder cell, which has nothing to bind. invalidateAll sets bit 0x2 and
 * schedules a pass, and executeBindings only resets the flag to 0, making hasPendingBindings false
 * again. The constructor tags the root but does not invalidate, so the flag starts at 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class PersonalizeMylistViewDummyListItemBindingImpl extends PersonalizeMylistViewDummyListItemBinding {

    public PersonalizeMylistViewDummyListItemBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        setRootTag(_root);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
