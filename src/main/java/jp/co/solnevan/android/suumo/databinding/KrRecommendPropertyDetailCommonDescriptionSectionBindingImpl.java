/*
 * Writes a common-description ViewData to an info table and a lead text view. setData stores the
 * value and sets bit 0x1. executeBindings snapshots and clears the bits, reads the lead text, its
 * emptiness flag and the rows from data, and writes them when either the data bit or the
 * invalidateAll bit 0x2 is set. The lead text view's visibility comes from the negated
 * isLeadTextEmpty value. Its text is set whether or not the view ends up visible.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCommonDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public class KrRecommendPropertyDetailCommonDescriptionSectionBindingImpl extends KrRecommendPropertyDetailCommonDescriptionSectionBinding  {

    public final KrRecommendPropertyDetailInfoTable mboundView1;
    public final TextView mboundView2;

    public KrRecommendPropertyDetailCommonDescriptionSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root layout at 0, the table at 1 and the lead text view at 2, all found
        // by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private KrRecommendPropertyDetailCommonDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable change can trigger a rebind; only setData and
        // invalidateAll do.
        super(bindingComponent, root, 0
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView1 = (KrRecommendPropertyDetailInfoTable) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so a full invalidation rewrites both views.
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
    public final void setData(KrRecommendPropertyDetailCommonDescriptionSection.ViewData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 also lies inside 0x3, so a new ViewData rewrites both the table and the lead
            // text.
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
        String dataLeadText = null;
        KrRecommendPropertyDetailCommonDescriptionSection.ViewData data = mData;
        // Stays false when data is null, so the lead text view is passed true for visibility along
        // with null text.
        boolean dataIsLeadTextEmpty = false;
        List dataRows = null;

        // Example: flags 0x1 after setData give 0x1 & 0x3 = 0x1, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null ViewData skips every read, leaving the rows and the lead text null.
                if (data != null) {
                    // read data.leadText
                    dataLeadText = data.getLeadText();
                    // read data.isLeadTextEmpty
                    dataIsLeadTextEmpty = data.isLeadTextEmpty();
                    // read data.rows
                    dataRows = data.getRows();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setRows(dataRows);
            // Visibility is set before the text, but both happen in the same pass, so no frame
            // shows the new text with the old visibility.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, !dataIsLeadTextEmpty);
            TextViewBindingAdapter.setText(this.mboundView2, dataLeadText);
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
