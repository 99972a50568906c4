/*
 * Concrete binding for the toolbar-only layout, which has no variables. invalidateAll sets
 * mDirtyFlags to 1 and requests a rebind, and executeBindings only clears the flag because no view
 * takes a bound value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsCityActivityBindingImpl extends MsCityActivityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the toolbar's view id.
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    public long mDirtyFlags;

    public MsCityActivityBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true from an invalidateAll until the next executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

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
        // No fields are observed, so no field change can ever ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole rebind, since nothing is bound to any view.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
