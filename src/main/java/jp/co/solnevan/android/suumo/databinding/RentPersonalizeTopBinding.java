/*
 * Declares the binding for the personalized rent top screen. It keeps the app bar, content,
 * coordinator, tab, toolbar and view pager views that the subclass hands in, plus two Boolean
 * flags and a button listener set through abstract setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeTopViewPager;

public abstract class RentPersonalizeTopBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final RentPersonalizeTopViewPager viewPager;

    public RentPersonalizeTopBinding(DataBindingComponent bindingComponent, View root,
                                        AppBarLayout appBarLayout,
                                        LinearLayout contentLayout,
                                        CoordinatorLayout coordinatorLayout,
                                        TabLayout tabLayout, Toolbar toolbar,
                                        RentPersonalizeTopViewPager viewPager) {
        // Zero local fields, so no observables are tracked.
        super(bindingComponent, root, 0);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * These flags are boxed Booleans and may be null; the subclass unboxes showAppBar with
     * safeUnbox, which turns null into false.
     */
    public Boolean showSpace;
    public Boolean showAppBar;
    /**
     * This field is typed InquiryConfirmClickListener, while its setter takes any
     * View.OnClickListener.
     */
    public InquiryConfirmClickListener buttonClickListener;

    public abstract void setShowSpace(Boolean showSpace);

    public abstract void setShowAppBar(Boolean showAppBar );

    public abstract void setButtonClickListener(View.OnClickListener buttonClickListener);
}
