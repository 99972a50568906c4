/*
 * Base class for a recommend list card binding that keeps seven views as final fields and four
 * variables: an item and three click listeners. The subclass implements the setters. The setters
 * take View.OnClickListener while the fields hold RecommendItemClickListener. The getters return
 * those fields as View.OnClickListener, which compiles only because RecommendItemClickListener is
 * one.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPersonalizeRecommendViewListItemBinding extends ViewDataBinding {

    /**
     * In the subclass, mCardClickListener goes on cardView, mActionClickListener on the slot-1
     * frame, and mBalloonClickListener on cardFrame through safeClick.
     */
    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener mCardClickListener;
    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView.RecommendItemVariable mItem;
    public final TextView titleTextView;
    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener mActionClickListener;
    public final ImageView balloonImageView;
    public final CardView cardView;
    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.RecommendItemClickListener mBalloonClickListener;
    public final FrameLayout cardFrame;
    public final TextView actionTextview;
    public final TextView priority2TextView;
    public final ImageView thumbnailImageView;


    /**
     * The parameter order differs from the field order. The subclass passes each view by its slot,
     * so swapping two arguments of the same type would compile but bind the wrong view.
     */
    public MsPersonalizeRecommendViewListItemBinding(DataBindingComponent _bindingComponent, View _root,
            TextView priority2TextView, FrameLayout cardFrame,
            TextView actionTextview, TextView titleTextView, ImageView balloonImageView,
            CardView cardView, ImageView thumbnailImageView) {
        super(_bindingComponent, _root, 0);
        this.priority2TextView = priority2TextView;
        this.cardFrame = cardFrame;
        this.actionTextview = actionTextview;
        this.titleTextView = titleTextView;
        this.balloonImageView = balloonImageView;
        this.cardView = cardView;
        this.thumbnailImageView = thumbnailImageView;
    }

    /**
     * The subclass setters cast their argument to RecommendItemClickListener; any other listener
     * type throws ClassCastException, and null passes.
     */
    public abstract void setCardClickListener(android.view.View.OnClickListener CardClickListener);

    public abstract void setItem(jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView.RecommendItemVariable Item);

    public abstract void setActionClickListener(android.view.View.OnClickListener ActionClickListener);

    public abstract void setBalloonClickListener(android.view.View.OnClickListener BalloonClickListener);

    /**
     * The getters return the stored fields and schedule no rebind.
     */
    public android.view.View.OnClickListener getCardClickListener() {
        return mCardClickListener;
    }

    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView.RecommendItemVariable getItem() {
        return mItem;
    }

    public android.view.View.OnClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public android.view.View.OnClickListener getBalloonClickListener() {
        return mBalloonClickListener;
    }
}
