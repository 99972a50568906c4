/*
 * Holds one RentInfoTable for the shop info layout, set once in the constructor, with a local
 * field count of 0, so no observable fields are watched.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;

public abstract class UixRentrecommenddetailshopinfoviewBinding extends ViewDataBinding {

    public final RentInfoTable shopInfoTable;

    public UixRentrecommenddetailshopinfoviewBinding(DataBindingComponent bindingComponent, View root, RentInfoTable shopInfoTable) {
        super(bindingComponent, root, 0);
        this.shopInfoTable = shopInfoTable;
    }
}
