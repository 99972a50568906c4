/*
 * Declares the data of a photo screen: six views kept as final fields, two strings, six visibility
 * flags and five click listeners. Each variable lives in a public field that its getter returns as
 * is. The setters are abstract; IxmeNexActivityBindingImpl implements them by storing the value
 * and scheduling a rebind. The flags are boxed Boolean, so null is a legal value, and the subclass
 * shows it as GONE.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view.IxmeNexPropertyView;

/**
 * Binding of the rent photo screen (layout rent_detail_photo): the pager, the top panel with the
 * title and page text, and the bottom panel with the page arrows, the property and the inquiry
 * buttons.
 */
public abstract class IxmeNexActivityBinding extends ViewDataBinding {

    public final FrameLayout mainFrame;

    public final ViewPager viewPager;

    public final LinearLayout contentFrame;

    public final LinearLayout photoFrame;

    /**
     * Only the reference is kept here; no binding pass in IxmeNexActivityBindingImpl sets any of
     * this view's data.
     */
    public final IxmeNexPropertyView propertyView;

    public final LinearLayout footerItems;

    /**
     * Written into the subtitle text view by each binding pass; whether that view shows comes from
     * mSubtitleVisible, not from the string being empty.
     */
    public String mSubtitle;

    public String mItemTitle;

    /**
     * Stored and returned, but no binding pass reads it, so setting it changes no view through
     * this binding.
     */
    public Boolean mPanelVisible;

    public Boolean mArrowVisible;

    public Boolean mIconVisible;

    public Boolean mFooterVisible;

    public Boolean mSubtitleVisible;

    public Boolean mBadgeVisible;

    /**
     * mLeftClickListener and mRightClickListener go to two image views and mLeftButtonListener to
     * a third; the slots are separate, and setting one leaves the others unchanged.
     */
    public View.OnClickListener mLeftClickListener;

    public View.OnClickListener mRightClickListener;

    public View.OnClickListener mTopButtonListener;

    public View.OnClickListener mBottomButtonListener;

    public View.OnClickListener mLeftButtonListener;

    public IxmeNexActivityBinding(DataBindingComponent bindingComponent, View root, FrameLayout mainFrame,
            ViewPager viewPager, LinearLayout contentFrame, LinearLayout photoFrame, IxmeNexPropertyView propertyView,
            LinearLayout footerItems) {
        // The 0 registers no observable fields; values reach the views through the setters, which
        // flag a rebind.
        super(bindingComponent, root, 0);
        this.mainFrame = mainFrame;
        this.viewPager = viewPager;
        this.contentFrame = contentFrame;
        this.photoFrame = photoFrame;
        this.propertyView = propertyView;
        this.footerItems = footerItems;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public Boolean getPanelVisible() {
        return mPanelVisible;
    }

    public Boolean getArrowVisible() {
        return mArrowVisible;
    }

    public Boolean getIconVisible() {
        return mIconVisible;
    }

    public Boolean getFooterVisible() {
        return mFooterVisible;
    }

    public Boolean getSubtitleVisible() {
        return mSubtitleVisible;
    }

    public Boolean getBadgeVisible() {
        return mBadgeVisible;
    }

    public View.OnClickListener getLeftClickListener() {
        return mLeftClickListener;
    }

    public View.OnClickListener getRightClickListener() {
        return mRightClickListener;
    }

    public View.OnClickListener getTopButtonListener() {
        return mTopButtonListener;
    }

    public View.OnClickListener getBottomButtonListener() {
        return mBottomButtonListener;
    }

    public View.OnClickListener getLeftButtonListener() {
        return mLeftButtonListener;
    }

    /**
     * Assigning mSubtitle directly instead of calling this leaves the dirty flags untouched, so
     * the text view keeps its old value until another setter or invalidateAll forces a pass.
     */
    public abstract void setSubtitle(String subtitle);

    public abstract void setItemTitle(String itemTitle);

    public abstract void setPanelVisible(Boolean panelVisible);

    public abstract void setArrowVisible(Boolean arrowVisible);

    public abstract void setIconVisible(Boolean iconVisible);

    public abstract void setFooterVisible(Boolean footerVisible);

    public abstract void setSubtitleVisible(Boolean subtitleVisible);

    public abstract void setBadgeVisible(Boolean badgeVisible);

    public abstract void setLeftClickListener(View.OnClickListener leftClickListener);

    public abstract void setRightClickListener(View.OnClickListener rightClickListener);

    public abstract void setTopButtonListener(View.OnClickListener topButtonListener);

    public abstract void setBottomButtonListener(View.OnClickListener bottomButtonListener);

    public abstract void setLeftButtonListener(View.OnClickListener leftButtonListener);
}
