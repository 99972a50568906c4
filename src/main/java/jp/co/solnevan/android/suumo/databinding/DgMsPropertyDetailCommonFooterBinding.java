/*
 * Abstract base exposing the fifteen views of the property detail footer. These include the border
 * views, the info table, the map image, a button, the quick-visit layouts and views, the charm
 * frame, and the banner space, layout and image. The constructor takes them positionally and
 * stores each in a final field, and registers zero observable fields with ViewDataBinding. The
 * fields are declared in a different order from the parameters, so they are matched by assignment
 * below and not by position.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitMenuView;

public abstract class DgMsPropertyDetailCommonFooterBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout quickVisitLayoutBody;
    public final DgMsQuickVisitInfoView quickVisitInfoView;
    public final DgMsInfoTable infoTable;
    public final TextView charmTextView;
    public final FrameLayout quickVisitInfoLayout;
    public final AspectImageView mapView;
    public final View infoTableBorderView;
    public final View topBorderView;
    public final MsQuickVisitMenuView quickVisitMenuView;
    public final LinearLayout bannerLayout;
    public final LinearLayout quickVisitLayout;
    public final Space bannerTopSpace;
    public final FrameLayout charm;
    public final ImageView bannerImageView;

    /**
     * Several parameters share a type: three LinearLayouts, two Views and two FrameLayouts.
     * Swapping two of the same type still compiles and silently binds the wrong view.
     */
    public DgMsPropertyDetailCommonFooterBinding(DataBindingComponent bindingComponent, View root
        , TextView annotationTextView
        , AspectImageView mapView
        , LinearLayout bannerLayout
        , Space bannerTopSpace
        , Button button
        , FrameLayout quickVisitInfoLayout
        , View infoTableBorderView
        , DgMsInfoTable infoTable
        , View topBorderView
        , LinearLayout quickVisitLayout
        , LinearLayout quickVisitLayoutBody
        , DgMsQuickVisitInfoView quickVisitInfoView
        , MsQuickVisitMenuView quickVisitMenuView
        , FrameLayout charm
        , ImageView bannerImageView
        ) {
        // Zero observable fields are registered, so ViewDataBinding tracks nothing in this footer
        // for changes.
        super(bindingComponent, root, 0);
        // The annotationTextView argument is stored as charmTextView, so callers reach that view
        // under the field name, not the parameter name.
        this.charmTextView = annotationTextView;
        this.mapView = mapView;
        this.bannerLayout = bannerLayout;
        this.bannerTopSpace = bannerTopSpace;
        this.button = button;
        this.quickVisitInfoLayout = quickVisitInfoLayout;
        this.infoTableBorderView = infoTableBorderView;
        this.infoTable = infoTable;
        this.topBorderView = topBorderView;
        this.quickVisitLayout = quickVisitLayout;
        this.quickVisitLayoutBody = quickVisitLayoutBody;
        this.quickVisitInfoView = quickVisitInfoView;
        this.quickVisitMenuView = quickVisitMenuView;
        this.charm = charm;
        this.bannerImageView = bannerImageView;
    }
}
