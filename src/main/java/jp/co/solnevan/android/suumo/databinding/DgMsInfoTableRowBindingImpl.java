/*
 * Concrete binding for the heading-and-body row that binds no data. Its one dirty bit is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class DgMsInfoTableRowBindingImpl extends DgMsInfoTableRowBinding {

    /**
     * Pairs the heading and body view ids with indexes 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_textView, 1);
        sViewsWithIds.put(R.id.body_textView, 2);
    }
    public long mDirtyFlags;

    public DgMsInfoTableRowBindingImpl(DataBindingComponent bindingComponent, View root, TextView bodyTextView,
            TextView headTextView) {
        super(bindingComponent, root, bodyTextView, headTextView);
        // Tags the root view with this binding so it can be looked up from the view.
        setRootTag(root);
    }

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
        // The locked clear pairs with the locked write in invalidateAll, so hasPendingBindings
        // turns false as soon as this finishes.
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
