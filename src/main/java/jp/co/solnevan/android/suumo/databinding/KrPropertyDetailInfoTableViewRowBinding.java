/*
 * Declares an info table row made of a LinearLayout, rowLayout, and a titleView, bound to one
 * ViewRow variable. It also offers a static inflate that builds the row from its layout with the
 * default binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public abstract class KrPropertyDetailInfoTableViewRowBinding extends ViewDataBinding {
    public final LinearLayout rowLayout;
    public final TextView titleView;
    // variables
    public KrPropertyDetailInfoTable.ViewRow mViewRow;

    /**
     * This constructor takes the binding component as its last argument, while the super call
     * needs it first.
     */
    public KrPropertyDetailInfoTableViewRowBinding(View _root
        , LinearLayout rowLayout
        , TextView titleView
        , DataBindingComponent _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.rowLayout = rowLayout;
        this.titleView = titleView;
    }
    //setters
    public abstract void setViewRow(KrPropertyDetailInfoTable.ViewRow ViewRow);

    public static KrPropertyDetailInfoTableViewRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the view row layout into root, attaching it only when attachToRoot is true, and
        // returns the binding created for it with the default component.
        return ViewDataBinding.<KrPropertyDetailInfoTableViewRowBinding>inflateInternal(inflater, R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_view_row, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
