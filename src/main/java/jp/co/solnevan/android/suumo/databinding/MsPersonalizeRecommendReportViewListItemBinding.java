/*
 * Base class for a report list card binding that holds one CardView and two variables, the item
 * and a card click listener. The subclass implements the setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsPersonalizeRecommendReportViewListItemBinding extends ViewDataBinding {

    /**
     * Stored as ClickDispatchListener but set and read as View.OnClickListener.
     * getCardClickListener returns it without conversion, which compiles only because
     * ClickDispatchListener is a View.OnClickListener.
     */
    public ClickDispatchListener mCardClickListener;
    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView.RecommendItemVariable mItem;
    public final CardView cardView;


    public MsPersonalizeRecommendReportViewListItemBinding(DataBindingComponent _bindingComponent, View _root,
            CardView cardView) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }

    /**
     * In the subclass, this casts the argument to ClickDispatchListener and schedules a rebind.
     */
    public abstract void setCardClickListener(android.view.View.OnClickListener CardClickListener);

    public abstract void setItem(jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView.RecommendItemVariable Item);

    /**
     * The getters only read the fields; they schedule nothing.
     */
    public android.view.View.OnClickListener getCardClickListener() {
        return mCardClickListener;
    }

    public jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView.RecommendItemVariable getItem() {
        return mItem;
    }
}
