/*
 * Abstract holder for the quick-visit action item that exposes only its MsQuickVisitInfoDaysView.
 * It declares no variables, so its subclass has nothing to bind and only tracks a pending flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView;

public abstract class UiBuyMsphotoslidepagerActionItemQuickvisitBinding extends ViewDataBinding {
    @NonNull
    public final MsQuickVisitInfoDaysView quickVisitInfoDaysView;

    public UiBuyMsphotoslidepagerActionItemQuickvisitBinding(DataBindingComponent _bindingComponent, View _root
        , MsQuickVisitInfoDaysView quickVisitInfoDaysView
    ) {
        super(_bindingComponent, _root, 0);
        this.quickVisitInfoDaysView = quickVisitInfoDaysView;
    }
}
