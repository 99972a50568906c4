/*
 * Abstract holder for the inquiry action item of the photo slide pager. It keeps the balloon image
 * view and the current click listener, and leaves setListener to the subclass, which stores the
 * listener and schedules a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public abstract class UiBuyMsphotoslidepagerActionItemInquiryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView balloonImageView;
    /**
     * Null until setListener stores a value; the subclass casts its argument into this type.
     */
    @Nullable
    public PhotoSlideClickListener listener;

    public UiBuyMsphotoslidepagerActionItemInquiryBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView balloonImageView
    ) {
        super(_bindingComponent, _root, 0);
        this.balloonImageView = balloonImageView;
    }
    public abstract void setListener(@Nullable View.OnClickListener listener);
}
