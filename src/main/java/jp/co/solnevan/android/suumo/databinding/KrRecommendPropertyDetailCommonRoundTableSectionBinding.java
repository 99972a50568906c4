/*
 * Declares the binding API for a round-table section whose only view is an info table. It exposes
 * the table and a raw ArrayList rows variable kept in mRows. The abstract setter is implemented to
 * mark the rows dirty and rebind. The static inflate builds the binding from the round-table
 * layout with the default component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public abstract class KrRecommendPropertyDetailCommonRoundTableSectionBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; the implementation passes mRows to it on every bind pass.
     */
    public final KrRecommendPropertyDetailInfoTable table;
    /**
     * The implementation forwards the list to the table without a copy, so later changes to the
     * list are not seen until the next bind pass.
     */
    public abstract void setRows(ArrayList rows);

    public ArrayList mRows;

    /**
     * Passes 0 local fields, so nothing is observed and only setRows or invalidateAll cause a
     * rebind.
     */
    public KrRecommendPropertyDetailCommonRoundTableSectionBinding(DataBindingComponent _bindingComponent, View _root
        , KrRecommendPropertyDetailInfoTable table) {
        super(_bindingComponent, _root, 0);
        this.table = table;
    }

    public static KrRecommendPropertyDetailCommonRoundTableSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrRecommendPropertyDetailCommonRoundTableSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the last list passed to setRows, or null before any call.
     */
    public ArrayList getRows() {
        return mRows;
    }
}
