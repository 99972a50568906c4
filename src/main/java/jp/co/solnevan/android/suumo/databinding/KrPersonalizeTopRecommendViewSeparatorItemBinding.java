/*
 * Base type for the separator row of the recommendation list, holding the border-item variable
 * that its subclass renders as text. Unlike its sibling base types, it lets the subclass choose
 * the local field count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendBoarderItemView;

public abstract class KrPersonalizeTopRecommendViewSeparatorItemBinding extends ViewDataBinding {

    /**
     * Set through setBorderItemVariable; the subclass reads its itemCountText.
     */
    public KrPersonalizeTopRecommendBoarderItemView.BorderItemVariable mBorderItemVariable;

    /**
     * The subclass passes 0, so no observable fields are tracked.
     */
    public KrPersonalizeTopRecommendViewSeparatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind.
     */
    public abstract void setBorderItemVariable(KrPersonalizeTopRecommendBoarderItemView.BorderItemVariable BorderItemVariable);
}
