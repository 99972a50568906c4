/*
 * Declares the base-info section binding: its view data variable, the abstract setter, and the
 * container layout, which the subclass passes in as the root LinearLayout from binding slot 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailBaseInfoSection;

public abstract class KrPropertyDetailBaseInfoSectionBinding extends ViewDataBinding {
    public KrPropertyDetailBaseInfoSection.ViewData mViewData;
    public final LinearLayout container;

    public KrPropertyDetailBaseInfoSectionBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
    public abstract void setViewData(KrPropertyDetailBaseInfoSection.ViewData viewData);
}
