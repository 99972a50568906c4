/*
 * Binding for a gallery spec view. It exposes text views for deposit, key money and price, and
 * holds one bound spec value whose getters the implementation copies into other views of the
 * layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public abstract class OdanGallerySpecViewBinding extends ViewDataBinding {

    /**
     * Null until setSpecVariable is called; while it is null, the implementation clears the bound
     * views.
     */
    public OdanGallerySpecView.SpecVariable mSpecVariable;
    public final TextView depositTextView;
    public final TextView keyMoneyTextView;
    public final TextView priceTextView;


    public OdanGallerySpecViewBinding(DataBindingComponent bindingComponent, View root_
        , TextView depositTextView
        , TextView keyMoneyTextView
        , TextView priceTextView
    ) {
        super(bindingComponent, root_, 0);
        this.depositTextView = depositTextView;
        this.keyMoneyTextView = keyMoneyTextView;
        this.priceTextView = priceTextView;
    }

    /**
     * Implemented to store the value, mark it dirty and request a rebind.
     */
    public abstract void setSpecVariable(OdanGallerySpecView.SpecVariable specVariable);

    public OdanGallerySpecView.SpecVariable getSpecVariable() {
        return mSpecVariable;
    }
}
