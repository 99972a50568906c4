/*
 * Binding for the inquiry buttons layout that binds no data. executeBindings only clears the dirty
 * bit that invalidateAll sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class KrPropertyDetailInquiryButtonsViewBindingImpl extends KrPropertyDetailInquiryButtonsViewBinding {

    // bit 0: full rebind requested
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing the flags under the lock is the whole pass, because there are no views or
        // variables to update.
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public KrPropertyDetailInquiryButtonsViewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        // invalidateAll is not called here, so mDirtyFlags starts at 0 and hasPendingBindings
        // reports false until invalidateAll runs.
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
