/*
 * Abstract binding for the premium sheet's common footer that exposes its button, two border
 * views, info table, map layout and quick-visit views as final fields. The constructor takes these
 * views in a different order than the fields are declared, so any subclass has to follow the
 * parameter order.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailPremiumSheetCommonFooterBinding extends ViewDataBinding {

    // views
    public final android.widget.Button button;
    public final jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable infoTable;
    public final android.view.View infoTableBorderView;
    public final android.widget.LinearLayout mapLayout;
    public final android.widget.LinearLayout quickVisitInfoLayout;
    public final jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView quickVisitInfoView;
    public final android.view.View topBorderView;

    /**
     * Parameter order puts topBorderView second, after button, even though the field is declared
     * last; a mismatched argument order would assign views to the wrong fields.
     */
    public MsPropertyDetailPremiumSheetCommonFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.Button button
        , android.view.View topBorderView
        , jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable infoTable
        , android.view.View infoTableBorderView
        , android.widget.LinearLayout mapLayout
        , android.widget.LinearLayout quickVisitInfoLayout
        , jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView quickVisitInfoView
        ) {
        // No observed local fields, since the footer binds no data.
        super(bindingComponent, root, 0);
        this.button = button;
        this.infoTable = infoTable;
        this.infoTableBorderView = infoTableBorderView;
        this.mapLayout = mapLayout;
        this.quickVisitInfoLayout = quickVisitInfoLayout;
        this.quickVisitInfoView = quickVisitInfoView;
        this.topBorderView = topBorderView;
    }
}
