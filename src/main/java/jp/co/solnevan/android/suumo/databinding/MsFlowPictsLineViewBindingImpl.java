/*
 * Binds a layout whose only view is the root line: mapBindings returns one slot, which is stored
 * as lineView, and the bind pass has nothing to apply, so executeBindings only clears the flag
 * that invalidateAll set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MsFlowPictsLineViewBindingImpl extends MsFlowPictsLineViewBinding {

    /**
     * All 64 bits set until the constructor's invalidateAll replaces them with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final View lineView;

    public MsFlowPictsLineViewBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        // With one slot, index 0 is the root view itself.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null));
    }

    private MsFlowPictsLineViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0);
        this.lineView = (View) bindings[0];
        this.lineView.setTag(null);
        setRootTag(_root);
        invalidateAll();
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
            // Clearing under the lock makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
