/*
 * Declares the views and variables of the gallery activity layout: a view pager, page counter,
 * side layouts, summary and footer frames, and the binding of the included action footer. The
 * constructor only stores the views it is handed. The variables are changed through abstract
 * setters, which the implementing subclass fills in. Passing 1 to the base constructor reserves
 * one observed-field slot, which the subclass uses for the action footer binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryPageClickListener;
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager;

/**
 * Subclasses must implement the five setters and keep the public variable fields below in step
 * with them.
 */
public abstract class MsPropertyListGalleryActivityBinding extends ViewDataBinding {

    public MsPropertyListGalleryActivity.SummaryVariable summaryVariable;
    public MsPropertyListGalleryActivity.ActionFooterVariable actionFooterVariable;
    /**
     * Stored as MsPropertyListGalleryClickListener even though its setter accepts any
     * View.OnClickListener.
     */
    public MsPropertyListGalleryClickListener pageClickListener;
    /**
     * Both the footer and item listeners are held as MsPropertyListGalleryPageClickListener, the
     * type their setters cast to.
     */
    public MsPropertyListGalleryPageClickListener footerClickListener;
    public MsPropertyListGalleryPageClickListener itemClickListener;
    /**
     * Holds the included action footer layout's own binding rather than a view; the subclass
     * forwards actionFooterVariable into it.
     */
    public final ActivityxBuyMspropertylistgalleryActionFooterBinding actionFooterBinding;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final FrameLayout summaryLayout;
    public final CardView pageCardView;
    public final TextView pageTextView;
    public final FrameLayout footerLayout;
    public final WelneVikViewPager viewPager;

    public MsPropertyListGalleryActivityBinding(DataBindingComponent bindingComponent, View root
        , ActivityxBuyMspropertylistgalleryActionFooterBinding ActionFooter
        , LinearLayout LeftLayout
        , LinearLayout RightLayout
        , FrameLayout Summary
        , CardView PageCardView
        , TextView PageTextView
        , FrameLayout FooterLayout
        , WelneVikViewPager ViewPager
        ) {
        super(bindingComponent, root, 1);
        this.actionFooterBinding = ActionFooter;
        this.leftLayout = LeftLayout;
        this.rightLayout = RightLayout;
        this.summaryLayout = Summary;
        this.pageCardView = PageCardView;
        this.pageTextView = PageTextView;
        this.footerLayout = FooterLayout;
        this.viewPager = ViewPager;
    }

    public abstract void setActionFooterVariable(MsPropertyListGalleryActivity.ActionFooterVariable ActionFooterVariable);

    /**
     * Each listener setter takes the plain View.OnClickListener type while the stored field is
     * narrower, so the implementation has to cast.
     */
    public abstract void setPageClickListener(View.OnClickListener PageClickListener);

    public abstract void setItemClickListener(View.OnClickListener ItemClickListener);

    public abstract void setFooterClickListener(View.OnClickListener FooterClickListener);

    public abstract void setSummaryVariable(MsPropertyListGalleryActivity.SummaryVariable SummaryVariable);
}
