/*
 * Holds final references to the views of one inflated layout so callers reach them without
 * lookups. The views are a toolbar, several linear layouts, a card, a plain view, a
 * NonMultipleLinearLayout and the binding of an included footer layout. Subclasses supply the
 * binding logic, and this class only stores what its constructor receives.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;

public abstract class LanteRiaConditionsBinding extends ViewDataBinding {
    public final MaterialCardView addStationButtonCardView;

    public final LinearLayout addStationLayout;

    public final View commutingFilterView;

    public final LinearLayout destinationContainerLayout;

    /**
     * This is the binding of an included layout rather than a view. The subclass tracks it as its
     * only observed field and passes invalidation and rebinding on to it.
     */
    public final RentSearchFlowFooterBinding rentSearchFlowFooter;

    public final LinearLayout stationListLayout;

    public final NonMultipleLinearLayout stationContainer;

    public final Toolbar toolbar;

    public LanteRiaConditionsBinding(DataBindingComponent bindingComponent, View root
        , MaterialCardView addStationButtonCardView
        , LinearLayout addStationLayout
        , View commutingFilterView
        , LinearLayout destinationContainerLayout
        , RentSearchFlowFooterBinding rentSearchFlowFooter
        , LinearLayout stationListLayout
        , NonMultipleLinearLayout stationContainer
        , Toolbar toolbar
    ) {
        // The 1 reserves one observed-field slot in ViewDataBinding, which the subclass fills with
        // the footer binding at local field id 0.
        super(bindingComponent, root, 1);
        this.addStationButtonCardView = addStationButtonCardView;
        this.addStationLayout = addStationLayout;
        this.commutingFilterView = commutingFilterView;
        this.destinationContainerLayout = destinationContainerLayout;
        this.rentSearchFlowFooter = rentSearchFlowFooter;
        this.stationListLayout = stationListLayout;
        this.stationContainer = stationContainer;
        this.toolbar = toolbar;
    }

}
