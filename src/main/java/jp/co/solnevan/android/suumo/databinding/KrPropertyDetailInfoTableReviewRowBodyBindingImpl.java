/*
 * Writes a formatted string into reviewTextView and sets its click listener, without any variables
 * of its own. Only the full-refresh bit 0x4, raised by the constructor and by invalidateAll, ever
 * sets the flags, and it lies in both masks 0x5 and 0x6. The static table maps a star view id to
 * slot 2.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailInfoTableReviewRowBodyBindingImpl extends KrPropertyDetailInfoTableReviewRowBodyBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The star view is placed in slot 2 when the layout's views are collected; no field
        // exposes it.
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_krpropertydetailinfotable_review_row_body_score_reviewstarview, 2);
    }

    public KrPropertyDetailInfoTableReviewRowBodyBindingImpl(DataBindingComponent bindingComponent, View root, TextView view1) {
        super(bindingComponent, root, view1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit this binding ever sets, and it is covered by both write
                // masks.
                mDirtyFlags = 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step makes the next hasPendingBindings call
            // return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        java.lang.String reviewText = (dirtyFlags & 0x6L) != 0
                ? java.lang.String.format(reviewTextView.getResources()
                .getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailshopinfosection_review_row_show_comment),
                new Object[]{null}) : null;

        if ((dirtyFlags & 0x5L) != 0) {
            this.reviewTextView.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.reviewTextView, reviewText);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
