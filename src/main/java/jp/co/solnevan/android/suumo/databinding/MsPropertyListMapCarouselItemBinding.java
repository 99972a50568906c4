/*
 * Declares the binding for one property card in the map carousel: it exposes the card, a check
 * box, thumbnail and type images and a price text, and holds the property item with four click
 * listeners. A subclass implements the setters that store these values. The fields are public, and
 * there are no getters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter.CarouselItemClickListener;

public abstract class MsPropertyListMapCarouselItemBinding extends ViewDataBinding {
    public MsPropertyListMapVariables.Item.Property item;
    public CarouselItemClickListener clickListener;
    public CarouselItemClickListener favoriteListener;
    public CarouselItemClickListener shareListener;
    public CarouselItemClickListener detailListener;
    public final CardView rootCard;
    public final CheckBox checkBoxView;
    public final ImageView thumbnailView;
    public final ImageView typeView;
    public final TextView priceView;
    /**
     * Zero observable fields are passed to the base binding, so only the setters can trigger
     * rebinds.
     */
    public MsPropertyListMapCarouselItemBinding(DataBindingComponent bindingComponent, View root, CardView rootCard, CheckBox checkBoxView, ImageView thumbnailView, ImageView typeView, TextView priceView) {
        super(bindingComponent, root, 0);
        this.rootCard = rootCard;
        this.checkBoxView = checkBoxView;
        this.thumbnailView = thumbnailView;
        this.typeView = typeView;
        this.priceView = priceView;
    }
    public abstract void setItem(MsPropertyListMapVariables.Item.Property item);

    /**
     * Each listener setter takes a View.OnClickListener, while the matching field is a
     * CarouselItemClickListener.
     */
    public abstract void setClickListener(View.OnClickListener carouselItemClickListener);

    public abstract void setFavoriteListener(View.OnClickListener carouselItemClickListener);

    public abstract void setShareListener(View.OnClickListener carouselItemClickListener);

    public abstract void setDetailListener(View.OnClickListener carouselItemClickListener);

}
