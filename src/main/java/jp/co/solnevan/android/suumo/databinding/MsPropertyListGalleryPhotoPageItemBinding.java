/*
 * Declares the views of a gallery photo page item, among them a PhotoView inside an
 * MsPhotoFrameLayout, category and caption texts and an advertising label. It has one
 * ClickDispatcher variable that a subclass attaches to the photo frame. Passing 0 to the base
 * constructor means no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.ms.ui.view.MsPhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class MsPropertyListGalleryPhotoPageItemBinding extends ViewDataBinding {

    /**
     * Changed through setPhotoPageItemVariable; the implementation hands it to safeClick on
     * photoFrameLayout.
     */
    public ClickDispatcher photoPageItemVariable;
    public final TextView categoryTextView;
    public final ImageView photoExpansionImage;
    public final FrameLayout photoFrameLayout;
    public final FrameLayout captionLayout;
    public final TextView captionTextView;
    public final TextView advertisingTextView;
    public final MsPhotoFrameLayout photoFrame;
    public final PhotoView photoView;

    /**
     * The views come straight from the caller rather than from a mapped slot array, and the
     * constructor only stores them.
     */
    public MsPropertyListGalleryPhotoPageItemBinding(DataBindingComponent bindingComponent, View root
        , TextView CategoryTextView
        , ImageView PhotoExpansionImage
        , FrameLayout PhotoFrameLayout
        , FrameLayout CaptionLayout
        , TextView CaptionTextView
        , TextView AdvertisingTextView
        , MsPhotoFrameLayout PhotoFrame
        , PhotoView PhotoView
        ) {
        super(bindingComponent, root, 0);
        this.categoryTextView = CategoryTextView;
        this.photoExpansionImage = PhotoExpansionImage;
        this.photoFrameLayout = PhotoFrameLayout;
        this.captionLayout = CaptionLayout;
        this.captionTextView = CaptionTextView;
        this.advertisingTextView = AdvertisingTextView;
        this.photoFrame = PhotoFrame;
        this.photoView = PhotoView;
    }

    /**
     * Implementations must mark the variable dirty and request a rebind so the click dispatcher
     * reaches photoFrameLayout.
     */
    public abstract void setPhotoPageItemVariable(ClickDispatcher PhotoPageItemVariable);
}
