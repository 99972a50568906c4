/*
 * Abstract binding for the list screen's condition row. It exposes only its RentConditionTextView
 * as a public final field, declares no variables and passes 0 observable local fields to
 * ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListActivityConditionBinding extends ViewDataBinding {
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentConditionTextView conditionView;

    public RentPropertyListActivityConditionBinding(DataBindingComponent _bindingComponent, View _root
        ,jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentConditionTextView conditionView
        ) {
        super(_bindingComponent, _root, 0);
        this.conditionView = conditionView;
    }

}
