/*
 * Concrete binding for the toolbar-only layout. It binds no variables, so its one piece of state
 * is a dirty flag: invalidateAll raises it, and executeBindings clears it without touching any
 * view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsRoomMapNoteActivityBindingImpl extends MsRoomMapNoteActivityBinding {

    /**
     * Pairs the toolbar's resource id with index 1.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Zero means no rebind is pending; within this class only invalidateAll makes it nonzero.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.toolbar, 1);
    }

    public MsRoomMapNoteActivityBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view receives a value, so a rebind pass consists only of clearing the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll writes under, so a flag set on another
            // thread is seen here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind() runs, so the flag is already 1 at that point.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
