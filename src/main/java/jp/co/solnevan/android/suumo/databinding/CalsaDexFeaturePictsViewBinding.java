package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the shop detail feature pictograms (layout ui_rent_rentshopdetailfeatureview); the
 * layout binds no variable.
 */
public abstract class CalsaDexFeaturePictsViewBinding extends ViewDataBinding {
    protected CalsaDexFeaturePictsViewBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
