/*
 * Holds the two views of a rent gallery photo page, a PhotoFrameLayout and a PhotoView, each final
 * and assigned once from the subclass's constructor; it declares no bindable variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class MylistRentGalleryPhotoPageItemBinding extends ViewDataBinding {
    // views
    public final PhotoFrameLayout photoFrame;
    public final PhotoView photoView;

    public MylistRentGalleryPhotoPageItemBinding(DataBindingComponent bindingComponent, View root_
        , PhotoFrameLayout photoFrame
        , PhotoView photoView
    ) {
        // Passes zero local fields, as nothing observable is bound.
        super(bindingComponent, root_, 0);
        this.photoFrame = photoFrame;
        this.photoView = photoView;
    }
}
