/*
 * Holds the views of a photo page with category and caption areas, plus one bindable click
 * handler, clickHandler. The views are final and are set once by the constructor. The subclass's
 * setCategoryClickListener stores its argument in clickHandler and attaches it to categoryLayout
 * on the next pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class MylistWelneVikPhotoPageItemBinding extends ViewDataBinding {
    // bind variables
    public View.OnClickListener clickHandler;
    // views
    public final ImageView captionArrow;
    public final LinearLayout categoryLayout;
    public final TextView categoryText;
    public final LinearLayout captionLayout;
    public final TextView captionText;
    public final PhotoFrameLayout photoFrame;
    public final PhotoView photoView;

    /**
     * The parameters are ordered differently from the fields: both LinearLayouts come before both
     * TextViews, and the binding component comes after them, so positional arguments have to
     * follow this order.
     */
    public MylistWelneVikPhotoPageItemBinding(View root_
        , ImageView captionArrow
        , LinearLayout categoryLayout
        , LinearLayout captionLayout
        , TextView categoryText
        , TextView captionText
        , DataBindingComponent bindingComponent
        , PhotoFrameLayout photoFrame
        , PhotoView photoView
    ) {
        super(bindingComponent, root_, 0);
        this.captionArrow = captionArrow;
        this.categoryLayout = categoryLayout;
        this.categoryText = categoryText;
        this.captionLayout = captionLayout;
        this.captionText = captionText;
        this.photoFrame = photoFrame;
        this.photoView = photoView;
    }

    /**
     * Takes any View.OnClickListener; the field has the same type, so no cast is made.
     */
    public abstract void setCategoryClickListener(View.OnClickListener CategoryClickListener);
}
