/*
 * Base binding for an infeed item, holding the item variable and a click listener that the Impl
 * subclass binds. setClickListener accepts any View.OnClickListener, but the field is typed
 * ClickDispatchListener, so the subclass has to narrow it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder;

public abstract class RentPropertyListActivityInfeedItemBinding extends ViewDataBinding {

    public RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable mInfeedItem;
    public ClickDispatchListener mClickListener;

    public RentPropertyListActivityInfeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setInfeedItem(RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable infeedItem);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable getInfeedItem() {
        return mInfeedItem;
    }

    /**
     * Returns the stored ClickDispatchListener widened to View.OnClickListener; it stays null
     * until setClickListener assigns it.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
