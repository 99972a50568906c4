/*
 * Declares a binding with six text views for the mail-domain suggestions, held in fixed order with
 * no variables; the constructor only stores the views it is given.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentMailDomainSuggestPopupWindowBinding extends ViewDataBinding {
    public final TextView item1TextView;
    public final TextView item2TextView;
    public final TextView item3TextView;
    public final TextView item4TextView;
    public final TextView item5TextView;
    public final TextView item6TextView;

    /**
     * The six views arrive in order item1 to item6, and super is told there are no observed local
     * fields.
     */
    public RentMailDomainSuggestPopupWindowBinding(DataBindingComponent component, View view
        , TextView item1TextView, TextView item2TextView, TextView item3TextView, TextView item4TextView, TextView item5TextView,
        TextView item6TextView) {
        super(component, view, 0);
        this.item1TextView = item1TextView;
        this.item2TextView = item2TextView;
        this.item3TextView = item3TextView;
        this.item4TextView = item4TextView;
        this.item5TextView = item5TextView;
        this.item6TextView = item6TextView;
    }

}
