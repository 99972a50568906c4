/*
 * Concrete binding for the station toolbar layout. No variable is bound, so the class tracks only
 * whether a rebind is pending: invalidateAll sets the flag and requests a pass, and
 * executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsStationActivityBindingImpl extends MsStationActivityBinding {

    /**
     * Pairs the toolbar's resource id with index 1.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Holds 0 or 1 in this class: 1 after invalidateAll, and 0 again after executeBindings.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.toolbar, 1);
    }

    public MsStationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view needs updating, so resetting the flag is the entire pass.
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
        synchronized (this) {
            // Marked dirty under the lock before requestRebind() is called.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returning false tells the caller that no field change requires a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
