/*
 * Abstract binding for one recommended-property card. It holds the card, a thumbnail and seven
 * text views as public final fields and keeps the current ItemVariable in mItemVariable.
 * RentPropertyDetailRecommendViewItemBindingImpl supplies setItemVariable and the code that copies
 * the variable into the views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyDetailRecommendViewItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView stationView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView areaView;
    @NonNull
    public final android.widget.TextView addressView;
    @NonNull
    public final android.widget.TextView detailView;
    /**
     * Written by setItemVariable. When it is null, the views receive null or default values on the
     * next pass.
     */
    public jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView.ItemVariable mItemVariable;

    /**
     * The views arrive in this parameter order, which differs from the field order, so callers
     * must pass them positionally as listed here.
     */
    public RentPropertyDetailRecommendViewItemBinding(DataBindingComponent _bindingComponent, View _root
        ,android.widget.TextView titleView
        ,androidx.cardview.widget.CardView cardView
        ,android.widget.TextView subtitleView
        ,android.widget.TextView priceView
        ,android.widget.TextView addressView
        ,android.widget.ImageView thumbnailView
        ,android.widget.TextView areaView
        ,android.widget.TextView stationView
        ,android.widget.TextView detailView
        ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.addressView = addressView;
        this.thumbnailView = thumbnailView;
        this.areaView = areaView;
        this.stationView = stationView;
        this.detailView = detailView;
    }
    /**
     * Stores the item and schedules a rebind; the views change only in the later executeBindings
     * pass.
     */
    public abstract void setItemVariable(@Nullable jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView.ItemVariable ItemVariable);
}
