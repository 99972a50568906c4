/*
 * Concrete binding for the grid layout. With nothing to bind, invalidateAll marks the binding
 * dirty and asks for a rebind, and executeBindings only resets the mark.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;

public class MsRoomViewBindingImpl extends MsRoomViewBinding {

    /**
     * Pairs the items_layout resource id with index 1.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero when nothing is pending; invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.items_layout, 1);
    }

    public MsRoomViewBindingImpl(DataBindingComponent bindingComponent, View root, GridLayout itemsLayout) {
        super(bindingComponent, root, itemsLayout);
        // Tags the root view with this binding so the binding can be found again from that view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass, because no view here takes a bound value.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Set under the lock before requestRebind() is called.
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Runs outside the lock, so the flag is already visible to hasPendingBindings while the
        // rebind is being scheduled.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
