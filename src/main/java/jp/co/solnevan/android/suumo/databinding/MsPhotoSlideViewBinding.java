/*
 * Abstract base for a photo slide view, exposing previous and next buttons, a page count text, a
 * photo image and an MsPhotoSlideViewPager as final fields. It also holds mutable listener fields
 * for the two buttons, which the concrete setters fill, and observes no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.PhotoSlideClickListener;

public abstract class MsPhotoSlideViewBinding extends ViewDataBinding {
    public final ImageView nextButton;
    /**
     * Assigned by implementations of setNextClickListener.
     */
    public PhotoSlideClickListener mNextListener;
    public final TextView pageCountText;
    public final ImageView photoImage;
    public final ImageView previousButton;
    public PhotoSlideClickListener mPreviousListener;
    public final MsPhotoSlideViewPager viewPager;

    /**
     * imageView becomes previousButton, imageView2 nextButton and imageView3 photoImage.
     */
    public MsPhotoSlideViewBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, MsPhotoSlideViewPager viewPager) {
        super(bindingComponent, view, 0);
        this.previousButton = imageView;
        this.nextButton = imageView2;
        this.pageCountText = textView;
        this.photoImage = imageView3;
        this.viewPager = viewPager;
    }

    /**
     * Takes a plain OnClickListener, but mNextListener is typed PhotoSlideClickListener, so an
     * implementation has to narrow it.
     */
    public abstract void setNextClickListener(View.OnClickListener clickListener);

    /**
     * Counterpart for mPreviousListener, whose argument has to be narrowed to
     * PhotoSlideClickListener the same way.
     */
    public abstract void setPreviousClickListener(View.OnClickListener clickListener);
}
