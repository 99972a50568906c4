/*
 * Declares the load-more carousel card binding: it holds the LoadMore item and its click listener,
 * leaves both setters to the subclass, and returns the stored item from getLoadMore.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables;

abstract public class MsPropertyListMapCarouselLoadItemBinding extends ViewDataBinding {

    // variables
    public MsPropertyListMapVariables.Item.LoadMore mLoadMore;
    public ViewClickListener mLoadMoreListener;

    public MsPropertyListMapCarouselLoadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLoadMore(MsPropertyListMapVariables.Item.LoadMore LoadMore);

    /**
     * Accepts any View.OnClickListener, but the implementation casts it to ViewClickListener.
     */
    public abstract void setLoadMoreListener(View.OnClickListener LoadMoreListener);

    public MsPropertyListMapVariables.Item.LoadMore getLoadMore() {
        return mLoadMore;
    }
}
