/*
 * Declares a binding for a property summary made of one ImageView and six TextViews, fed by a
 * single PropertyVariable. The view fields are final and set once in constructor order. The
 * variable sits in a public field that getPropertyVariable returns as is;
 * IxmeNexPropertyViewBindingImpl fills it from setPropertyVariable and then schedules a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view.IxmeNexPropertyView;

/**
 * Binding of the property summary under the detail photos (layout
 * uix_rent_rentdetailphotopropertyview): one image and the property's text rows, from
 * propertyVariable.
 */
public abstract class IxmeNexPropertyViewBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView propertyNameTextView;
    public final TextView rentTextView;
    public final TextView managementExpenseTextView;
    public final TextView depositTextView;
    public final TextView keyMoneyTextView;
    public final TextView roomLayoutTextView;
    /**
     * Null until set; while it is null, IxmeNexPropertyViewBindingImpl clears every row and passes
     * a null URL for the image.
     */
    public IxmeNexPropertyView.PropertyVariable mPropertyVariable;

    protected IxmeNexPropertyViewBinding(DataBindingComponent _bindingComponent, View _root,
            ImageView imageView, TextView propertyNameTextView, TextView rentTextView,
            TextView managementExpenseTextView, TextView depositTextView, TextView keyMoneyTextView,
            TextView roomLayoutTextView) {
        // 0 observable fields: changes inside the variable object are not watched, so the views
        // update only when a variable is set again.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.propertyNameTextView = propertyNameTextView;
        this.rentTextView = rentTextView;
        this.managementExpenseTextView = managementExpenseTextView;
        this.depositTextView = depositTextView;
        this.keyMoneyTextView = keyMoneyTextView;
        this.roomLayoutTextView = roomLayoutTextView;
    }

    public abstract void setPropertyVariable(IxmeNexPropertyView.PropertyVariable propertyVariable);

    public IxmeNexPropertyView.PropertyVariable getPropertyVariable() {
        return mPropertyVariable;
    }
}
