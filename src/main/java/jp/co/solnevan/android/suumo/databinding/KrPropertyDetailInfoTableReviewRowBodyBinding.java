/*
 * Declares a review row body with one TextView, reviewTextView, and no bound variables, so zero
 * observable fields are registered with ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailInfoTableReviewRowBodyBinding extends ViewDataBinding {
    public final TextView reviewTextView;

    public KrPropertyDetailInfoTableReviewRowBodyBinding(DataBindingComponent _bindingComponent, View _root
        , TextView reviewTextView
    ) {
        super(_bindingComponent, _root, 0);
        this.reviewTextView = reviewTextView;
    }
}
