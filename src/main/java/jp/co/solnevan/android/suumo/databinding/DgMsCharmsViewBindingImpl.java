/*
 * Implements that base as a binding with no variables: the views arrive through the constructor,
 * setVariable returns false for every id, and executeBindings only resets the dirty flags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class DgMsCharmsViewBindingImpl extends DgMsCharmsViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_textView, 1);
        sViewsWithIds.put(R.id.items_layout, 2);
    }

    public DgMsCharmsViewBindingImpl(View root, LinearLayout itemsLayout, TextView titleText,
            DataBindingComponent bindingComponent) {
        // The items layout becomes the base class's field named root.
        super(root, itemsLayout, titleText, bindingComponent);
        // invalidateAll is not called, so the flags start at 0 and nothing is pending until
        // invalidateAll sets 0x1.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
