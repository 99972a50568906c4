/*
 * Abstract binding for the trailing "more" card of the my-list row. It holds the card view and a
 * click listener that the subclass setter stores after casting.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class KrPersonalizeTopMyListViewListMoreItemBinding extends ViewDataBinding {

    public final CardView card;

    /**
     * Typed narrower than the setter's View.OnClickListener argument.
     */
    public ViewClickListener mClickListener;

    public KrPersonalizeTopMyListViewListMoreItemBinding(DataBindingComponent bindingComponent, View root,
            CardView card) {
        super(bindingComponent, root, 0);
        this.card = card;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
