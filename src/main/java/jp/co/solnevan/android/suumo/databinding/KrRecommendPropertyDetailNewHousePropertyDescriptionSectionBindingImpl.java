/*
 * Binds a new-house property-description ViewData to its section. setData sets bit 0 and
 * invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock, then on
 * either bit reads eight values and writes them in one pass. Each blank or empty flag drives one
 * view's visibility through the component's adapter, and each text goes through
 * TextViewBindingAdapter. With null data, the texts and rows are null and the flags are false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailNewHousePropertyDescriptionSection;

public class KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBindingImpl
    extends KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBinding  {

    public KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBindingImpl(
        DataBindingComponent bindingComponent, View root, LinearLayout titleLayout, TextView titleView,
        KrRecommendPropertyDetailInfoTable infoTable, TextView detailView, LinearLayout detailLayout,
        TextView noteView) {
        super(bindingComponent, root, titleLayout, titleView, infoTable, detailView, detailLayout, noteView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overrides a pending bit 0, which makes no difference under the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setData(KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData Data) {
        // Null is accepted; the pass then clears every text and passes false to every visibility
        // call.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together lets a setData made mid-pass set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataOccupancyDate = null;
        java.lang.String dataLead = null;
        java.lang.String dataAreaUse = null;
        KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData data = this.mData;
        boolean dataAreaUseBlank = false;
        boolean dataRowsEmpty = false;
        boolean dataLeadBlank = false;
        // This is held as a raw List, and getRows' result is passed to the table unchanged.
        List dataRows = null;
        boolean dataOccupancyDateBlank = false;

        // Both bits lead to one full reread; for example, 0x1 after setData and 0x2 after
        // invalidateAll both read all eight values.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.occupancyDate
                    dataOccupancyDate = data.getOccupancyDate();
                    // read data.lead
                    dataLead = data.getLead();
                    // read data.areaUse
                    dataAreaUse = data.getAreaUse();
                    // read data.areaUseBlank
                    dataAreaUseBlank = data.getAreaUseBlank();
                    // read data.rowsEmpty
                    dataRowsEmpty = data.getRowsEmpty();
                    // read data.leadBlank
                    dataLeadBlank = data.getLeadBlank();
                    // read data.rows
                    dataRows = data.getRows();
                    // read data.occupancyDateBlank
                    dataOccupancyDateBlank = data.getOccupancyDateBlank();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // occupancyDateBlank drives the detail layout's visibility, and occupancyDate itself
            // is shown in the note view further down.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.detailLayout, dataOccupancyDateBlank);
            // The detail view has its own visibility, from leadBlank, and shows the lead text.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.detailView, dataLeadBlank);
            TextViewBindingAdapter.setText(this.detailView, dataLead);
            // The table's visibility and its rows come from the same read of the data and are set
            // one after the other.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.infoTable, dataRowsEmpty);
            this.infoTable.setRows(dataRows);
            TextViewBindingAdapter.setText(this.noteView, dataOccupancyDate);
            // The title group pairs areaUseBlank with the areaUse text.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.titleLayout, dataAreaUseBlank);
            TextViewBindingAdapter.setText(this.titleView, dataAreaUse);
        }
    }
    // dirty flag: bit 0 = data changed, bit 1 = full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
