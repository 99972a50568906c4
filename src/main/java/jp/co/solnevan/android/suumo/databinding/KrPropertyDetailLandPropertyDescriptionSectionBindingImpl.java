package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandPropertyDescriptionSection;

public class KrPropertyDetailLandPropertyDescriptionSectionBindingImpl extends KrPropertyDetailLandPropertyDescriptionSectionBinding {

    // bit 0: data changed, bit 1: full rebind requested
    public long mDirtyFlags;

    /**
     * The data is stored before bit 0 is set, so a rebind that sees the flag reads the new data.
     */
    @Override
    public final void setData(KrPropertyDetailLandPropertyDescriptionSection.ViewData data) {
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
        KrPropertyDetailLandPropertyDescriptionSection.ViewData data = mData;
        // Mask 3 keeps bits 0 and 1; both lead to the same full re-apply.
        long changedFlags = dirtyFlags & 3L;
        String labelThreeText;
        boolean isBlockThreeVisible;
        String valueOneText;
        String labelOneText;
        boolean isTableVisible;
        boolean isBlockTwoVisible;
        boolean isBlockOneVisible;
        String labelTwoText;
        boolean isValueOneVisible;
        ArrayList rows;
        // Null data sets every visibility flag to false and every text and the rows to null. The
        // table and all three blocks are hidden and their texts cleared.
        if (changedFlags != 0L && data != null) {
            labelThreeText = data.labelThreeText;
            isBlockThreeVisible = data.isBlockThreeVisible;
            valueOneText = data.valueOneText;
            labelOneText = data.labelOneText;
            isTableVisible = data.isTableVisible;
            isBlockTwoVisible = data.isBlockTwoVisible;
            isBlockOneVisible = data.isBlockOneVisible;
            labelTwoText = data.labelTwoText;
            isValueOneVisible = data.isValueOneVisible;
            rows = data.rows;
        } else {
            isBlockThreeVisible = false;
            labelThreeText = null;
            valueOneText = null;
            rows = null;
            labelOneText = null;
            labelTwoText = null;
            isTableVisible = false;
            isBlockTwoVisible = false;
            isBlockOneVisible = false;
            isValueOneVisible = false;
        }
        // Each view gets its visibility and its content on every pass with a change. A block
        // hidden earlier reappears once its flag turns true.
        if (changedFlags != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.table, isTableVisible);
            this.table.setRows(rows);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.blockOne, isBlockOneVisible);
            TextViewBindingAdapter.setText(this.labelOne, labelOneText);
            // The value view has its own visibility flag; its text is set even while it is hidden.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.valueOne, isValueOneVisible);
            TextViewBindingAdapter.setText(this.valueOne, valueOneText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.blockTwo, isBlockTwoVisible);
            TextViewBindingAdapter.setText(this.labelTwo, labelTwoText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.blockThree, isBlockThreeVisible);
            TextViewBindingAdapter.setText(this.labelThree, labelThreeText);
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
            // This replaces the flags rather than adding to them. A pending bit 0 is dropped,
            // which changes nothing because bit 1 re-applies the same views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public KrPropertyDetailLandPropertyDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, KrPropertyDetailInfoTable krPropertyDetailInfoTableTable, LinearLayout linearLayoutBlockOne, TextView textViewLabelOne, TextView textViewValueOne, LinearLayout linearLayoutBlockTwo, TextView textViewLabelTwo, LinearLayout linearLayoutBlockThree, TextView textViewLabelThree) {
        super(bindingComponent, root, krPropertyDetailInfoTableTable, linearLayoutBlockOne, textViewLabelOne, textViewValueOne, linearLayoutBlockTwo, textViewLabelTwo, linearLayoutBlockThree, textViewLabelThree);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
