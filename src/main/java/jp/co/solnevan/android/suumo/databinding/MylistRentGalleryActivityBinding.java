/*
 * Holds six listener variables of three listener types and ten view references for the rent
 * gallery screen. The views are final and are assigned once, from the binding slots that the
 * subclass maps and passes in. Each abstract setter takes a View.OnClickListener, which the
 * subclass casts to the type of the field it fills before rebinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryClickListener2;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryPagerListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public abstract class MylistRentGalleryActivityBinding extends ViewDataBinding {
    // bind variables
    public MylistRentGalleryPagerListener footerListener;
    public MylistRentGalleryClickListener pagerListener;
    public MylistRentGalleryClickListener headerListener;
    public MylistRentGalleryPagerListener specListener;
    public MylistRentGalleryClickListener2 navListener;
    public MylistRentGalleryClickListener2 pageListener;
    // views
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout navigationLayout;
    public final FrameLayout mainFrame;
    public final CardView pageCard;
    public final TextView pageTitle;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final OdanGallerySpecView specView;
    public final MylistGalleryViewPager photoPager;

    /**
     * The implementation casts to MylistRentGalleryClickListener here and in the pager setter, to
     * MylistRentGalleryPagerListener in the footer and spec setters, and to
     * MylistRentGalleryClickListener2 in the navigation and page setters, so a listener of another
     * type throws ClassCastException.
     */
    public abstract void setHeaderClickListener(View.OnClickListener HeaderClickListener);

    public abstract void setNavigationClickListener(View.OnClickListener NavigationClickListener);

    public abstract void setPageClickListener(View.OnClickListener PageClickListener);

    public abstract void setFooterClickListener(View.OnClickListener FooterClickListener);

    public abstract void setSpecClickListener(View.OnClickListener SpecClickListener);

    public abstract void setPagerClickListener(View.OnClickListener PagerClickListener);

    /**
     * The subclass passes its mapped slots in exactly this parameter order, so reordering the
     * parameters would assign views to the wrong fields.
     */
    public MylistRentGalleryActivityBinding(DataBindingComponent bindingComponent, View root_
        , LinearLayout headerLayout
        , LinearLayout footerLayout
        , FrameLayout navigationLayout
        , FrameLayout mainFrame
        , CardView pageCard
        , TextView pageTitle
        , FrameLayout topFrame
        , FrameLayout bottomFrame
        , OdanGallerySpecView specView
        , MylistGalleryViewPager photoPager
    ) {
        // Passes zero local fields, because none of the bound variables are observable and no
        // field-change callbacks are needed.
        super(bindingComponent, root_, 0);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.navigationLayout = navigationLayout;
        this.mainFrame = mainFrame;
        this.pageCard = pageCard;
        this.pageTitle = pageTitle;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.specView = specView;
        this.photoPager = photoPager;
    }
}
