/*
 * Base binding for the list read-more view, declaring three variables, a click handler, an
 * expanded state and a has-more state, each with an abstract setter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListClickHandler;

public abstract class MsListReadMoreViewBinding extends ViewDataBinding {

    public MsPropertyListClickHandler readMoreListener;

    /**
     * Boxed, so it can be null before its setter runs; the implementation passes it to setVisible
     * as it is.
     */
    public Boolean expanded;

    public Boolean hasMore;

    public MsListReadMoreViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setExpanded(Boolean expanded);

    public abstract void setHasMore(Boolean hasMore);

}
