/*
 * Abstract binding for the rent feature section. It holds the section's custom sub-views and a
 * plain beginView as public final fields. Two nullable Boolean variables drive visibility, and
 * RentPropertyFeatureBindingImpl implements their setters and applies them to the views in
 * executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyFeatureBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View beginView;
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable infoTable;
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView inquiryButtonsView;
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView inquiryTitleView;
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailFeaturePictsView pictsView;
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView propertySummaryView;
    @NonNull
    public final jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView verticalButtonsView;
    /**
     * Null until setInfoTableVisible is called. The impl passes it unchanged to setVisible for
     * infoTable.
     */
    @Nullable
    public java.lang.Boolean mInfoTableVisible;
    /**
     * Set to TRUE by the no-argument setExtraLayoutVisible and null until then.
     */
    @Nullable
    public java.lang.Boolean mExtraLayoutVisible;

    /**
     * verticalButtonsView comes first and the rest follow in an order different from the fields;
     * the impl passes the mapped views in exactly this order.
     */
    public RentPropertyFeatureBinding(DataBindingComponent _bindingComponent, View _root
        ,jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView verticalButtonsView
        ,android.view.View beginView
        ,jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable infoTable
        ,jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView inquiryButtonsView
        ,jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView inquiryTitleView
        ,jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailFeaturePictsView pictsView
        ,jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView propertySummaryView
        ) {
        super(_bindingComponent, _root, 0);
        this.verticalButtonsView = verticalButtonsView;
        this.beginView = beginView;
        this.infoTable = infoTable;
        this.inquiryButtonsView = inquiryButtonsView;
        this.inquiryTitleView = inquiryTitleView;
        this.pictsView = pictsView;
        this.propertySummaryView = propertySummaryView;
    }
    /**
     * Takes a nullable Boolean, so callers can pass null as well as true or false.
     */
    public abstract void setInfoTableVisible(@Nullable java.lang.Boolean InfoTableVisible);
    /**
     * Takes no argument: the impl stores Boolean.TRUE, so this setter can show the extra layout
     * but cannot hide it.
     */
    public abstract void setExtraLayoutVisible();
}
