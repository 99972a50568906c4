/*
 * Holds the card view of an appeal block and a ViewClickListener field. At bind time the subclass
 * applies that listener to an image inside the card rather than to the card itself. The binding
 * declares no observed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsPropertyDetailAppealViewBinding extends ViewDataBinding {

    public ViewClickListener appealListener;

    public final CardView cardView;

    public MsPropertyDetailAppealViewBinding(DataBindingComponent bindingComponent, View root_, CardView cardView) {
        super(bindingComponent, root_, 0);
        this.cardView = cardView;
    }

    /**
     * Sets the click listener of the image inside the card.
     */
    public abstract void setAppealListener(View.OnClickListener listener);
}
