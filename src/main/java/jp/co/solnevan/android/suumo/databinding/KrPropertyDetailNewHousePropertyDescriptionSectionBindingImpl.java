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

    /**
     * The data is stored before bit 0 is set, so a rebind that sees the flag reads the new data.
     */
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
        // Flags are copied and cleared under the lock, so a setData during binding sets them again
        // and gets its own pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KrPropertyDetailNewHousePropertyDescriptionSection.ViewData data = mData;
        // Mask 3 keeps bits 0 and 1; both lead to the same full re-apply.
        long changedFlags = dirtyFlags & 3L;
        String valueTwoText;
        String valueOneText;
        boolean isBlockOneVisible;
        boolean isTableVisible;
        boolean isValueOneVisible;
        boolean isBlockTwoVisible;
        List rows;
        String labelOneText;
        // Null data leaves every visibility flag false and every text and the rows null. The table
        // and both blocks are hidden and their texts cleared.
        if (changedFlags != 0L && data != null) {
            valueTwoText = data.valueTwoText;
            valueOneText = data.valueOneText;
            isBlockOneVisible = data.isBlockOneVisible;
            isTableVisible = data.isTableVisible;
            isValueOneVisible = data.isValueOneVisible;
            isBlockTwoVisible = data.isBlockTwoVisible;
            rows = data.rows;
            labelOneText = data.labelOneText;
        } else {
            isBlockOneVisible = false;
            valueTwoText = null;
            valueOneText = null;
            labelOneText = null;
            rows = null;
            isTableVisible = false;
            isValueOneVisible = false;
            isBlockTwoVisible = false;
        }
        // Visibility and content are both re-applied on every pass with a change. A view hidden
        // earlier shows again once its flag turns true.
        if (changedFlags != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.blockOne, isBlockOneVisible);
            TextViewBindingAdapter.setText(this.labelOne, labelOneText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.table, isTableVisible);
            this.table.setRows(rows);
            // The value view has its own visibility flag; its text is set even while it is hidden.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.valueOne, isValueOneVisible);
            TextViewBindingAdapter.setText(this.valueOne, valueOneText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.blockTwo, isBlockTwoVisible);
            TextViewBindingAdapter.setText(this.valueTwo, valueTwoText);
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
            // This replaces the flags rather than adding to them; bit 1 alone re-applies every
            // view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public KrPropertyDetailNewHousePropertyDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout linearLayoutBlockOne, TextView textViewLabelOne, KrPropertyDetailInfoTable krPropertyDetailInfoTableTable, TextView textViewValueOne, LinearLayout linearLayoutBlockTwo, TextView textViewValueTwo) {
        super(bindingComponent, root, linearLayoutBlockOne, textViewLabelOne, krPropertyDetailInfoTableTable, textViewValueOne, linearLayoutBlockTwo, textViewValueTwo);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
