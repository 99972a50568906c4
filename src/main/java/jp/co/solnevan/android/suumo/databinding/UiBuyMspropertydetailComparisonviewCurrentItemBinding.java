/*
 * Abstract holder for the current-property row of the comparison view. It receives and exposes
 * four views, and a nullable item supplies the text values. Subclasses implement setItem, which
 * stores the item and schedules a rebind that copies the item's fields into text views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public abstract class UiBuyMspropertydetailComparisonviewCurrentItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout actionLayout;
    @NonNull
    public final TextView actionTextView;
    @NonNull
    public final ImageView balloonImageView;
    @NonNull
    public final ImageView thumbnailImageView;
    @Nullable
    public MsPropertyDetailComparisonView.ItemVariable item;

    /**
     * Arguments come in the order actionLayout, actionTextView, balloonImageView,
     * thumbnailImageView; the subclass supplies them from bindings slots 10, 11, 12 and 9.
     */
    public UiBuyMspropertydetailComparisonviewCurrentItemBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout actionLayout
        , TextView actionTextView
        , ImageView balloonImageView
        , ImageView thumbnailImageView
    ) {
        super(_bindingComponent, _root, 0);
        this.actionLayout = actionLayout;
        this.actionTextView = actionTextView;
        this.balloonImageView = balloonImageView;
        this.thumbnailImageView = thumbnailImageView;
    }
    public abstract void setItem(@Nullable MsPropertyDetailComparisonView.ItemVariable item);
}
