/*
 * Concrete binding for a choice group row with no variables. invalidateAll sets mDirtyFlags to 1
 * and requests a rebind, and executeBindings only resets it, so the check state and expand image
 * are set by the caller.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsMitaTixChoiceGroupItemBindingImpl extends MsMitaTixChoiceGroupItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots by layout order: check box 1, expand image 2, divider 3.
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.expand_imageView, 2);
        sViewsWithIds.put(R.id.divider_view, 3);
    }
    public long mDirtyFlags;

    public MsMitaTixChoiceGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox,
            View dividerView, ImageView expandImageView) {
        super(bindingComponent, root, checkBox, dividerView, expandImageView);
        // Tags the root with this binding for later lookup from the view.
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
            // Marks the single full-invalidation bit.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since nothing is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
