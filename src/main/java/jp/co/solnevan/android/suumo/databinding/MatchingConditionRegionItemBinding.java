/*
 * Holds the image and label of a region list item, together with the item data and a click
 * listener, and leaves the setters to the subclass. As with the prefecture item binding, the
 * constructor takes the root first and the DataBindingComponent last.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionRegionItem;

public abstract class MatchingConditionRegionItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Typed as ClickDispatchListener, while getClickListener returns it as a View.OnClickListener.
     * It stays null until setClickListener runs.
     */
    public ClickDispatchListener mClickListener;

    /**
     * Stored by setRegionItem and returned by getRegionItem.
     */
    public MatchingConditionRegionItem mRegionItem;

    public MatchingConditionRegionItemBinding(View root, ImageView imageView,
                                              TextView textView,
                                              DataBindingComponent bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setRegionItem(MatchingConditionRegionItem regionItem);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public MatchingConditionRegionItem getRegionItem() {
        return mRegionItem;
    }
}
