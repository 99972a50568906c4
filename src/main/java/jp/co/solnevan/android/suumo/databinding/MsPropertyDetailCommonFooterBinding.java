/*
 * Holds the views of a shared property detail footer as final fields set once in the constructor.
 * These are annotation text, a banner image and layout, a spacer, buttons, a map container, an
 * info table with its border, a top border, a quick visit block and an action layout. No variables
 * or observed fields are declared, so the binding only gives typed access to views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView;

public abstract class MsPropertyDetailCommonFooterBinding extends ViewDataBinding {

    public final TextView annotationTextView;
    public final AspectImageView bannerImageView;
    public final LinearLayout bannerLayout;
    public final Space bannerSpace;
    public final ButtonsView buttonsView;
    public final FrameLayout mapLayout;
    public final View infoTableBorderView;
    public final MsInfoTable infoTable;
    public final View topBorderView;
    public final LinearLayout quickVisitLayout;
    public final LinearLayout actionLayout;
    public final MsQuickVisitInfoView quickVisitInfoView;

    /**
     * The argument order must match the subclass's call exactly. Several neighbouring parameters
     * share a type (three LinearLayouts, two Spaces, two Views), so a swap would compile but put
     * the wrong view in a field.
     */
    public MsPropertyDetailCommonFooterBinding(DataBindingComponent bindingComponent, View root_, android.widget.TextView annotationTextView, jp.co.solnevan.android.suumo.legacy.ui.AspectImageView bannerImageView, android.widget.LinearLayout bannerLayout, android.widget.Space bannerSpace, android.widget.Space bannerLayoutTopSpace, jp.co.solnevan.android.suumo.legacy.ui.ButtonsView buttonsView, android.widget.FrameLayout mapLayout, android.view.View infoTableBorderView, jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsInfoTable infoTable, android.view.View topBorderView, android.widget.LinearLayout quickVisitLayout, android.widget.LinearLayout actionLayout, jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView quickVisitInfoView) {
        super(bindingComponent, root_, 0);
        this.annotationTextView = annotationTextView;
        this.bannerImageView = bannerImageView;
        this.bannerLayout = bannerLayout;
        this.bannerSpace = bannerSpace;
        this.buttonsView = buttonsView;
        this.mapLayout = mapLayout;
        this.infoTableBorderView = infoTableBorderView;
        this.infoTable = infoTable;
        this.topBorderView = topBorderView;
        this.quickVisitLayout = quickVisitLayout;
        this.actionLayout = actionLayout;
        this.quickVisitInfoView = quickVisitInfoView;
    }
}
