/*
 * Declares the views and stored values for the WelneVik mylist activity screen. The views are a
 * header and footer, previous and next buttons, share and close layouts, a gallery view pager and
 * a spec view. Seven listener fields and two Boolean visibility fields are stored, each with an
 * abstract setter that a subclass implements to save and bind the value. Unlike the item bindings
 * no getters are declared, so the stored values are read through the public fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikClickListener;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikClickListener2;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikPagerListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistGalleryViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public abstract class MylistWelneVikActivityBinding extends ViewDataBinding {
    /**
     * Three listener types are used. Favorite and share use the pager listener, back, close and
     * next use MylistWelneVikClickListener2, and prev and detail use MylistWelneVikClickListener.
     * The setters take a View.OnClickListener, but the implementation casts it to these types.
     */
    public MylistWelneVikClickListener mPrevClickListener;
    public MylistWelneVikClickListener2 mNextClickListener;
    public MylistWelneVikClickListener2 mBackClickListener;
    public MylistWelneVikPagerListener mShareClickListener;
    public MylistWelneVikPagerListener mFavoriteClickListener;
    public MylistWelneVikClickListener mDetailClickListener;
    public MylistWelneVikClickListener2 mCloseClickListener;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and it is null until
     * setMapVisible runs.
     */
    public Boolean mMapVisible;
    public Boolean mFirstPageVisible;
    /**
     * Each view is final and assigned once from the constructor arguments.
     */
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout prevButtonLayout;
    public final FrameLayout nextButtonLayout;
    public final FrameLayout shareLayout;
    public final FrameLayout closeLayout;
    public final CardView cardView;
    public final MylistGalleryViewPager viewPager;
    public final OdanGallerySpecView specView;
    public final TextView descriptionTextView;
    public final TextView counterTextView;
    public final TextView pageCountTextView;
    public final TextView titleTextView;
    public final TextView titleCountTextView;

    /**
     * Parameter order differs from field order, so a subclass must pass views in this parameter
     * order, for example pageCountTextView second and titleCountTextView last.
     */
    public MylistWelneVikActivityBinding(DataBindingComponent bindingComponent, View root, LinearLayout headerLayout, TextView pageCountTextView, TextView titleTextView, LinearLayout footerLayout, TextView descriptionTextView, FrameLayout prevButtonLayout, FrameLayout nextButtonLayout, CardView cardView, TextView counterTextView, FrameLayout shareLayout, FrameLayout closeLayout, OdanGallerySpecView specView, MylistGalleryViewPager viewPager, TextView titleCountTextView) {
        // Passes 0 as the count of observed local fields, so no observable inside the stored
        // values is tracked for rebinding.
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.pageCountTextView = pageCountTextView;
        this.titleTextView = titleTextView;
        this.footerLayout = footerLayout;
        this.descriptionTextView = descriptionTextView;
        this.prevButtonLayout = prevButtonLayout;
        this.nextButtonLayout = nextButtonLayout;
        this.cardView = cardView;
        this.counterTextView = counterTextView;
        this.shareLayout = shareLayout;
        this.closeLayout = closeLayout;
        this.specView = specView;
        this.viewPager = viewPager;
        this.titleCountTextView = titleCountTextView;
    }
    /**
     * The listener setters accept View.OnClickListener while the fields hold narrower types, so an
     * implementation has to cast. The two visibility setters take Boolean and accept null.
     */
    public abstract void setMapVisible(Boolean MapVisible);
    public abstract void setBackClickListener(View.OnClickListener BackClickListener);
    public abstract void setCloseClickListener(View.OnClickListener CloseClickListener);
    public abstract void setDetailClickListener(View.OnClickListener DetailClickListener);
    public abstract void setFavoriteClickListener(View.OnClickListener FavoriteClickListener);
    public abstract void setNextClickListener(View.OnClickListener NextClickListener);
    public abstract void setPrevClickListener(View.OnClickListener PrevClickListener);
    public abstract void setShareClickListener(View.OnClickListener ShareClickListener);
    public abstract void setFirstPageVisible(Boolean FirstPageVisible);
}
