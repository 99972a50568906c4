/*
 * Holds the views of a link card as final fields: four ImageViews and three TextViews, stored once
 * by the constructor in parameter order. Beside them sit two variables, an Availability and an
 * ActionListener, kept in public fields. The getters only read those fields back, so each returns
 * null until something assigns it. The setters are abstract and left to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexContentsLinkView;

/**
 * Binding of the shop detail link card (layout uix_rentshopdetailcontentslinkview): the arrows and
 * labels of its three sections, and the availability and listener variables.
 */
public abstract class CalsaDexContentsLinkViewBinding extends ViewDataBinding {
    public final ImageView linkArrow;
    public final ImageView linkIcon;
    public final ImageView imageShopDescription;
    public final ImageView linkButton;
    public final TextView linkTitle;
    public final TextView linkDescription;
    public final TextView linkNote;
    /**
     * Public and mutable; getAvailability returns whatever was last assigned, or null before any
     * assignment.
     */
    public CalsaDexContentsLinkView.Availability mAvailability;
    public CalsaDexContentsLinkView.ActionListener mListener;

    protected CalsaDexContentsLinkViewBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView linkArrow, ImageView linkIcon, ImageView imageShopDescription, ImageView linkButton,
            TextView linkTitle, TextView linkDescription, TextView linkNote) {
        // The 0 is the count of observable local fields, so the base class registers no change
        // listeners for this binding.
        super(_bindingComponent, _root, 0);
        this.linkArrow = linkArrow;
        this.linkIcon = linkIcon;
        this.imageShopDescription = imageShopDescription;
        this.linkButton = linkButton;
        this.linkTitle = linkTitle;
        this.linkDescription = linkDescription;
        this.linkNote = linkNote;
    }

    public abstract void setAvailability(CalsaDexContentsLinkView.Availability availability);

    public CalsaDexContentsLinkView.Availability getAvailability() {
        return mAvailability;
    }

    public abstract void setListener(CalsaDexContentsLinkView.ActionListener listener);

    public CalsaDexContentsLinkView.ActionListener getListener() {
        return mListener;
    }
}
