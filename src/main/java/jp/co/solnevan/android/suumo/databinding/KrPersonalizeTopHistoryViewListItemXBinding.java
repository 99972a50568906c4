/*
 * Declares the binding for a list item inside a CardView. It holds eight view references set once
 * in the constructor and five mutable values: an item of type
 * KrPersonalizeTopHistoryView.ItemVariable and four click listeners. The setters are abstract and
 * this class never assigns the m-fields itself, so each getter returns null until its field is
 * written.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView;

public abstract class KrPersonalizeTopHistoryViewListItemXBinding extends ViewDataBinding {

    // fields
    public KrPersonalizeTopHistoryView.ItemVariable mItemVariable;
    public android.view.View.OnClickListener mPrimaryClickListener;
    public android.view.View.OnClickListener mSecondaryClickListener;
    public android.view.View.OnClickListener mTertiaryClickListener;
    public android.view.View.OnClickListener mQuaternaryClickListener;

    /**
     * All eight views come from the constructor's caller and are final, so no method here can
     * replace them.
     */
    public final CardView cardView;
    public final ImageView imageView;
    public final FrameLayout badgeLayout;
    public final FrameLayout detailLayout;
    public final ImageView detailImageView;
    public final FrameLayout actionLayout;
    public final TextView titleTextView;
    public final TextView subtitleTextView;

    // methods
    public abstract void setItemVariable(KrPersonalizeTopHistoryView.ItemVariable itemVariable);

    public abstract void setPrimaryClickListener(android.view.View.OnClickListener primaryClickListener);

    public abstract void setSecondaryClickListener(android.view.View.OnClickListener secondaryClickListener);

    public abstract void setTertiaryClickListener(android.view.View.OnClickListener tertiaryClickListener);

    public abstract void setQuaternaryClickListener(android.view.View.OnClickListener quaternaryClickListener);


    // constructor
    public KrPersonalizeTopHistoryViewListItemXBinding(Object bindingComponent, View root, CardView cardView, ImageView imageView, FrameLayout badgeLayout, FrameLayout detailLayout, ImageView detailImageView, FrameLayout actionLayout, TextView titleTextView, TextView subtitleTextView) {
        // Passes 0 local fields, so ViewDataBinding observes none of these values.
        super(bindingComponent, root, 0);

        this.cardView= cardView;
        this.imageView= imageView;
        this.badgeLayout= badgeLayout;
        this.detailLayout= detailLayout;
        this.detailImageView= detailImageView;
        this.actionLayout= actionLayout;
        this.titleTextView= titleTextView;
        this.subtitleTextView= subtitleTextView;
    }

    /**
     * Returns the field directly, with no lock and no rebind.
     */
    public KrPersonalizeTopHistoryView.ItemVariable getItemVariable() {
        return mItemVariable;
    }

    public android.view.View.OnClickListener getPrimaryClickListener() {
        return mPrimaryClickListener;
    }

    public android.view.View.OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }

    public android.view.View.OnClickListener getTertiaryClickListener() {
        return mTertiaryClickListener;
    }

    public android.view.View.OnClickListener getQuaternaryClickListener() {
        return mQuaternaryClickListener;
    }
}
