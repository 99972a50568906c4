/*
 * Holds the views of one photo page in the gallery and the dispatcher that handles caption clicks.
 * The view fields are assigned once from the constructor arguments. photoPageListener is the only
 * mutable state; it changes through the abstract setter, which the implementation narrows to a
 * ClickDispatcher before storing. In this constructor the root view is the first argument and the
 * binding component is the sixth.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * Base class for one photo page. The eight views are fixed at construction, and only the click
 * listener changes afterwards.
 */
public abstract class MylistKrGalleryPhotoPageItemBinding extends ViewDataBinding {

    public MylistKrGalleryPhotoPageItemBinding(View _root
        , android.widget.ImageView photoImage
        , android.widget.LinearLayout captionLayout
        , android.widget.LinearLayout headerLayout
        , android.widget.TextView categoryText
        , android.widget.TextView captionText
        , DataBindingComponent _bindingComponent
        , jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout photoFrameLayout
        , uk.co.senab.photoview.PhotoView photoView
        , android.widget.ImageView captionArrow
        ) {
        // Zero observed fields, so nothing here binds again unless the setter or invalidateAll is
        // called.
        super(_bindingComponent, _root, 0);
        // The argument order differs from the field order: headerLayout is the third argument but
        // is assigned after captionText.
        this.photoImage = photoImage;
        this.captionLayout = captionLayout;
        this.categoryText = categoryText;
        this.captionText = captionText;
        this.headerLayout = headerLayout;
        this.photoFrameLayout = photoFrameLayout;
        this.photoView = photoView;
        this.captionArrow = captionArrow;
    }

    /**
     * Not annotated and not final. It holds whatever setPhotoPageListener last stored, and is null
     * before the first call.
     */
    public ClickDispatcher photoPageListener;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final PhotoFrameLayout photoFrameLayout;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final LinearLayout captionLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ImageView captionArrow;
    /**
     * Takes a plain OnClickListener; the implementation narrows it to ClickDispatcher before
     * storing it.
     */
    public abstract void setPhotoPageListener(@Nullable android.view.View.OnClickListener photoPageListener);

}
