/*
 * Declares a telephone row layout whose LinearLayout is bound from a
 * RentRecommendDetailShopInfoSection.Variable, stored in mVariable and set through the abstract
 * setVariable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.ui.section.RentRecommendDetailShopInfoSection;

public abstract class RentDetailInfoTableTelRowBinding extends ViewDataBinding {
    public RentRecommendDetailShopInfoSection.Variable mVariable;

    public final LinearLayout telRow;

    public RentDetailInfoTableTelRowBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout telRow
    ) {
        super(bindingComponent, root, 0);
        this.telRow = telRow;
    }

    /**
     * An overload that takes the typed variable. It is distinct from setVariable(int, Object),
     * which the subclass leaves returning false.
     */
    public abstract void setVariable(RentRecommendDetailShopInfoSection.Variable variable);

    public RentRecommendDetailShopInfoSection.Variable getVariable() {
        return mVariable;
    }
}
