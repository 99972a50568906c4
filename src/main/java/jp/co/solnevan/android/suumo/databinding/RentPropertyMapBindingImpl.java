/*
 * Binds a layout with no variables. The caller resolves the toolbar, notice text and inquiry
 * button and passes them to the constructor, which registers the root and invalidates. A rebind
 * has nothing to apply, so the flag only drives hasPendingBindings, which is true from
 * construction until the first executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

public class RentPropertyMapBindingImpl extends RentPropertyMapBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The views are passed in directly by the constructor, so these ids describe where each
        // one sits in the layout's slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.noticeTextView, 2);
        sViewsWithIds.put(R.id.inquiryButtonview, 3);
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
        // Only clears the full-rebind bit set by invalidateAll; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public RentPropertyMapBindingImpl(DataBindingComponent bindingComponent, View root, RentButtonView inquiryButtonView,
            TextView noticeTextView, Toolbar toolbar) {
        super(bindingComponent, root, inquiryButtonView, noticeTextView, toolbar);
        setRootTag(root);
        // Sets 0x1, so a first pass is requested even though it updates no view.
        invalidateAll();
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
