/*
 * Binds the company-info section. Each of the three setters stores its value, ORs in its own dirty
 * bit and requests a rebind. executeBindings snapshots and clears the bits under the lock. It then
 * writes only the views whose mask hits: the image button listener for 0x9, the layout listener
 * for 0xc and the table rows for 0xa. The invalidateAll bit 0x8 sits in every mask, so a full
 * invalidation writes all three.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public class KrRecommendPropertyDetailCompanyInfoSectionBindingImpl extends KrRecommendPropertyDetailCompanyInfoSectionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the annotation view is mapped by id, to slot 4; this class receives its views
        // through the constructor and never calls mapBindings.
        sViewsWithIds.put(R.id.advertisement_annotation_text_view, 4);
    }

    public KrRecommendPropertyDetailCompanyInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageButton button, LinearLayout layout, TextView labelView, KrRecommendPropertyDetailInfoTable infoTable) {
        // The views come in directly; the closing invalidateAll schedules the first full bind.
        super(bindingComponent, root, button, layout, labelView, infoTable);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is shared by the 0x9, 0xc and 0xa masks, so a full invalidation rebinds
                // both listeners and the table.
                mDirtyFlags = 0x8L;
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
    public final void setLayoutClickListener(View.OnClickListener LayoutClickListener) {
        this.mLayoutClickListener = LayoutClickListener;
        synchronized(this) {
            // Bit 0x4 lies only in the 0xc mask, so only the layout's listener is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
        requestRebind();
    }
    @Override
    public final void setImageButtonClickListener(View.OnClickListener ImageButtonClickListener) {
        this.mImageButtonClickListener = ImageButtonClickListener;
        synchronized(this) {
            // Bit 0x1 lies only in the 0x9 mask, so only the image button's listener is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        requestRebind();
    }
    @Override
    public final void setData(KrRecommendPropertyDetailCompanyInfoSection.ViewData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 lies only in the 0xa mask, so only the table rows are rewritten.
            mDirtyFlags |= 0x2L;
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
        View.OnClickListener imageButtonClickListener = mImageButtonClickListener;
        ArrayList dataRows = null;
        View.OnClickListener layoutClickListener = mLayoutClickListener;
        KrRecommendPropertyDetailCompanyInfoSection.ViewData data = mData;

        // Example: after only setData the flags are 0x2, so 0x2 & 0xa = 0x2 reads the rows, while
        // 0x2 & 0x9 and 0x2 & 0xc are both 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (data != null) {
                    // read data.rows
                    dataRows = data.getRows();
                }
        }
        // A null listener is passed straight to setOnClickListener, which leaves the button with
        // no click listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.button.setOnClickListener(imageButtonClickListener);
        }
        // Handles the layout listener the same way, so a null value leaves the layout with no
        // click listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.layout.setOnClickListener(layoutClickListener);
        }
        // Uses the same mask as the read above, so dataRows is always freshly read when it is
        // written here.
        if ((dirtyFlags & 0xaL) != 0) {
            this.infoTable.setRows(dataRows);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): imageButtonClickListener
        flag 1 (0x2L): data
        flag 2 (0x4L): layoutClickListener
        flag 3 (0x8L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
