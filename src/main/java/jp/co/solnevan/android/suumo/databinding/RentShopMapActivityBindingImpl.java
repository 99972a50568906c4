/*
 * Completes the shop-map screen binding with nothing to bind. The constructor takes resolved views
 * and tags the root, invalidateAll raises bit 0x1, and executeBindings just clears it. mDirtyFlags
 * starts at 0 because the constructor never invalidates.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentShopMapActivityBindingImpl extends RentShopMapActivityBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.noticeTextView, 2);
        sViewsWithIds.put(R.id.inquiryButton, 3);
    }

    public RentShopMapActivityBindingImpl(DataBindingComponent bindingComponent, View root, CardView inquiryButton,
            TextView noticeTextView, Toolbar toolbar) {
        super(bindingComponent, root, inquiryButton, noticeTextView, toolbar);
        // Only tags the root. No initial pass is scheduled, because there are no values to write.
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
        synchronized(this) {
            // A pass has no views to update, so it only drops the pending bits, which turns
            // hasPendingBindings false.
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
