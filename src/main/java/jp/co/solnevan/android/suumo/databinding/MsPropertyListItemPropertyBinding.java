/*
 * Declares the property row binding: it holds the row's card, images, checkbox, tag list and
 * divider views, the current property item, and six click-listener fields, while a subclass
 * supplies the setters that store them and update the views. Most setters take a plain
 * View.OnClickListener, but setInquiryListener takes a PropertyItemClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.PropertyItemClickListener;

public abstract class MsPropertyListItemPropertyBinding extends ViewDataBinding {
    public MsPropertyListActivity.PropertyItemVariable mPropertyItem;
    /**
     * Listener fields hold PropertyItemClickListener instances; which setter writes each one is
     * left to the subclass.
     */
    public PropertyItemClickListener mThumbClickListener;
    public PropertyItemClickListener mFavoriteClickListener;
    public PropertyItemClickListener mDetailClickListener;
    public PropertyItemClickListener mMapClickListener;
    public PropertyItemClickListener mInquiryClickListener;
    public PropertyItemClickListener mShareClickListener;
    /**
     * Final view references, each supplied once by the constructor and fixed for the binding's
     * life.
     */
    public final ImageView arrowIcon;
    public final CheckBox selectCheckBox;
    public final ImageView favoriteIcon;
    public final ImageView mapIcon;
    public final ImageView photoImage;
    public final AspectImageView reportImagevView;
    public final RecyclerView tagList;
    public final View divider;
    public final CardView cardView;
    public final ImageView thumbnailImageView;

    public MsPropertyListItemPropertyBinding(DataBindingComponent component, View view, ImageView arrowIcon,
            CheckBox selectCheckBox, ImageView favoriteIcon, ImageView mapIcon, ImageView photoImage,
            AspectImageView reportImagevView, RecyclerView tagList, View divider, CardView cardView,
            ImageView thumbnailImageView) {
        // Zero observed fields: the item and listeners are plain variables, so view updates depend
        // on the subclass setters rather than on field observation.
        super(component, view, 0);
        this.arrowIcon = arrowIcon;
        this.selectCheckBox = selectCheckBox;
        this.favoriteIcon = favoriteIcon;
        this.mapIcon = mapIcon;
        this.photoImage = photoImage;
        this.reportImagevView = reportImagevView;
        this.tagList = tagList;
        this.divider = divider;
        this.cardView = cardView;
        this.thumbnailImageView = thumbnailImageView;
    }

    /**
     * Each setter is abstract; the variable-holding Impl classes in this package implement theirs
     * by storing the value, setting a dirty bit and requesting a rebind.
     */
    public abstract void setPropertyItem(MsPropertyListActivity.PropertyItemVariable propertyItem);

    public abstract void setFavoriteClickListener(View.OnClickListener favoriteClickListener);

    public abstract void setShareClickListener(View.OnClickListener shareClickListener);

    public abstract void setMapClickListener(View.OnClickListener mapClickListener);

    public abstract void setThumbnailClickListener(View.OnClickListener thumbnailClickListener);

    public abstract void setInquiryListener(PropertyItemClickListener inquiryListener);

    public abstract void setCheckClickListener(View.OnClickListener checkClickListener);

    /**
     * Returns the stored field as is; it stays null until something assigns mPropertyItem.
     */
    public MsPropertyListActivity.PropertyItemVariable getPropertyItem() {
        return mPropertyItem;
    }
}
