/*
 * Declares an info table row of two TextViews, titleView and bodyView, bound to a single TextRow
 * variable. It also offers a static inflate that builds the row from its layout with the default
 * binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public abstract class KrPropertyDetailInfoTableRowBinding extends ViewDataBinding {
    public final TextView bodyView;
    public final TextView titleView;
    // variables
    public KrPropertyDetailInfoTable.TextRow mTextRow;

    public KrPropertyDetailInfoTableRowBinding(DataBindingComponent _bindingComponent, View _root
        , TextView bodyView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.bodyView = bodyView;
        this.titleView = titleView;
    }
    //setters
    public abstract void setTextRow(KrPropertyDetailInfoTable.TextRow TextRow);

    public static KrPropertyDetailInfoTableRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the row layout into root, attaching it only when attachToRoot
        // is true; the implementation calls SuumoBindingAdapterImpl through the binding component,
        // so a default component must be set on DataBindingUtil before the first pass.
        return ViewDataBinding.<KrPropertyDetailInfoTableRowBinding>inflateInternal(inflater, R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_row, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
