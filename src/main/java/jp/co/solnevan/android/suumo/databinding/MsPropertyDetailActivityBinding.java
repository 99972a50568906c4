/*
 * Holds the app bar, appeal view, footer, progress bar, tab layout, toolbar and pager of a
 * property detail screen as final fields set once in the constructor. It declares no variables and
 * no observed fields, so it only gives typed access to views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView;

public abstract class MsPropertyDetailActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final MsPropertyDetailAppealView appealView;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * Each argument is stored as passed, with no null check. The order here must match the order
     * in which the subclass forwards its arguments, or a field would hold the wrong view.
     */
    public MsPropertyDetailActivityBinding(DataBindingComponent bindingComponent, View root_, AppBarLayout appBarLayout, MsPropertyDetailAppealView appealView, LinearLayout footerLayout, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root_, 0);
        this.appBarLayout = appBarLayout;
        this.appealView = appealView;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
