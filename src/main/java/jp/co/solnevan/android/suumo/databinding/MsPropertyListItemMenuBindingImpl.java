/*
 * Binds the menu row, which has no variables, so a bind just clears the dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView;

public class MsPropertyListItemMenuBindingImpl extends MsPropertyListItemMenuBinding {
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
            // This row uses 2 where the other variable-free rows use 1; only zero versus non-zero
            // matters to hasPendingBindings, so either marks a bind as pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No invalidation here, so nothing is pending until invalidateAll is called.
     */
    public MsPropertyListItemMenuBindingImpl(DataBindingComponent component, View view, MsPropertyListMenuView menuView) {
        super(component, view, menuView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
