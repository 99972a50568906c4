/*
 * Concrete custom-row binding that tracks only a dirty flag: invalidateAll sets 0x1 and requests a
 * rebind, executeBindings clears it, and no view is updated.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class MsInfoTableCustomRowBindingImpl extends MsInfoTableCustomRowBinding  {

    /**
     * Maps the head text view and body layout ids to slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_textView, 1);
        sViewsWithIds.put(R.id.body_layout, 2);
    }

    public long dirtyFlags;
    /** Creates the binding with the given component. */
    public MsInfoTableCustomRowBindingImpl(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No field cases exist, so any notification returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
