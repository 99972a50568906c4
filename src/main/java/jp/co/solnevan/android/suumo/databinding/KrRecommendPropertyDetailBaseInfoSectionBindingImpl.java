/*
 * Writes a base-info ViewData to three views: a text view whose visibility follows the negated
 * isSold flag, an info table that gets the row list, and a text view that gets the info text.
 * setData stores the value and sets bit 0x1. executeBindings snapshots the bits, reads the three
 * fields from data once, and writes all three views when either the data bit or the invalidateAll
 * bit is set. A null ViewData leaves the rows and text null and dataIsSold false, so the first
 * text view is passed true.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailBaseInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public class KrRecommendPropertyDetailBaseInfoSectionBindingImpl extends KrRecommendPropertyDetailBaseInfoSectionBinding  {

    public final TextView mboundView1;
    public final KrRecommendPropertyDetailInfoTable mboundView2;
    public final TextView mboundView3;

    public KrRecommendPropertyDetailBaseInfoSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root layout at 0 and the three bound views at 1 to 3; no id map is
        // needed because every slot is found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private KrRecommendPropertyDetailBaseInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (KrRecommendPropertyDetailInfoTable) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so a full invalidation rewrites all three
                // views.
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
    public final void setData(KrRecommendPropertyDetailBaseInfoSection.ViewData Data) {
        this.mData = Data;
        synchronized(this) {
            // Any setData call, even with the same object, marks the data dirty and rewrites every
            // view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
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
            mDirtyFlags = 0;
        }
        KrRecommendPropertyDetailBaseInfoSection.ViewData data = mData;
        String dataInfoText = null;
        ArrayList dataRows = null;
        boolean dataIsSold = false;
        // Recomputed as the negation of dataIsSold inside the block below, so a sold property
        // gives false and null data gives true.
        boolean dataIsSoldViewVISIBLEVISIBLE = false;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the values
        // are read and the views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data these reads are skipped and the defaults of null and false are
                // used.
                if (data != null) {
                    // read data.infoText
                    dataInfoText = data.getInfoText();
                    // read data.rows
                    dataRows = data.getRows();
                    // read data.isSold
                    dataIsSold = data.isSold();
                }


                // read !data.isSold
                dataIsSoldViewVISIBLEVISIBLE = !dataIsSold;
        }
        // Uses the same mask as the read block, so the views only ever receive values computed in
        // this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, dataIsSoldViewVISIBLEVISIBLE);
            this.mboundView2.setRows(dataRows);
            TextViewBindingAdapter.setText(this.mboundView3, dataInfoText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
