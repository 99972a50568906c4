/*
 * Binds a land base-info ViewData to its section. The rows go to the info table, the info text to
 * the title view, and the negated sold flag to the no-data view's visibility. setData sets bit 0
 * and invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock and,
 * when either bit is set, writes all three values in one pass. With null data, the table gets null
 * rows, the title is cleared and isSold counts as false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandBaseInfoSection;

public class KrRecommendPropertyDetailLandBaseInfoSectionBindingImpl extends KrRecommendPropertyDetailLandBaseInfoSectionBinding  {

    public KrRecommendPropertyDetailLandBaseInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            KrRecommendPropertyDetailInfoTable infoTable, TextView titleView, TextView noDataView,
            LinearLayout contentLayout) {
        super(bindingComponent, root, infoTable, titleView, noDataView, contentLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 also covers a pending bit 0, since executeBindings checks both
                // bits with the same mask.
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
    public final void setData(KrRecommendPropertyDetailLandBaseInfoSection.ViewData Data) {
        // Null is accepted; the next pass then writes null rows and text and treats isSold as
        // false.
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
            // Copying and clearing under the lock keeps a setData that arrives mid-pass from being
            // lost, because it sets a fresh bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsSold = false;
        java.lang.String dataInfoText = null;
        KrRecommendPropertyDetailLandBaseInfoSection.ViewData data = this.mData;
        ArrayList dataRows = null;
        boolean dataIsSoldViewBooleanIsVisibleGone = false;

        // 0x3 matches a data change, a full rebind or both, so all three cases reread every value.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.isSold
                    dataIsSold = data.isSold();
                    // read data.rows
                    dataRows = data.getRows();
                    // read data.infoText
                    dataInfoText = data.getInfoText();
                }
                // This line sits outside the null check, so null data gives true. isSold true
                // gives false and isSold false gives true, and that value is what the visibility
                // adapter receives.
                dataIsSoldViewBooleanIsVisibleGone = !dataIsSold;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The table receives the list exactly as getRows returned it, including null.
            this.infoTable.setRows(dataRows);
            TextViewBindingAdapter.setText(this.titleView, dataInfoText);
            // Visibility goes through the binding component's adapter, so mBindingComponent must
            // be non-null when a pass runs.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.noDataView, dataIsSoldViewBooleanIsVisibleGone);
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
