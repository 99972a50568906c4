/*
 * Implements the binding logic for that layout, which has no variables of its own, so its only job
 * is to keep the included footer binding in step. A dirty-flag word guarded by synchronized(this)
 * records what needs rebinding: bit 0x1 when the footer reports a whole-object change, and bit 0x2
 * after invalidateAll. invalidateAll and hasPendingBindings also reach into the footer binding.
 * executeBindings clears the flags before it runs the footer's pending bindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;

public class LanteRiaConditionsBindingImpl extends LanteRiaConditionsBinding {

    /**
     * Sized for eight view slots. The include table says the view at slot 1 holds the
     * rent_search_flow_footer layout at slot 2. sViewsWithIds maps five view ids to slots 3
     * through 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds the pending-work bits, which are read and written only inside synchronized(this). It
     * starts at 0 and the constructor does not invalidate, so nothing is pending until
     * invalidateAll runs or the footer reports a change.
     */
    public long mDirtyFlags;

    static {
        String[] layouts = {"rent_search_flow_footer"};
        sIncludes.setIncludes(1, layouts, new int[] {2}, new int[] {R.layout.rent_search_flow_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.destination_container_layout, 4);
        sViewsWithIds.put(R.id.add_station_layout, 5);
        sViewsWithIds.put(R.id.add_station_button_cardView, 6);
        sViewsWithIds.put(R.id.commutig_filter_view, 7);
    }

    public LanteRiaConditionsBindingImpl(DataBindingComponent bindingComponent, View root
        , MaterialCardView addStationButtonCardView
        , LinearLayout addStationLayout
        , View commutingFilterView
        , LinearLayout destinationContainerLayout
        , RentSearchFlowFooterBinding rentSearchFlowFooter
        , LinearLayout stationListLayout
        , NonMultipleLinearLayout stationContainer
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, addStationButtonCardView, addStationLayout, commutingFilterView,
                destinationContainerLayout, rentSearchFlowFooter, stationListLayout, stationContainer, toolbar);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating only this binding would leave the footer's views stale, so the footer is
        // invalidated too before a rebind is scheduled.
        rentSearchFlowFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, because executeBindings is what runs
        // it.
        if (rentSearchFlowFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRentSearchFlowFooter((RentSearchFlowFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRentSearchFlowFooter(RentSearchFlowFooterBinding RentSearchFlowFooter, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Has the footer carry out its own pending bindings as part of this pass.
        executeBindingsOn(rentSearchFlowFooter);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
