/*
 * Binding for a recommended-property card. It holds four text views and the card, plus three bound
 * values: a property item whose getters feed the views, and two click listeners. The
 * implementation applies these values in executeBindings, after each setter has marked its own
 * dirty bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.adapter.NewArrivalRecommendClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalRecommendView;

public abstract class NewArrivalRecommendViewPropertyListItemBinding extends ViewDataBinding {
    /**
     * Source of the texts, image URL and icon resources; while it is null, the implementation
     * clears those views.
     */
    public NewArrivalRecommendView.PropertyItemVariable mPropertyItem;
    /**
     * Becomes the card view's click listener in the implementation.
     */
    public NewArrivalRecommendClickListener mCardClickHandler;
    /**
     * Becomes the click listener of the frame layout held only by the implementation.
     */
    public NewArrivalRecommendClickListener mFrameClickHandler;

    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final CardView cardView;
    public final TextView detailTextView;

    public NewArrivalRecommendViewPropertyListItemBinding(DataBindingComponent bindingComponent, View root
        , TextView titleTextView
        , TextView subtitleTextView
        , CardView cardView
        , TextView detailTextView
    ) {
        super(bindingComponent, root, 0);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.cardView = cardView;
        this.detailTextView = detailTextView;
    }

    public abstract void setPropertyItem(NewArrivalRecommendView.PropertyItemVariable propertyItem);

    /**
     * Takes any OnClickListener, but the implementation casts the argument to
     * NewArrivalRecommendClickListener, so any other type throws ClassCastException.
     */
    public abstract void setCardClickHandler(View.OnClickListener cardClickHandler);

    public abstract void setFrameClickHandler(View.OnClickListener frameClickHandler);

    /**
     * Each getter returns whatever was last stored, with no copying, and returns null before the
     * matching setter is called.
     */
    public NewArrivalRecommendView.PropertyItemVariable getPropertyItem() {
        return mPropertyItem;
    }

    public View.OnClickListener getCardClickHandler() {
        return mCardClickHandler;
    }

    public View.OnClickListener getFrameClickHandler() {
        return mFrameClickHandler;
    }
}
