/*
 * Abstract binding for the personalized my-list section. It holds a container, a recycler view and
 * a "more" text view given by a subclass, plus a click listener that the subclass setter stores.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class KrPersonalizeTopMyListViewBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final TextView moreText;

    /**
     * Typed as ViewClickListener although the setter takes a View.OnClickListener; the subclass
     * casts it on the way in.
     */
    public ViewClickListener mClickListener;

    public KrPersonalizeTopMyListViewBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout container, RecyclerView recyclerView, TextView moreText) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
        this.moreText = moreText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
