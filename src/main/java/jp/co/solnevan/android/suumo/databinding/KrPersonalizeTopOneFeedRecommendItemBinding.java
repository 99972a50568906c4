/*
 * Declares what one recommended-property row binds: a listing item, four click listeners and two
 * Boolean flags, plus twelve views from the inflated layout. The views are final and are handed in
 * once through the constructor, so they stay the same for the life of the binding.
 * KrPersonalizeTopOneFeedRecommendItemBindingImpl implements the setters. Each setter stores its
 * value in the matching public field here and schedules a rebind. The rebind then reads these
 * fields back and applies them to the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendPropertyItemView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.PropertyItemClickListener;

public abstract class KrPersonalizeTopOneFeedRecommendItemBinding extends ViewDataBinding {
    public KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable item;
    /**
     * Typed as PropertyItemClickListener, but its setter accepts a View.OnClickListener and casts
     * it into this field.
     */
    public PropertyItemClickListener favoriteClickListener;
    public PropertyItemClickListener detailClickListener;
    public ViewClickListener pictsClickListener;
    public PropertyItemClickListener thumbnailClickListener;
    /**
     * The implementation uses this flag only for the visibility of pictsButton. The favorite icon
     * follows the item's own listed state instead.
     */
    public Boolean isFavorite;
    /**
     * The implementation uses this flag only for the visibility of thumbnailView.
     */
    public Boolean isNew;
    public final TextView labelText;
    public final LinearLayout rootLayout;
    public final PictsView pictsView;
    public final ImageView favoriteIcon;
    public final FrameLayout detailLayout;
    public final ImageView thumbnailView;
    public final ImageView pictsButton;
    public final TextView summaryText;
    public final View dividerView;
    public final ImageView badgeView;
    public final TextView pageText;
    public final ViewPager2 thumbnailPager;

    /**
     * Passes 0 as the count of locally observed fields, because none of these variables is watched
     * for field changes.
     */
    public KrPersonalizeTopOneFeedRecommendItemBinding(DataBindingComponent bindingComponent,View view, TextView labelText, LinearLayout rootLayout, PictsView pictsView, ImageView favoriteIcon, FrameLayout detailLayout, ImageView thumbnailView, ImageView pictsButton, TextView summaryText, View dividerView, ImageView badgeView, TextView pageText, ViewPager2 thumbnailPager){super(bindingComponent, view, 0);
        this.labelText = labelText;
        this.rootLayout = rootLayout;
        this.pictsView = pictsView;
        this.favoriteIcon = favoriteIcon;
        this.detailLayout = detailLayout;
        this.thumbnailView = thumbnailView;
        this.pictsButton = pictsButton;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
        this.pageText = pageText;
        this.thumbnailPager = thumbnailPager;
    }

    public abstract void setItem(KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable item);

    public abstract void setThumbnailClickListener(PropertyItemClickListener thumbnailClickListener);

    /**
     * The parameter is a View.OnClickListener, but the implementation casts it to
     * PropertyItemClickListener. Passing any other listener type throws ClassCastException.
     */
    public abstract void setDetailClickListener(View.OnClickListener detailClickListener);

    /**
     * Same rule as the detail listener: the argument must be a PropertyItemClickListener, or the
     * cast in the implementation throws.
     */
    public abstract void setFavoriteClickListener(View.OnClickListener favoriteClickListener);

    public abstract void setIsFavorite(Boolean isFavorite);

    public abstract void setPictsClickListener(ViewClickListener pictsClickListener);

    public abstract void setIsNew(Boolean isNew);

}
