/*
 * Holds the section-begin View and a RentInfoTable of the description layout as final fields set
 * in the constructor, and passes a local field count of 0, so no observable fields are watched.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;

public abstract class UixRentpropertydescriptionviewBinding extends ViewDataBinding {

    public final RentInfoTable descriptionInfoTable;
    public final View descriptionSectionBeginView;

    public UixRentpropertydescriptionviewBinding(DataBindingComponent bindingComponent, View root, View descriptionSectionBeginView,
                                                 RentInfoTable descriptionInfoTable) {
        super(bindingComponent, root, 0);
        this.descriptionSectionBeginView = descriptionSectionBeginView;
        this.descriptionInfoTable = descriptionInfoTable;
    }
}
