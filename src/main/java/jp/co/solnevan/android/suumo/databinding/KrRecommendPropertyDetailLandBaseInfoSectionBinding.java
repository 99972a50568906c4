/*
 * Declares the binding for the land base-info section. It holds the info table, a title TextView,
 * a no-data TextView, the content layout and the bound ViewData. getData returns the stored data,
 * and setData is left to the subclass. inflate builds an instance from the section's layout
 * resource using the default binding component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandBaseInfoSection;

public abstract class KrRecommendPropertyDetailLandBaseInfoSectionBinding extends ViewDataBinding {
    public final KrRecommendPropertyDetailInfoTable infoTable;
    public final TextView titleView;
    public final TextView noDataView;
    public final LinearLayout contentLayout;
    /**
     * Holds whatever setData last received, null included; getData hands it back unchanged.
     */
    public KrRecommendPropertyDetailLandBaseInfoSection.ViewData mData;

    public KrRecommendPropertyDetailLandBaseInfoSectionBinding(DataBindingComponent _bindingComponent, View _root,
        KrRecommendPropertyDetailInfoTable infoTable, TextView titleView,
        TextView noDataView, LinearLayout contentLayout) {
        // With zero observable fields, changes inside the ViewData reach the views only through a
        // new setData or invalidateAll call.
        super(_bindingComponent, _root, 0);
        this.infoTable = infoTable;
        this.titleView = titleView;
        this.noDataView = noDataView;
        this.contentLayout = contentLayout;
    }
    public abstract void setData(KrRecommendPropertyDetailLandBaseInfoSection.ViewData data);

    public static KrRecommendPropertyDetailLandBaseInfoSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated section is added to root; the returned binding
        // is tied to the inflated view either way.
        return ViewDataBinding.<KrRecommendPropertyDetailLandBaseInfoSectionBinding>inflateInternal(inflater, R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandbaseinfosection, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public KrRecommendPropertyDetailLandBaseInfoSection.ViewData getData() {
        return mData;
    }
}
