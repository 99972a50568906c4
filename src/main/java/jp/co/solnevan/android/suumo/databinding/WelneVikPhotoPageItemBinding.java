/*
 * Declares the binding for a photo page item. It exposes seven views, including a PhotoFrameLayout
 * and a PhotoView, plus a photoClickListener variable that a subclass applies on each binding
 * pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class WelneVikPhotoPageItemBinding extends ViewDataBinding {

    public final TextView titleTextView;
    public final TextView subTitleTextView;
    public final TextView categoryTextView;
    public final LinearLayout footerLayout;
    public final TextView captionTextView;
    public final PhotoFrameLayout photoFrameLayout;
    public final PhotoView photoView;
    /**
     * Public and mutable; holds the last listener passed to setPhotoClickListener.
     */
    public View.OnClickListener photoClickListener;

    public WelneVikPhotoPageItemBinding(DataBindingComponent _bindingComponent, View _root,
        TextView titleTextView,
        TextView subTitleTextView,
        TextView categoryTextView,
        LinearLayout footerLayout,
        TextView captionTextView,
        PhotoFrameLayout photoFrameLayout,
        PhotoView photoView
    ) {
        // Zero observable local fields, so the listener setter is the only way data enters.
        super(_bindingComponent, _root, 0);
        this.titleTextView = titleTextView;
        this.subTitleTextView = subTitleTextView;
        this.categoryTextView = categoryTextView;
        this.footerLayout = footerLayout;
        this.captionTextView = captionTextView;
        this.photoFrameLayout = photoFrameLayout;
        this.photoView = photoView;
    }
    /**
     * WelneVikPhotoPageItemBindingImpl accepts any listener without casting, including null.
     */
    public abstract void setPhotoClickListener(View.OnClickListener photoClickListener);
}
