/*
 * Declares the data a recommendation list item shows and the views it writes to, leaving the write
 * logic to a subclass. One item value and five click listeners sit in public fields that the
 * subclass's setters fill, and the seven view references are fixed at construction. The setters
 * accept any View.OnClickListener even though the listener fields are typed
 * PersonalizeRecommendClickListener, so the subclass must narrow each value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeRecommendClickListener;

public abstract class PersonalizeRecommendViewListItemBinding extends ViewDataBinding {

    public PersonalizeRecommendView.RecommendItemVariable mItem;
    public PersonalizeRecommendClickListener mInquiryListener;
    public PersonalizeRecommendClickListener mDetailListener;
    public PersonalizeRecommendClickListener mCardListener;
    public PersonalizeRecommendClickListener mFavoriteListener;
    public PersonalizeRecommendClickListener mVisitListener;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final CardView cardView;
    public final FrameLayout firstLayout;
    public final FrameLayout secondLayout;
    public final TextView labelTextView;
    public final FrameLayout rootLayout;

    public PersonalizeRecommendViewListItemBinding(DataBindingComponent bindingComponent, View root, TextView titleTextView, TextView subtitleTextView, CardView cardView, FrameLayout firstLayout, FrameLayout secondLayout, TextView labelTextView, FrameLayout rootLayout) {
        // The zero tells the base binding that no observable fields are watched, so no field
        // change can trigger a rebind by itself.
        super(bindingComponent, root, 0);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.cardView = cardView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.labelTextView = labelTextView;
        this.rootLayout = rootLayout;
    }

    /**
     * Storing the item alone changes no view; the subclass marks it dirty and the views update on
     * the next binding pass.
     */
    public abstract void setItem(PersonalizeRecommendView.RecommendItemVariable item);

    public abstract void setFavoriteListener(View.OnClickListener favoriteListener);

    public abstract void setCardListener(View.OnClickListener cardListener);

    public abstract void setInquiryListener(View.OnClickListener inquiryListener);

    public abstract void setDetailListener(View.OnClickListener detailListener);

    public abstract void setVisitListener(View.OnClickListener visitListener);

    /**
     * Returns whatever was stored last in mItem, including null, and is null before anything
     * assigns it.
     */
    public PersonalizeRecommendView.RecommendItemVariable getItem() {
        return mItem;
    }
}
