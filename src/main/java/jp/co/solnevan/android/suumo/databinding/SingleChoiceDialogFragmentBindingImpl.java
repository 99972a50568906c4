/*
 * Binding for the single-choice dialog that carries no variables: its views come in through the
 * constructor and executeBindings only clears the dirty flags. invalidateAll and
 * hasPendingBindings keep the usual rebind contract with a single flag bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class SingleChoiceDialogFragmentBindingImpl extends SingleChoiceDialogFragmentBinding  {

    /**
     * Maps the layout's view ids to binding slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.setButton, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
    }

    /**
     * Unlike the setter-based bindings, this constructor takes views already found by the caller
     * and does not call invalidateAll, so mDirtyFlags starts at 0 and hasPendingBindings is false
     * until invalidateAll runs.
     */
    public SingleChoiceDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
        Button closeButton, RecyclerView recyclerView, Button setButton, TextView titleTextView) {
        super(bindingComponent, root, closeButton, recyclerView, setButton, titleTextView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and has no variable behind it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only invalidateAll can make this true, and the next executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write to views; clearing the flags under the lock is what ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
