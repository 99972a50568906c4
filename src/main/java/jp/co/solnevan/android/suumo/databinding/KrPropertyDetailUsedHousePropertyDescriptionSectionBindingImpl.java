/*
 * Binds the used house description section from one view data object. The constructor takes views
 * that are already resolved and leaves the dirty flags at 0. setViewData sets bit 0x1 and
 * invalidateAll sets 0x2; either one makes executeBindings read every value from the view data and
 * rewrite the info table rows, texts and visibility. A null view data binds null texts, null rows
 * and false flags.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailUsedHousePropertyDescriptionSection;

public class KrPropertyDetailUsedHousePropertyDescriptionSectionBindingImpl extends KrPropertyDetailUsedHousePropertyDescriptionSectionBinding {

    // View ids without binding expressions, mapped to their index in the bound views array
    public static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection_private_road_burden_layout, 8);
    }

    // Bit 0: view data, bit 1: full rebind requested
    public long dirtyFlags;

    public KrPropertyDetailUsedHousePropertyDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, KrPropertyDetailInfoTable infoTable, TextView descriptionText, LinearLayout descriptionLayout, TextView buildingAreaText, TextView landAreaText, LinearLayout privateRoadLayout, TextView privateRoadText) {
        super(bindingComponent, root, infoTable, descriptionText, descriptionLayout, buildingAreaText, landAreaText, privateRoadLayout, privateRoadText);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying then clearing under the lock lets a setViewData call during a pass set bit
            // 0x1 again for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read after the lock is released, so a concurrent setter affects the next pass, not this
        // pass's locals.
        final KrPropertyDetailUsedHousePropertyDescriptionSection.ViewData viewData = this.mViewData;
        String viewDataLead = null;
        String viewDataOccupancyDate = null;
        String viewDataPrivateRoadBurden = null;
        String viewDataReform = null;
        List viewDataRows = null;
        boolean viewDataRowsEmpty = false;
        boolean viewDataHasLead = false;
        boolean viewDataHasOccupancyDate = false;
        boolean viewDataHasReform = false;

        // Null viewData leaves every flag false and every text and the rows null.
        if ((dirtyFlags & 0x3L) != 0L && viewData != null) {
            viewDataLead = viewData.getLead();
            viewDataOccupancyDate = viewData.getOccupancyDate();
            viewDataPrivateRoadBurden = viewData.getPrivateRoadBurden();
            viewDataReform = viewData.getReform();
            viewDataRows = viewData.getRows();
            viewDataRowsEmpty = viewData.getRowsEmpty();
            viewDataHasLead = viewData.getHasLead();
            viewDataHasOccupancyDate = viewData.getHasOccupancyDate();
            viewDataHasReform = viewData.getHasReform();
        }
        // The has flags are true for blank text: each part is gone while its text is blank.
        if ((dirtyFlags & 0x3L) != 0L) {
            // Both bits share mask 0x3; e.g. setViewData alone leaves 0x1, 0x1 & 0x3 is 1, so
            // every view below is rewritten.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.infoTable, viewDataRowsEmpty);
            // setRows gets null rows when viewData is null.
            this.infoTable.setRows(viewDataRows);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.descriptionText, viewDataHasLead);
            TextViewBindingAdapter.setText(this.descriptionText, viewDataLead);
            // descriptionLayout follows the occupancy date flag; the occupancy date goes to
            // buildingAreaText and the private road burden to landAreaText, which gets no setGone
            // call here.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.descriptionLayout, viewDataHasOccupancyDate);
            TextViewBindingAdapter.setText(this.buildingAreaText, viewDataOccupancyDate);
            TextViewBindingAdapter.setText(this.landAreaText, viewDataPrivateRoadBurden);
            // The reform flag hides privateRoadLayout, and privateRoadText gets the reform text.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.privateRoadLayout, viewDataHasReform);
            TextViewBindingAdapter.setText(this.privateRoadText, viewDataReform);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone matches mask 0x3, so a full pass rewrites every view without the view data
            // bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewData(KrPropertyDetailUsedHousePropertyDescriptionSection.ViewData viewData) {
        // Stored before the bit is set, so the pass that sees 0x1 reads the new value.
        this.mViewData = viewData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
