/*
 * Declares the binding for a screen built around a WelneVikViewPager with a summary footer and an
 * action footer. It holds fifteen final view references from the constructor, plus
 * summaryFooterLayout, which the subclass assigns later. It also holds one summary variable and
 * five click listeners. Callers fill these through the abstract setters; the implementation stores
 * each value, marks a dirty bit and requests a rebind, and the next pass pushes text, the image
 * and the listeners onto the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.welnevik.click.GalleryPagerClickListener;
import app.welnevik.click.MsPhotoBottomClickListener;
import app.listeners.ClickDispatcher;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity;
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager;

public abstract class WelneVikActivityBinding extends ViewDataBinding {

    public final LinearLayout actionFooterLayout;
    /** R.id.summary_footer_layout (slot 14). */
    public View summaryFooterLayout;
    public final LinearLayout footerLayout;
    public final ImageView inquiryBalloonImageView;
    public final FrameLayout inquiryLayout;
    public final FrameLayout navigationLayout;
    public final FrameLayout clickableFrameLayout;
    public final TextView pageTextView;
    public final FrameLayout visitBalloonLayout;
    public final TextView summaryTextView;
    public final TextView priceTextView;
    public final TextView areaTextView;
    public final ImageView mainImageView;
    public final WelneVikViewPager viewPager;
    public final ImageView visitBalloonImageView;
    public final FrameLayout visitLayout;
    /**
     * These variable fields are public and mutable; they hold the last values given to the setters
     * and are read by each binding pass.
     */
    public WelneVikActivity.SummaryVariable summaryVariable;
    /**
     * This field is typed narrower than the setter parameter. WelneVikActivityBindingImpl casts
     * the incoming listener, so any other OnClickListener type throws ClassCastException, while
     * null passes.
     */
    public ClickDispatcher actionListener;
    public MsPhotoBottomClickListener mylistListener;
    public GalleryPagerClickListener inquiryListener;
    public GalleryPagerClickListener visitListener;
    public MsPhotoBottomClickListener quickVisitListener;

    public WelneVikActivityBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout actionFooterLayout,
        LinearLayout footerLayout,
        ImageView inquiryBalloonImageView,
        FrameLayout inquiryLayout,
        FrameLayout navigationLayout,
        FrameLayout clickableFrameLayout,
        TextView pageTextView,
        FrameLayout visitBalloonLayout,
        TextView summaryTextView,
        TextView priceTextView,
        TextView areaTextView,
        ImageView mainImageView,
        WelneVikViewPager viewPager,
        ImageView visitBalloonImageView,
        FrameLayout visitLayout
    ) {
        // Zero observable local fields; every update arrives through the setters.
        super(_bindingComponent, _root, 0);
        this.actionFooterLayout = actionFooterLayout;
        this.footerLayout = footerLayout;
        this.inquiryBalloonImageView = inquiryBalloonImageView;
        this.inquiryLayout = inquiryLayout;
        this.navigationLayout = navigationLayout;
        this.clickableFrameLayout = clickableFrameLayout;
        this.pageTextView = pageTextView;
        this.visitBalloonLayout = visitBalloonLayout;
        this.summaryTextView = summaryTextView;
        this.priceTextView = priceTextView;
        this.areaTextView = areaTextView;
        this.mainImageView = mainImageView;
        this.viewPager = viewPager;
        this.visitBalloonImageView = visitBalloonImageView;
        this.visitLayout = visitLayout;
    }
    /**
     * WelneVikActivityBindingImpl stores the value and requests a rebind; null is accepted and
     * clears the summary texts and the image URL.
     */
    public abstract void setSummaryVariable(WelneVikActivity.SummaryVariable summaryVariable);

    public abstract void setActionListener(View.OnClickListener actionListener);

    public abstract void setMylistListener(View.OnClickListener mylistListener);

    public abstract void setInquiryListener(View.OnClickListener inquiryListener);

    public abstract void setVisitListener(View.OnClickListener visitListener);

    public abstract void setQuickVisitListener(View.OnClickListener quickVisitListener);
}
