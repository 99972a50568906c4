/*
 * Declares the company info section binding: a call button, a mail layout, a phone text, an info
 * table and a buttons view. It also holds three variables: two click listeners and the view data.
 * The setters are abstract, and the subclass keeps a separate dirty bit for each so that changing
 * one listener rebinds only its own view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.CompanyInfoClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public abstract class KrPropertyDetailCompanyInfoSectionBinding extends ViewDataBinding {
    /**
     * The subclass attaches this listener to callButton.
     */
    public View.OnClickListener mPrimaryClickListener;
    public KrPropertyDetailCompanyInfoSection.ViewData mViewData;
    /**
     * The subclass attaches this listener to mailLayout.
     */
    public View.OnClickListener mSecondaryClickListener;
    public final ImageButton callButton;
    public final LinearLayout mailLayout;
    public final TextView phoneText;
    public final KrPropertyDetailInfoTable infoTable;
    public final ButtonsView buttons;

    public KrPropertyDetailCompanyInfoSectionBinding(DataBindingComponent bindingComponent, View root
        , ImageButton callButton, LinearLayout mailLayout, TextView phoneText, KrPropertyDetailInfoTable infoTable
        , ButtonsView buttons) {
        // The views arrive ready-made from the caller, and a local field count of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0);
        this.callButton = callButton;
        this.mailLayout = mailLayout;
        this.phoneText = phoneText;
        this.infoTable = infoTable;
        this.buttons = buttons;
    }
    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);
    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);
    public abstract void setViewData(KrPropertyDetailCompanyInfoSection.ViewData viewData);

    public View.OnClickListener getPrimaryClickListener() {
        return mPrimaryClickListener;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }

    public KrPropertyDetailCompanyInfoSection.ViewData getViewData() {
        return mViewData;
    }
}
