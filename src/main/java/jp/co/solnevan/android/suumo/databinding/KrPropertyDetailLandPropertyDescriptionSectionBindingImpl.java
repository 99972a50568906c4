/*
 * Pushes a land property description ViewData into its section views. setData stores the data and
 * sets dirty bit 0, and invalidateAll sets bit 1. executeBindings takes and clears the bits under
 * the lock, reads every field of the data at once, then updates the table and the three blocks in
 * a fixed order. Each visible part is driven by two getters on the data, one for its content and
 * one for whether it is blank or empty, so the ViewData decides what counts as blank.
 */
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KrPropertyDetailLandPropertyDescriptionSection.ViewData data = mData;
        // The mask covers both bits, so setData (flags 1) and invalidateAll (flags 2) each lead to
        // a full rewrite of every view.
        long changedFlags = dirtyFlags & 3L;
        ArrayList rows = null;
        String kenpeiRitsu = null;
        String lead = null;
        String shidoFutan = null;
        String yotoChiiki = null;
        boolean isRowsEmpty = false;
        boolean isKenpeiRitsuBlank = false;
        boolean isLeadBlank = false;
        boolean isShidoFutanBlank = false;
        boolean isYotoChiikiBlank = false;
        // With null data every blank flag stays false, so setGone receives false for each part
        // while the texts and rows are null.
        if (changedFlags != 0L && data != null) {
            rows = data.getRows();
            kenpeiRitsu = data.getKenpeiRitsuYosekiRitsuDisp();
            lead = data.getLead();
            shidoFutan = data.getShidoFutanDoro();
            yotoChiiki = data.getYotoChiiki();
            isRowsEmpty = data.isRowsEmpty();
            isKenpeiRitsuBlank = data.isKenpeiRitsuBlank();
            isLeadBlank = data.isLeadBlank();
            isShidoFutanBlank = data.isShidoFutanBlank();
            isYotoChiikiBlank = data.isYotoChiikiBlank();
        }
        // Each part is gone while its text is blank (the rows table while it has no rows).
        if (changedFlags != 0L) {
            // Visibility is applied before content for each part, and the content is set even for
            // a part that is hidden.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.table, isRowsEmpty);
            this.table.setRows(rows);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.blockOne, isKenpeiRitsuBlank);
            TextViewBindingAdapter.setText(this.labelOne, kenpeiRitsu);
            // valueOne is hidden by itself rather than through a surrounding block, unlike the
            // kenpeiRitsu, shidoFutan and yotoChiiki texts.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.valueOne, isLeadBlank);
            TextViewBindingAdapter.setText(this.valueOne, lead);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.blockTwo, isShidoFutanBlank);
            TextViewBindingAdapter.setText(this.labelTwo, shidoFutan);
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.blockThree, isYotoChiikiBlank);
            TextViewBindingAdapter.setText(this.labelThree, yotoChiiki);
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
            // The assignment drops a pending bit 0, but bit 1 alone is enough for executeBindings
            // to rebind from mData.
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
        // invalidateAll is not called here, so the views stay unbound until setData or
        // invalidateAll runs.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
