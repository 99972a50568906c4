/*
 * Completes the sort-option row binding with no data. The constructor passes the views through in
 * its root-first order and tags the root, invalidateAll raises bit 0x1, and executeBindings only
 * clears it. Because nothing invalidates at construction, mDirtyFlags starts at 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentSortpopupwindowListitemBindingImpl extends RentSortpopupwindowListitemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listItem, 1);
        sViewsWithIds.put(R.id.checkImageview, 2);
        sViewsWithIds.put(R.id.sortText, 3);
    }

    public RentSortpopupwindowListitemBindingImpl(View root, ImageView checkImageView, LinearLayout listItemLayout,
            TextView sortTextView, DataBindingComponent bindingComponent) {
        // The argument order must match the superclass constructor above: root first, then the
        // three views, then the component.
        super(root, checkImageView, listItemLayout, sortTextView, bindingComponent);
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
        // Clears the pending bits and writes nothing, because the row binds no values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
