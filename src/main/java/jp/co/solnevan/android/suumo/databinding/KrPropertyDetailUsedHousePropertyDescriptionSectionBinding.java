/*
 * Declares the binding for the used house property description section: the views as final fields
 * and one view data variable, which the implementation's setter stores and binds on its next pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailUsedHousePropertyDescriptionSection;

/**
 * 物件詳細画面／中古戸建の物件説明セクション
 */
public abstract class KrPropertyDetailUsedHousePropertyDescriptionSectionBinding extends ViewDataBinding {

    /**
     * A direct write to this field sets no dirty bit, so use setViewData to have the views
     * updated.
     */
    public KrPropertyDetailUsedHousePropertyDescriptionSection.ViewData mViewData;

    public final KrPropertyDetailInfoTable infoTable;

    public final TextView descriptionText;

    public final LinearLayout descriptionLayout;

    /**
     * The implementation's binding writes the occupancy date text here.
     */
    public final TextView buildingAreaText;

    /**
     * Shows the private road burden text.
     */
    public final TextView landAreaText;

    /**
     * Hidden by the reform flag; privateRoadText shows the reform text.
     */
    public final LinearLayout privateRoadLayout;

    public final TextView privateRoadText;

    /**
     * The 0 given to the base class is the count of observable fields.
     */
    public KrPropertyDetailUsedHousePropertyDescriptionSectionBinding(DataBindingComponent bindingComponent, View root, KrPropertyDetailInfoTable infoTable, TextView descriptionText, LinearLayout descriptionLayout, TextView buildingAreaText, TextView landAreaText, LinearLayout privateRoadLayout, TextView privateRoadText) {
        super(bindingComponent, root, 0);
        this.infoTable = infoTable;
        this.descriptionText = descriptionText;
        this.descriptionLayout = descriptionLayout;
        this.buildingAreaText = buildingAreaText;
        this.landAreaText = landAreaText;
        this.privateRoadLayout = privateRoadLayout;
        this.privateRoadText = privateRoadText;
    }

    public abstract void setViewData(KrPropertyDetailUsedHousePropertyDescriptionSection.ViewData viewData);

    public KrPropertyDetailUsedHousePropertyDescriptionSection.ViewData getViewData() {
        return mViewData;
    }
}
