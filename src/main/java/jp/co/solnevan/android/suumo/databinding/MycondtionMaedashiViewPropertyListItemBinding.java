/*
 * Abstract binding for a property card item with three variables: the item's display data, a
 * listener for the whole card and a second listener. Each is set through an abstract setter that
 * the subclass implements. It also exposes the title and subtitle text views and the card itself
 * as final fields. The two getters return the stored listener fields, which are null until set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.adapter.MyconditionMaedashiClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.odan.MyconditionMaedashiView;

public abstract class MycondtionMaedashiViewPropertyListItemBinding extends ViewDataBinding {

    /**
     * Display data for one item; the subclass reads its texts, icon ids and price from this when
     * binding.
     */
    public MyconditionMaedashiView.PropertyItemVariable mData;
    public MyconditionMaedashiClickListener mItemListener;
    public MyconditionMaedashiClickListener mMoreListener;

    public final TextView titleTextView;
    public final TextView subtitleTextView;

    /**
     * cardView is declared after the constructor, but as a final field it is still assigned here
     * like the other two.
     */
    public MycondtionMaedashiViewPropertyListItemBinding(DataBindingComponent _bindingComponent, View _root, TextView titleTextView, TextView subtitleTextView, CardView cardView) {
        super(_bindingComponent, _root, 0);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.cardView = cardView;
    }
    public final CardView cardView;

    public abstract void setData(MyconditionMaedashiView.PropertyItemVariable Data);

    /**
     * These setters accept a plain OnClickListener while the fields are
     * MyconditionMaedashiClickListener, so the subclass must cast.
     */
    public abstract void setItemListener(View.OnClickListener ItemListener);

    public abstract void setMoreListener(View.OnClickListener MoreListener);

    public View.OnClickListener getItemListener() {
        return mItemListener;
    }

    public View.OnClickListener getMoreListener() {
        return mMoreListener;
    }
}
