/*
 * Concrete binding for a choice child row with no variables. invalidateAll sets mDirtyFlags to 1
 * and requests a rebind, and executeBindings only clears the flag; the caller fills the check box
 * and text views directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsMitaTixChoiceChildItemBindingImpl extends MsMitaTixChoiceChildItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots by layout order: check box 1, label 2, count 3, divider 4.
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.label_textView, 2);
        sViewsWithIds.put(R.id.count_textView, 3);
        sViewsWithIds.put(R.id.divider_view, 4);
    }
    public long mDirtyFlags;

    public MsMitaTixChoiceChildItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox,
            TextView countTextView, View dividerView, TextView labelTextView) {
        super(bindingComponent, root, checkBox, countTextView, dividerView, labelTextView);
        // Tags the root so a reused row view can give back this binding.
        setRootTag(root);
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
    public final void invalidateAll() {
        synchronized(this) {
            // Full invalidation is the only dirty state this binding tracks.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields exist.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting under the lock pairs with the locked write in invalidateAll.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
