/*
 * Base type for one recommended-property list item. It holds nine views, among them the card,
 * thumbnail and badge images, the favorite icon, title, separator and feature pictures view. It
 * also holds three variables, the item data and the item and favorite click listeners, which the
 * subclass turns into view state when it binds. Passing 0 to the super constructor means no
 * observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendPropertyItemView;

public abstract class KrPersonalizeTopRecommendViewListItemXBinding extends ViewDataBinding {

    public final ImageView badgeImageView;

    public final CardView cardView;

    public final FrameLayout containerLayout;

    public final PictsView featurePictsView;

    public final ImageView favoriteImageView;

    public final View separatorView;

    public final ImageView subBadgeImageView;

    public final ImageView thumbnailImageView;

    public final TextView titleTextView;

    /**
     * Set through setItemClickListener; the subclass attaches it to the container layout.
     */
    public View.OnClickListener mItemClickListener;
    /**
     * Set through setFavoriteClickListener; the subclass attaches it to the favorite area's
     * layout, not to favoriteImageView.
     */
    public View.OnClickListener mFavoriteClickListener;
    /**
     * Item data whose fields drive the texts, visibilities, badges and favorite icon.
     */
    public KrPersonalizeTopRecommendPropertyItemView.PropertyItemVariable mItemVariable;

    /**
     * Argument order differs from field order, so callers must pass views in this parameter order.
     */
    public KrPersonalizeTopRecommendViewListItemXBinding(Object _bindingComponent, View _root
        , PictsView featurePictsView
        , ImageView favoriteImageView
        , FrameLayout containerLayout
        , TextView titleTextView
        , View separatorView
        , ImageView badgeImageView
        , CardView cardView
        , ImageView thumbnailImageView
        , ImageView subBadgeImageView
        ) {
        super(_bindingComponent, _root, 0);
        this.badgeImageView = badgeImageView;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.featurePictsView = featurePictsView;
        this.favoriteImageView = favoriteImageView;
        this.separatorView = separatorView;
        this.subBadgeImageView = subBadgeImageView;
        this.thumbnailImageView = thumbnailImageView;
        this.titleTextView = titleTextView;
    }
    public abstract void setItemClickListener(View.OnClickListener itemClickListener);
    public abstract void setFavoriteClickListener(View.OnClickListener favoriteClickListener);
    /**
     * Each implementation stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setItemVariable(KrPersonalizeTopRecommendPropertyItemView.PropertyItemVariable ItemVariable);
}
