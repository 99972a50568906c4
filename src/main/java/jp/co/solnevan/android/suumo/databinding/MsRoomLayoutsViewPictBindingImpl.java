/*
 * Concrete binding for the picture label that binds nothing and tracks one pending bit.
 * invalidateAll sets the bit and requests a rebind, and executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsRoomLayoutsViewPictBindingImpl extends MsRoomLayoutsViewPictBinding   {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Only the text view has an id entry, slot 1, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
    }

    public MsRoomLayoutsViewPictBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView textView) {
        super(bindingComponent, root, textView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, so a nonzero value means the binding is dirty.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so every change notice returns false.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
