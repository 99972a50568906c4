/*
 * Binds the footer row, which has no variables, so a bind only clears the dirty flag and the
 * read-more view is never changed here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListReadMoreView;

public class MsPropertyListItemFooterBindingImpl extends MsPropertyListItemFooterBinding {
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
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
            // Any non-zero value works, since hasPendingBindings only compares against 0; this
            // keeps it true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No invalidation at construction, so a new instance starts with nothing pending.
     */
    public MsPropertyListItemFooterBindingImpl(DataBindingComponent component, View view,
            MsPropertyListReadMoreView readMoreView) {
        super(component, view, readMoreView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
