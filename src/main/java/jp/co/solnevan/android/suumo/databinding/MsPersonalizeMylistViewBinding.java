/*
 * Abstract binding for the my-list section that holds its RecyclerView and TextView, set once in
 * the constructor, along with the click listener subclasses store through setClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsPersonalizeMylistViewBinding extends ViewDataBinding {
    /**
     * Typed as ViewClickListener, yet getClickListener returns it as a View.OnClickListener.
     */
    public ViewClickListener mClickListener;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public MsPersonalizeMylistViewBinding(View _root
        , TextView textView
        , DataBindingComponent _bindingComponent
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0
        );
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    /**
     * The implementation shown casts the argument to ViewClickListener.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
