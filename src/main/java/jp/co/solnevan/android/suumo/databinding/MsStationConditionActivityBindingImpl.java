/*
 * Concrete binding for the station condition toolbar layout. No variables are bound, so
 * invalidateAll sets a dirty flag and requests a rebind, and executeBindings clears the flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsStationConditionActivityBindingImpl extends MsStationConditionActivityBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero while no rebind is pending.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.toolbar, 1);
    }

    public MsStationConditionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is the only work, because no view takes a bound value.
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
            // Set before requestRebind, so hasPendingBindings already reports true while the pass
            // is waiting.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so this returns false.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
