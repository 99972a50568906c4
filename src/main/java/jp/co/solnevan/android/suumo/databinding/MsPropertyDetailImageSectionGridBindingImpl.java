/*
 * Binds the image-grid section layout but sets no values on it. The view it holds is the
 * MsImageTabGridView passed to the constructor. Its only state is a dirty-flag word: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView;

public class MsPropertyDetailImageSectionGridBindingImpl extends MsPropertyDetailImageSectionGridBinding  {

    public long mDirtyFlags;

    public MsPropertyDetailImageSectionGridBindingImpl(DataBindingComponent bindingComponent, View root, MsImageTabGridView gridView) {
        super(bindingComponent, root, gridView);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses, so plain assignment is enough and any
                // nonzero value means a rebind is pending.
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
