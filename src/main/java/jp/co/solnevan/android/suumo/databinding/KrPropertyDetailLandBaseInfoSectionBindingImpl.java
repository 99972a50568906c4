/*
 * Fills the land base info section from its ViewData. setData stores the data and sets bit 0, and
 * invalidateAll sets bit 1. executeBindings reads and clears those bits under the lock. It then
 * pushes the rows into the table, the info text into titleView and the sold-out flag into the
 * notice's visibility.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandBaseInfoSection;

public class KrPropertyDetailLandBaseInfoSectionBindingImpl extends KrPropertyDetailLandBaseInfoSectionBinding {

    // bit 0: data changed, bit 1: full rebind requested
    public long mDirtyFlags;

    @Override
    public final void setData(KrPropertyDetailLandBaseInfoSection.ViewData data) {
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
        KrPropertyDetailLandBaseInfoSection.ViewData data = mData;
        // Either bit triggers the full update, and there is no per-field check, so every view is
        // rewritten on each pass.
        long changedFlags = dirtyFlags & 3L;
        ArrayList rows = null;
        boolean isSoldOut = false;
        String infoText = null;
        // With null data the rows and text stay null and isSoldOut stays false, so the table gets
        // null rows and setVisible receives false.
        if (changedFlags != 0L && data != null) {
            rows = data.getRows();
            isSoldOut = data.isSoldOut();
            infoText = data.getInfoText();
        }
        // The notice shows only for a property sold out.
        if (changedFlags != 0L) {
            this.table.setRows(rows);
            TextViewBindingAdapter.setText(this.titleView, infoText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.noticeView, isSoldOut);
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
            // This overwrites instead of OR-ing, and the value 2 still passes the mask of 3 in
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public KrPropertyDetailLandBaseInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, KrPropertyDetailInfoTable krPropertyDetailInfoTableTable, TextView textViewTitle, TextView textViewNotPublished, LinearLayout linearLayoutContainer) {
        super(bindingComponent, root, krPropertyDetailInfoTableTable, textViewTitle, textViewNotPublished, linearLayoutContainer);
        // invalidateAll is not called here, so nothing is bound until setData or invalidateAll
        // sets a bit.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
