/*
 * Abstract binding for a list item made of one CardView, keeping the card as a final field and the
 * click listener subclasses store through setClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsPersonalizeMylistViewMoreListItemBinding extends ViewDataBinding {
    /**
     * Declared as ViewClickListener, but getClickListener returns it as a View.OnClickListener.
     */
    public ViewClickListener mClickListener;
    public final CardView cardView;
    public MsPersonalizeMylistViewMoreListItemBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView
    ) {
        super(_bindingComponent, _root, 0
        );
        this.cardView = cardView;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
