/*
 * Binds the bulk-inquiry row, which has no variables: executeBindings only clears the dirty flag,
 * and invalidateAll sets bit 1 so hasPendingBindings reports true until that clear.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class MsPropertyListItemBulkInquiryBindingImpl extends MsPropertyListItemBulkInquiryBinding {
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // Nothing to copy onto the view; clearing the flag under the lock is the whole bind.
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
     * Flags start at 0 and are not invalidated here, so a fresh instance reports no pending
     * bindings.
     */
    public MsPropertyListItemBulkInquiryBindingImpl(DataBindingComponent component, View view, TextView textView) {
        super(component, view, textView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
