/*
 * Binding for the review row with no variables: the views arrive through the constructor and
 * executeBindings only clears the single dirty bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView;

public class UiBuyBuypropertydetailReviewRowBindingImpl extends UiBuyBuypropertydetailReviewRowBinding  {

    /**
     * Maps the star view's id to slot 1 and the comment text's id to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ui_buy_buypropertydetailshopinfo_review_row_score_reviewstarview, 1);
        sViewsWithIds.put(R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview, 2);
    }

    /**
     * The views are already found by the caller, and invalidateAll is not called, so nothing is
     * pending after construction.
     */
    public UiBuyBuypropertydetailReviewRowBindingImpl(DataBindingComponent bindingComponent, View root,
        TextView showCommentTextView, BuyReviewStarView reviewStarView) {
        super(bindingComponent, root, showCommentTextView, reviewStarView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and belongs to no variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only invalidateAll sets a bit here, and executeBindings clears it.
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
        // No view is written; clearing the flags ends the pending state.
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
