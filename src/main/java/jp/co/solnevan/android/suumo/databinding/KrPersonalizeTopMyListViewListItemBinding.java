/*
 * Abstract binding for one my-list card. It holds the card, thumbnail, detail and inquiry layouts,
 * and price and type-name views given by a subclass, plus the item variable and three click
 * listeners that the subclass setters fill. The listener setters take View.OnClickListener while
 * the fields are typed KrPersonalizeTopMyListItemClickListener, so subclasses cast on store.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListItemClickListener;

public abstract class KrPersonalizeTopMyListViewListItemBinding extends ViewDataBinding {

    public final CardView card;

    public final ImageView thumbnail;

    public final FrameLayout detailLayout;

    public final FrameLayout inquiryLayout;

    public final TextView priceText;

    public final TextView typeNameText;

    /**
     * Source of the texts, image URL and price color shown on the card.
     */
    public KrPersonalizeTopMyListView.MyListItemVariable mVariable;

    public KrPersonalizeTopMyListItemClickListener mDetailClickListener;

    public KrPersonalizeTopMyListItemClickListener mCardClickListener;

    public KrPersonalizeTopMyListItemClickListener mInquiryClickListener;

    public KrPersonalizeTopMyListViewListItemBinding(DataBindingComponent bindingComponent, View root,
            CardView card, ImageView thumbnail, FrameLayout detailLayout, FrameLayout inquiryLayout,
            TextView priceText, TextView typeNameText) {
        super(bindingComponent, root, 0);
        this.card = card;
        this.thumbnail = thumbnail;
        this.detailLayout = detailLayout;
        this.inquiryLayout = inquiryLayout;
        this.priceText = priceText;
        this.typeNameText = typeNameText;
    }

    /**
     * Overloads the int-keyed setVariable of ViewDataBinding; this typed form is the one that
     * stores a value.
     */
    public abstract void setVariable(KrPersonalizeTopMyListView.MyListItemVariable variable);

    public abstract void setDetailClickListener(View.OnClickListener DetailClickListener);

    public abstract void setCardClickListener(View.OnClickListener CardClickListener);

    public abstract void setInquiryClickListener(View.OnClickListener InquiryClickListener);

    /**
     * Returns the stored listener, widened to View.OnClickListener; it is null until the setter
     * runs.
     */
    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }

    public View.OnClickListener getInquiryClickListener() {
        return mInquiryClickListener;
    }
}
