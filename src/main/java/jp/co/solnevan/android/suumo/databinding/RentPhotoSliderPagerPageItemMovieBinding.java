/*
 * Declares the binding for a movie page of the photo slider, which holds the image view and its
 * container frame and has no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public abstract class RentPhotoSliderPagerPageItemMovieBinding extends androidx.databinding.ViewDataBinding {
    public RentPhotoSliderPagerPageItemMovieBinding(
            DataBindingComponent _bindingComponent, View _root, ImageView imageView,
            FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.container = container;
    }

    public final ImageView imageView;
    public final FrameLayout container;
}
