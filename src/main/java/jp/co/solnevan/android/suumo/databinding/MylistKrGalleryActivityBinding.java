/*
 * Declares the views and bindable state of the gallery screen: eleven views passed in by the
 * subclass constructor, a visibility flag and six click listeners. The views are final and fixed
 * once the constructor has run. The flag and the listeners start as null and change only through
 * the abstract setters, which the implementation uses to mark what must be bound again. Each
 * listener setter takes a plain View.OnClickListener while its field holds a narrower type, so the
 * implementation casts when it stores the value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivityClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryPageClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryPagerListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public abstract class MylistKrGalleryActivityBinding extends ViewDataBinding {

    public MylistKrGalleryActivityBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout actionFooterLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.FrameLayout navigationLayout
        , android.widget.FrameLayout pageLayout
        , androidx.cardview.widget.CardView pageCardView
        , android.widget.TextView pageTextView
        , android.widget.FrameLayout photoLayout
        , android.widget.FrameLayout specLayout
        , jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView specView
        , jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager viewPager
        , android.widget.FrameLayout roomLayoutButton
        ) {
        // Zero local observable fields: none of these inputs are watched for changes; they are
        // only set through the setters.
        super(_bindingComponent, _root, 0);
        // Each view argument is stored in the field of the same name, so the argument order here
        // must match the order the subclass passes them in.
        this.actionFooterLayout = actionFooterLayout;
        this.footerLayout = footerLayout;
        this.navigationLayout = navigationLayout;
        this.pageLayout = pageLayout;
        this.pageCardView = pageCardView;
        this.pageTextView = pageTextView;
        this.photoLayout = photoLayout;
        this.specLayout = specLayout;
        this.specView = specView;
        this.viewPager = viewPager;
        this.roomLayoutButton = roomLayoutButton;
    }

    @NonNull
    public final MylistGalleryViewPager viewPager;
    @NonNull
    public final OdanGallerySpecView specView;
    @NonNull
    public final LinearLayout actionFooterLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final FrameLayout navigationLayout;
    @NonNull
    public final FrameLayout pageLayout;
    @NonNull
    public final CardView pageCardView;
    @NonNull
    public final TextView pageTextView;
    @NonNull
    public final FrameLayout photoLayout;
    @NonNull
    public final FrameLayout specLayout;
    @NonNull
    public final FrameLayout roomLayoutButton;
    /**
     * Boxed, so it can be null; the implementation passes it unchanged to the adapter's setGone.
     */
    @Nullable
    public Boolean visibleFlag;
    public abstract void setVisibleFlag(@Nullable Boolean visibleFlag);

    /**
     * Has the same pager listener type as actionListener; it is stored only through
     * setFooterListener.
     */
    @Nullable
    public MylistKrGalleryPagerListener footerListener;
    public abstract void setFooterListener(@Nullable android.view.View.OnClickListener footerListener);

    /**
     * Shares its listener type with specListener; both are set through setters that take a plain
     * OnClickListener.
     */
    @Nullable
    public MylistKrGalleryActivityClickListener navigationListener;
    public abstract void setNavigationListener(@Nullable android.view.View.OnClickListener navigationListener);

    @Nullable
    public MylistKrGalleryActivityClickListener specListener;
    public abstract void setSpecListener(@Nullable android.view.View.OnClickListener specListener);

    @Nullable
    public MylistKrGalleryPagerListener actionListener;
    public abstract void setActionListener(@Nullable android.view.View.OnClickListener actionListener);

    /**
     * Shares its listener type with pageListener; each starts as null until its setter runs.
     */
    @Nullable
    public MylistKrGalleryPageClickListener photoListener;
    public abstract void setPhotoListener(@Nullable android.view.View.OnClickListener photoListener);

    @Nullable
    public MylistKrGalleryPageClickListener pageListener;
    /**
     * Like every setter here, it accepts null and only records the value; the view changes on the
     * next executeBindings.
     */
    public abstract void setPageListener(@Nullable android.view.View.OnClickListener pageListener);

}
