/*
 * Declares the binding API for one row of the info table. It exposes a label view and a value view
 * and holds a TextRow variable in mRow. The variable sits behind an abstract setter that an
 * implementation uses to mark it dirty and rebind. The static inflate builds the binding from the
 * row layout with the default component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public abstract class KrRecommendPropertyDetailInfoTableRowBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned, since the field is final.
     */
    public final TextView labelView;
    public final TextView valueView;
    /**
     * The value is kept in mRow and is readable through getRow.
     */
    public abstract void setRow(KrRecommendPropertyDetailInfoTable.TextRow row);

    public KrRecommendPropertyDetailInfoTable.TextRow mRow;

    /**
     * Zero local fields, so no observable in the row can trigger a rebind on its own.
     */
    public KrRecommendPropertyDetailInfoTableRowBinding(DataBindingComponent _bindingComponent, View _root
        , TextView labelView, TextView valueView) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * Returns a row binding for a freshly inflated row layout, attached to root only when
     * attachToRoot is true.
     */
    public static KrRecommendPropertyDetailInfoTableRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<KrRecommendPropertyDetailInfoTableRowBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the last TextRow given to setRow, or null before any call.
     */
    public KrRecommendPropertyDetailInfoTable.TextRow getRow() {
        return mRow;
    }
}
