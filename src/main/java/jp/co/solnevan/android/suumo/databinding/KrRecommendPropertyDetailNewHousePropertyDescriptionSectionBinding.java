/*
 * Declares the binding for the new-house property-description section. It holds a title layout and
 * TextView, the info table, a detail TextView and layout, a note TextView and the bound ViewData.
 * getData returns the stored data, and setData is left to the subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailNewHousePropertyDescriptionSection;

public abstract class KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBinding
    extends ViewDataBinding {
    public final LinearLayout titleLayout;
    public final TextView titleView;
    public final KrRecommendPropertyDetailInfoTable infoTable;
    public final TextView detailView;
    public final LinearLayout detailLayout;
    public final TextView noteView;
    /**
     * Written by the subclass's setData, null included; getData returns it as is.
     */
    public KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData mData;

    public KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBinding(
        DataBindingComponent _bindingComponent, View _root, LinearLayout titleLayout,
        TextView titleView, KrRecommendPropertyDetailInfoTable infoTable, TextView detailView,
        LinearLayout detailLayout, TextView noteView) {
        // With zero observable fields, changes inside the ViewData show up only after setData or
        // invalidateAll is called.
        super(_bindingComponent, _root, 0);
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.infoTable = infoTable;
        this.detailView = detailView;
        this.detailLayout = detailLayout;
        this.noteView = noteView;
    }
    public abstract void setData(KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData data);

    public KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData getData() {
        return mData;
    }
}
