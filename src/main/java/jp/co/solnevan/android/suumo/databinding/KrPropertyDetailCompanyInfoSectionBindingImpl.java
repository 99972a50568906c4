/*
 * Binds the company info section: the primary listener goes to callButton, the secondary listener
 * to mailLayout, and the view data's rows and detail-button flag go to the info table and the
 * buttons view. Each setter ORs in its own dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits under the lock, then applies only the groups whose own bit or the
 * full-rebind bit 3 is set. The constructor calls invalidateAll, so the first pass sets every
 * listener and value, nulls and defaults included.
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
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.CompanyInfoClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public class KrPropertyDetailCompanyInfoSectionBindingImpl extends KrPropertyDetailCompanyInfoSectionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the advertisement annotation text view's id to binding slot 5.
        sViewsWithIds.put(R.id.advertisement_annotation_text_view, 5);
    }

    public KrPropertyDetailCompanyInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageButton callButton, LinearLayout mailLayout, TextView phoneText, KrPropertyDetailInfoTable infoTable
        , ButtonsView buttons) {
        super(bindingComponent, root, callButton, mailLayout, phoneText, infoTable, buttons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 3 appears in all three masks (0x9, 0xc and 0xa), so a full rebind refreshes
                // both listeners and the view data.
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
    public final void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public final void setViewData(KrPropertyDetailCompanyInfoSection.ViewData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }
    @Override
    public final void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener primaryClickListener = mPrimaryClickListener;
        KrPropertyDetailCompanyInfoSection.ViewData viewData = mViewData;
        View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        boolean viewDataIsCompanyDetailButtonGone = false;
        ArrayList viewDataRows = null;

        // Mask 0xa is view data bit 1 plus bit 3, so a change to a listener alone leaves the view
        // data unread.
        if ((dirtyFlags & 0xaL) != 0) {
                if (viewData != null) {
                    // read viewData.isCompanyDetailButtonGone
                    viewDataIsCompanyDetailButtonGone = viewData.isCompanyDetailButtonGone();
                    // read viewData.rows
                    viewDataRows = viewData.getRows();
                }
        }
        // Example: after setPrimaryClickListener the flags are 0x1. 0x1 & 0x9 is nonzero, but 0x1
        // & 0xc and 0x1 & 0xa are both 0, so only callButton is touched.
        if ((dirtyFlags & 0x9L) != 0) {
            this.callButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener is set as is and replaces any earlier one.
            this.mailLayout.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.infoTable.setRows(viewDataRows);
            // The buttons are gone when isCompanyDetailButtonGone is true. With null view data
            // the flag is false and the rows are null.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.buttons, viewDataIsCompanyDetailButtonGone);
        }
    }
    // dirty flag: bit 0 = primary listener, bit 1 = view data, bit 2 = secondary listener, bit 3 = full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
