/*
 * Declares the view fields and the listener and item fields for a rent-property card in the mylist
 * map carousel. A subclass finds the views, implements the four setters and reads the m-prefixed
 * fields when it binds. The getters return the stored listeners widened to View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistMapItemClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;

public abstract class MylistMapViewRentItemBinding extends ViewDataBinding {
    /**
     * These fields are typed MylistMapItemClickListener although the setters and getters use
     * View.OnClickListener, so an implementing setter has to cast on the way in.
     */
    public MylistMapItemClickListener mDetailClickListener;
    public MylistMapItemClickListener mShareClickListener;
    public MylistMapItemClickListener mFavoriteClickListener;
    public MylistMapCarouselView.MylistMapItemVariable mItemVariable;
    /**
     * Each view reference is final and set once from the constructor argument that a subclass
     * passes.
     */
    public final CheckBox favoriteCheckBox;
    public final FrameLayout favoriteLayout;
    public final TextView titleTextView;
    public final View dividerView;
    public final LinearLayout buttonLayout;
    public final TextView priceTextView;
    public final TextView areaTextView;
    public final TextView roomTextView;
    public final ImageView thumbnailImageView;
    public final TextView stationTextView;
    public final View titleSpaceView;
    public final TextView addressTextView;

    public MylistMapViewRentItemBinding(DataBindingComponent bindingComponent, View root, CheckBox favoriteCheckBox, FrameLayout favoriteLayout, TextView titleTextView, View dividerView, LinearLayout buttonLayout, TextView priceTextView, TextView areaTextView, TextView roomTextView, ImageView thumbnailImageView, TextView stationTextView, View titleSpaceView, TextView addressTextView) {
        // Passes 0 as the count of observed local fields, so no observable inside the item
        // triggers a rebind by itself.
        super(bindingComponent, root, 0);
        this.favoriteCheckBox = favoriteCheckBox;
        this.favoriteLayout = favoriteLayout;
        this.titleTextView = titleTextView;
        this.dividerView = dividerView;
        this.buttonLayout = buttonLayout;
        this.priceTextView = priceTextView;
        this.areaTextView = areaTextView;
        this.roomTextView = roomTextView;
        this.thumbnailImageView = thumbnailImageView;
        this.stationTextView = stationTextView;
        this.titleSpaceView = titleSpaceView;
        this.addressTextView = addressTextView;
    }
    /**
     * The setters take View.OnClickListener, so callers can pass any click listener type, while
     * the fields keep the narrower MylistMapItemClickListener.
     */
    public abstract void setDetailClickListener(View.OnClickListener DetailClickListener);
    public abstract void setShareClickListener(View.OnClickListener ShareClickListener);
    public abstract void setFavoriteClickListener(View.OnClickListener FavoriteClickListener);
    public abstract void setItemVariable(MylistMapCarouselView.MylistMapItemVariable ItemVariable);

    /**
     * Returns the stored field unchanged, which is null until the matching setter runs.
     */
    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }

    public View.OnClickListener getShareClickListener() {
        return mShareClickListener;
    }

    public View.OnClickListener getFavoriteClickListener() {
        return mFavoriteClickListener;
    }

    public MylistMapCarouselView.MylistMapItemVariable getItemVariable() {
        return mItemVariable;
    }
}
