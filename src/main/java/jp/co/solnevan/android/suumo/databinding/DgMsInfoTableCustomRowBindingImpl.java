/*
 * Concrete binding for the custom row with no variables or observed fields. Its only state is one
 * dirty bit: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class DgMsInfoTableCustomRowBindingImpl extends DgMsInfoTableCustomRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_textView, 1);
        sViewsWithIds.put(R.id.body_layout, 2);
    }
    /**
     * A value of 0 means nothing is pending. 0x1 means invalidateAll ran and executeBindings has
     * not yet cleared it.
     */
    public long mDirtyFlags;

    public DgMsInfoTableCustomRowBindingImpl(View root, LinearLayout bodyLayout, TextView headTextView,
            DataBindingComponent bindingComponent) {
        // The arguments follow the base order, with the root first and the binding component last,
        // so they are not interchangeable with the other row bindings.
        super(root, bodyLayout, headTextView, bindingComponent);
        setRootTag(root);
    }

    /**
     * The flag is set before requestRebind() is called, so l() already returns true by then.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag, since there is no variable whose value would reach a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
