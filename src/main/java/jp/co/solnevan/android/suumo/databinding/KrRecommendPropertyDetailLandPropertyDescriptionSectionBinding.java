/*
 * Declares the binding for the land property-description section. It holds the info table and
 * three LinearLayout groups with their TextViews: area, zoning and rule. It also holds the bound
 * ViewData, which getData returns, and setData is left to the subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandPropertyDescriptionSection;

public abstract class KrRecommendPropertyDetailLandPropertyDescriptionSectionBinding extends ViewDataBinding {
    public final KrRecommendPropertyDetailInfoTable infoTable;
    public final LinearLayout areaLayout;
    public final TextView areaLabel;
    public final TextView areaValue;
    public final LinearLayout zoningLayout;
    public final TextView zoningValue;
    public final LinearLayout ruleLayout;
    public final TextView ruleValue;
    /**
     * Holds the last value given to setData, null included; getData returns it unchanged.
     */
    public KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData mData;

    public KrRecommendPropertyDetailLandPropertyDescriptionSectionBinding(DataBindingComponent _bindingComponent,
        View _root, KrRecommendPropertyDetailInfoTable infoTable,
        LinearLayout areaLayout, TextView areaLabel, TextView areaValue, LinearLayout zoningLayout,
        TextView zoningValue, LinearLayout ruleLayout, TextView ruleValue) {
        // Zero observable fields are tracked, so edits inside the ViewData do not refresh the
        // views until setData or invalidateAll is called.
        super(_bindingComponent, _root, 0);
        this.infoTable = infoTable;
        this.areaLayout = areaLayout;
        this.areaLabel = areaLabel;
        this.areaValue = areaValue;
        this.zoningLayout = zoningLayout;
        this.zoningValue = zoningValue;
        this.ruleLayout = ruleLayout;
        this.ruleValue = ruleValue;
    }
    public abstract void setData(KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData data);

    public KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData getData() {
        return mData;
    }
}
