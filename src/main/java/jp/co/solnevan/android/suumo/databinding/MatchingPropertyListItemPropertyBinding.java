/*
 * Declares the nine view handles and three bound values of one property card in the
 * matching-property list: an item and two click listeners. The setters are abstract, so a subclass
 * stores each value in the public fields below and rebinds, and the getters only read those fields
 * back. The listener fields are typed PropertyItemClickListener while the setters and getters use
 * View.OnClickListener, which compiles only because the former type is assignable to the latter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.PropertyItemClickListener;

public abstract class MatchingPropertyListItemPropertyBinding extends ViewDataBinding {
    public final PictsView pictsView;

    public final ImageView mylistImageView;

    public final FrameLayout headerLayout;

    public final TextView mylistTextView;

    public final View footerView;

    public final ImageView mylistIconView;

    public final CardView cardView;

    public final ImageView featureImageView;

    public final ImageView featureIconView;


    /**
     * Written by setPropertyItem and read by the subclass's executeBindings; while it is null,
     * every card text is set to null.
     */
    public MatchingPropertyListActivity.PropertyItemVariable mPropertyItem;

    public PropertyItemClickListener mFeatureListener;

    public PropertyItemClickListener mMylistListener;

    public MatchingPropertyListItemPropertyBinding(DataBindingComponent bindingComponent, View root, PictsView pictsView, ImageView mylistImageView, FrameLayout headerLayout, TextView mylistTextView, View footerView, ImageView mylistIconView, CardView cardView, ImageView featureImageView, ImageView featureIconView) {
        // The 0 is the count of observable fields this binding watches, so a change inside a bound
        // object never triggers a rebind by itself; only the setters do.
        super(bindingComponent, root, 0);
        this.pictsView = pictsView;
        this.mylistImageView = mylistImageView;
        this.headerLayout = headerLayout;
        this.mylistTextView = mylistTextView;
        this.footerView = footerView;
        this.mylistIconView = mylistIconView;
        this.cardView = cardView;
        this.featureImageView = featureImageView;
        this.featureIconView = featureIconView;
    }

    public abstract void setPropertyItem(MatchingPropertyListActivity.PropertyItemVariable propertyItem);


    public abstract void setFeatureListener(View.OnClickListener featureListener);

    public abstract void setMylistListener(View.OnClickListener mylistListener);

    public MatchingPropertyListActivity.PropertyItemVariable getPropertyItem() {
        return mPropertyItem;
    }

    /**
     * Returns the stored listener unchanged, null included, typed as View.OnClickListener.
     */
    public View.OnClickListener getFeatureListener() {
        return mFeatureListener;
    }

    public View.OnClickListener getMylistListener() {
        return mMylistListener;
    }
}
