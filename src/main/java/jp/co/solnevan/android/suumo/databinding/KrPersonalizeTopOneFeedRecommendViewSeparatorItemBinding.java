/*
 * Declares the separator-row binding, which holds one border item variable. The subclass
 * implements setBorderItem.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendBoarderItemView;

public abstract class KrPersonalizeTopOneFeedRecommendViewSeparatorItemBinding extends ViewDataBinding {
    public KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable borderItem;

    /**
     * The local field count comes from the caller, so the subclass decides how many observed
     * fields it has.
     */
    public KrPersonalizeTopOneFeedRecommendViewSeparatorItemBinding(Object bindingComponent,View view, int localFieldCount){super(bindingComponent, view, localFieldCount);
    }

    public abstract void setBorderItem(KrPersonalizeTopOneFeedRecommendBoarderItemView.BorderItemVariable borderItem);

}
