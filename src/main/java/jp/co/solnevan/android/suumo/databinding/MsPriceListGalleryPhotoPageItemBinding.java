/*
 * Abstract binding for a zoomable photo page that only stores its PhotoFrameLayout and PhotoView.
 * It declares no variables or setters, so callers use it only to reach these two views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class MsPriceListGalleryPhotoPageItemBinding extends ViewDataBinding {

    public final PhotoFrameLayout photoFrameLayout;
    public final PhotoView photoView;

    public MsPriceListGalleryPhotoPageItemBinding(DataBindingComponent _bindingComponent, View _root, PhotoFrameLayout photoFrameLayout, PhotoView photoView) {
        super(_bindingComponent, _root, 0);
        this.photoFrameLayout = photoFrameLayout;
        this.photoView = photoView;
    }
}
