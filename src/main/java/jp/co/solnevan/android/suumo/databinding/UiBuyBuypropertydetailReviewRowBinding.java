/*
 * Declares the two views of a review row in the buy property detail screen, a comment text and a
 * BuyReviewStarView, as final fields supplied by the subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView;

public abstract class UiBuyBuypropertydetailReviewRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView showCommentTextView;

    @NonNull
    public final BuyReviewStarView reviewStarView;

    public UiBuyBuypropertydetailReviewRowBinding(DataBindingComponent _bindingComponent, View _root,
        TextView showCommentTextView, BuyReviewStarView reviewStarView) {
        // 0 observed local fields; the row has no bindable variables.
        super(_bindingComponent, _root, 0);
        this.showCommentTextView = showCommentTextView;
        this.reviewStarView = reviewStarView;
    }
}
