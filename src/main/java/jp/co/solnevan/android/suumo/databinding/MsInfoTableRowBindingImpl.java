/*
 * Implements the table row binding with a single dirty bit. invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without writing to either
 * view, so the binding itself sets no text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsInfoTableRowBindingImpl extends MsInfoTableRowBinding {

    /**
     * Bit 0x1 is the only flag, and every read and write of it here happens under the instance
     * lock.
     */
    public long dirtyFlags;

    /**
     * Maps the head and body view ids to indexes 1 and 2.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.head_textView, 1);
        viewIndexes.put(R.id.body_textView, 2);
    }

    public MsInfoTableRowBindingImpl(DataBindingComponent bindingComponent, View root
        , TextView headTextView, TextView bodyTextView) {
        super(bindingComponent, root, headTextView, bodyTextView);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * Returns false because the row observes no fields, so no change callback can mark it dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
