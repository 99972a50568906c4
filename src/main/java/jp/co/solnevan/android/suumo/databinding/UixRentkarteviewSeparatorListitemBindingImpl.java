/*
 * Concrete binding for the separator layout, which has no variables to bind. invalidateAll sets
 * bit 0x1 and requests a rebind, hasPendingBindings reports whether any bit is set, and
 * executeBindings clears the flags without touching the separator view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class UixRentkarteviewSeparatorListitemBindingImpl extends UixRentkarteviewSeparatorListitemBinding {

    /**
     * Default 0: the constructor only calls setRootTag, so nothing is pending until invalidateAll
     * runs.
     */
    public long mDirtyFlags;

    public UixRentkarteviewSeparatorListitemBindingImpl(DataBindingComponent bindingComponent, View root, View separator) {
        super(bindingComponent, root, separator);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
