/*
 * Holds references to one sort-option row: its check image, its row layout and its label. The
 * constructor stores them and passes a local field count of 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentSortpopupwindowListitemBinding extends ViewDataBinding {

    public final ImageView checkImageView;

    public final LinearLayout listItemLayout;

    public final TextView sortTextView;

    /**
     * Unlike the other bindings here, this constructor takes the root first and the component
     * last. It still hands them to the superclass in the usual order.
     */
    public RentSortpopupwindowListitemBinding(View _root
        , ImageView checkImageView
        , LinearLayout listItemLayout
        , TextView sortTextView
        , DataBindingComponent _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.checkImageView = checkImageView;
        this.listItemLayout = listItemLayout;
        this.sortTextView = sortTextView;
    }
}
