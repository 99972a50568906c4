/*
 * Base type for the recommendation title binding, holding the title and subtitle text views and
 * the click listener that its subclass attaches to the subtitle. Passing 0 to the super
 * constructor means no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.adapter.ClickListenerAdapter;

public abstract class KrPersonalizeTopRecommendTitleViewBinding extends ViewDataBinding {

    public final TextView subTitleTextView;

    public final TextView titleTextView;

    /**
     * Filled through setItemVariable in the subclass, despite the setter's name.
     */
    public View.OnClickListener mClickListener;

    public KrPersonalizeTopRecommendTitleViewBinding(Object _bindingComponent, View _root
        , TextView subTitleTextView
        , TextView titleTextView
        ) {
        super(_bindingComponent, _root, 0);
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
    }
    /**
     * Takes a ClickListenerAdapter; the implementation stores it in mClickListener, so that type
     * must also be a View.OnClickListener.
     */
    public abstract void setItemVariable(ClickListenerAdapter clickListener);
}
