/*
 * Binds a new house property description ViewData to its section. setData stores the data and sets
 * bit 0, and invalidateAll sets bit 1. executeBindings takes and clears the bits under the lock,
 * then reads four values and four blank or empty flags from the data. Through setGone, the flags
 * decide which of blockOne, the table, valueOne and blockTwo are hidden. The values fill labelOne,
 * the table rows, valueOne and valueTwo.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailNewHousePropertyDescriptionSection;

public class KrPropertyDetailNewHousePropertyDescriptionSectionBindingImpl extends KrPropertyDetailNewHousePropertyDescriptionSectionBinding {

    // bit 0: data changed, bit 1: full rebind requested
    public long mDirtyFlags;

    @Override
    public final void setData(KrPropertyDetailNewHousePropertyDescriptionSection.ViewData data) {
        mData = data;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KrPropertyDetailNewHousePropertyDescriptionSection.ViewData data = mData;
        // Flags of 1 (from setData) or 2 (from invalidateAll) both give a nonzero result, so every
        // view is rewritten on either path.
        long changedFlags = dirtyFlags & 3L;
        String areaUse = null;
        String lead = null;
        String occupancyDate = null;
        List rows = null;
        boolean isAreaUseBlank = false;
        boolean isRowsEmpty = false;
        boolean isLeadBlank = false;
        boolean isOccupancyDateBlank = false;
        // Null data leaves every flag false and every text and the rows null.
        if (changedFlags != 0L && data != null) {
            areaUse = data.getAreaUse();
            lead = data.getLead();
            occupancyDate = data.getOccupancyDate();
            rows = data.getRows();
            isAreaUseBlank = data.isAreaUseBlank();
            isRowsEmpty = data.isRowsEmpty();
            isLeadBlank = data.isLeadBlank();
            isOccupancyDateBlank = data.isOccupancyDateBlank();
        }
        // Each part is gone while its text is blank (the rows table while it has no rows).
        if (changedFlags != 0L) {
            // For each part the visibility goes first, then the content, and a hidden part still
            // receives its text or rows.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.blockOne, isAreaUseBlank);
            TextViewBindingAdapter.setText(this.labelOne, areaUse);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.table, isRowsEmpty);
            this.table.setRows(rows);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.valueOne, isLeadBlank);
            TextViewBindingAdapter.setText(this.valueOne, lead);
            // blockTwo's visibility follows the occupancy date flag, while the date text goes to
            // valueTwo.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.blockTwo, isOccupancyDateBlank);
            TextViewBindingAdapter.setText(this.valueTwo, occupancyDate);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces any pending bit 0, but executeBindings still reads mData, so
            // data set earlier is bound.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the base is built with zero local fields to
        // observe.
        return false;
    }

    public KrPropertyDetailNewHousePropertyDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout linearLayoutBlockOne, TextView textViewLabelOne, KrPropertyDetailInfoTable krPropertyDetailInfoTableTable, TextView textViewValueOne, LinearLayout linearLayoutBlockTwo, TextView textViewValueTwo) {
        super(bindingComponent, root, linearLayoutBlockOne, textViewLabelOne, krPropertyDetailInfoTableTable, textViewValueOne, linearLayoutBlockTwo, textViewValueTwo);
        // invalidateAll is not called here, so hasPendingBindings stays false and nothing is bound
        // until setData or invalidateAll runs.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
