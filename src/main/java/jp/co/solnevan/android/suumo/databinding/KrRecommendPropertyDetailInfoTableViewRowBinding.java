/*
 * Declares the binding for a table row whose body is a LinearLayout container rather than a text.
 * It holds the title TextView, the body container and the bound row, and setRow is left to the
 * subclass. inflate builds an instance from the row's layout resource using the default binding
 * component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public abstract class KrRecommendPropertyDetailInfoTableViewRowBinding extends ViewDataBinding {
    public final LinearLayout bodyContainer;
    public final TextView titleView;
    /**
     * This field is public and not final. The subclass's setRow writes it and its executeBindings
     * reads it into a local.
     */
    public KrRecommendPropertyDetailInfoTable.ViewRow row;

    public KrRecommendPropertyDetailInfoTableViewRowBinding(View _root, LinearLayout bodyContainer,
        TextView titleView, DataBindingComponent _bindingComponent) {
        // The 0 passed to ViewDataBinding is the number of observable fields this binding watches,
        // so no change inside the row triggers a rebind by itself.
        super(_bindingComponent, _root, 0);
        this.bodyContainer = bodyContainer;
        this.titleView = titleView;
    }
    public abstract void setRow(KrRecommendPropertyDetailInfoTable.ViewRow row);

    public static KrRecommendPropertyDetailInfoTableViewRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding tied to its root.
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<KrRecommendPropertyDetailInfoTableViewRowBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
