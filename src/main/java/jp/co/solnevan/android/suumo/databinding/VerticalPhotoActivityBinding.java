/*
 * Declares the views and bound state of a vertical photo screen. The constructor stores the
 * toolbar, title and subtitle text, a count text view, a photo RecyclerView, header and footer
 * spec views and two LinearLayouts as final fields, passing 0 as the local field count. The
 * visibility flags and the previous, next and close listeners are public fields, and their
 * abstract setters are defined by a concrete subclass. All setters accept null values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

import app.transition.VerticalPhotoClickListener;

/**
 * Photo screen binding with nine views, three Boolean visibility flags and three
 * VerticalPhotoClickListener fields. The flags are boxed, so a setter can pass null.
 */
public abstract class VerticalPhotoActivityBinding extends ViewDataBinding {

    public Boolean mHeaderVisible;
    public Boolean mFooterVisible;
    public Boolean mSpecVisible;
    /**
     * Named for previous, next and close actions; they hold only VerticalPhotoClickListener
     * values, while their setters accept any View.OnClickListener.
     */
    public VerticalPhotoClickListener mPrevListener;
    public VerticalPhotoClickListener mNextListener;
    public VerticalPhotoClickListener mCloseListener;

    /**
     * Abstract, so how a value reaches the field and the views depends on the concrete subclass.
     */
    public abstract void setHeaderVisible(Boolean headerVisible);

    public abstract void setFooterVisible(Boolean footerVisible);

    /**
     * The listener setters take View.OnClickListener while the fields hold VerticalPhotoClickListener.
     */
    public abstract void setPrevListener(View.OnClickListener prevListener);

    public abstract void setNextListener(View.OnClickListener nextListener);

    public abstract void setCloseListener(View.OnClickListener closeListener);

    public abstract void setSpecVisible(Boolean specVisible);

    /**
     * Set once in the constructor and final; the same view objects stay attached for the binding's
     * lifetime.
     */
    public final LinearLayout bottomLayout;
    public final TextView countTextView;
    public final OdanGallerySpecView footerSpecView;
    public final OdanGallerySpecView headerSpecView;
    public final LinearLayout rootLayout;
    public final RecyclerView photoRecyclerView;
    public final Toolbar toolbar;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * Several parameters share a type (three TextViews, two LinearLayouts, two
     * OdanGallerySpecViews), so arguments passed in the wrong order still compile; the order here
     * differs from the field order above.
     */
    public VerticalPhotoActivityBinding(DataBindingComponent bindingComponent, View root, LinearLayout bottomLayout,
                                        TextView countTextView,
                                        OdanGallerySpecView footerSpecView,
                                        LinearLayout rootLayout,
                                        TextView subtitleTextView,
                                        RecyclerView photoRecyclerView,
                                        OdanGallerySpecView headerSpecView,
                                        Toolbar toolbar,
                                        TextView titleTextView) {
        // A local field count of 0 means no observable fields are tracked for change callbacks.
        super(bindingComponent, root, 0);
        this.bottomLayout = bottomLayout;
        this.countTextView = countTextView;
        this.footerSpecView = footerSpecView;
        this.rootLayout = rootLayout;
        this.subtitleTextView = subtitleTextView;
        this.photoRecyclerView = photoRecyclerView;
        this.headerSpecView = headerSpecView;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
    }
}
