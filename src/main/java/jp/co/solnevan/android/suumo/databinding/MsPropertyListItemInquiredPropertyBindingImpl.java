/*
 * Binds the inquired-property row wrapper, which has no variables: executeBindings only clears the
 * dirty flag, so the wrapped view is never updated by this binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView;

public class MsPropertyListItemInquiredPropertyBindingImpl extends MsPropertyListItemInquiredPropertyBinding {
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // Clearing under the lock pairs with invalidateAll, which sets bit 1 under the same lock.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags start at 0 and the constructor does not invalidate, so hasPendingBindings is false
     * until invalidateAll runs.
     */
    public MsPropertyListItemInquiredPropertyBindingImpl(DataBindingComponent component, View view,
            MsPropertyListInquiredPropertyView inquiredPropertyView) {
        super(component, view, inquiredPropertyView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
