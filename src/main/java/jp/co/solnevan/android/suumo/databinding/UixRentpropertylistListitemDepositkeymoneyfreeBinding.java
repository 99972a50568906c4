/*
 * Declares the deposit and key money layout's one variable, a RentDepositKeyMoneyFreeVariable, and
 * its three views: the deposit text, the free text and the key money layout. The typed setVariable
 * is abstract here and is a separate overload from setVariable(int, Object).
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable;

public abstract class UixRentpropertylistListitemDepositkeymoneyfreeBinding extends ViewDataBinding {

    public RentDepositKeyMoneyFreeVariable mVariable;

    public abstract void setVariable(RentDepositKeyMoneyFreeVariable variable);

    public final TextView depositTextView;
    public final TextView freeTextView;
    public final LinearLayout keyMoneyLayout;

    /**
     * The views sit between root and the component, which comes last; they are stored by name, so
     * the field order below does not follow the parameter order.
     */
    public UixRentpropertylistListitemDepositkeymoneyfreeBinding(View root, LinearLayout keyMoneyLayout,
                                                                 TextView depositTextView,
                                                                 TextView freeTextView,
                                                                 DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.depositTextView = depositTextView;
        this.keyMoneyLayout = keyMoneyLayout;
        this.freeTextView = freeTextView;
    }
}
