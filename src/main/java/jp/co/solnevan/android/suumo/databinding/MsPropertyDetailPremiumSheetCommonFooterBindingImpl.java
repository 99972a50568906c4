/*
 * Concrete footer binding that forwards seven views to the parent in its parameter order and tags
 * the root. No variables or observables exist, so the dirty flag holds at most bit 0x1.
 * invalidateAll sets that bit and requests a rebind, and executeBindings clears it without
 * changing any view. The flag starts at 0, so a fresh instance has no pending bindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView;

public class MsPropertyDetailPremiumSheetCommonFooterBindingImpl extends MsPropertyDetailPremiumSheetCommonFooterBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight layout ids mapped to slots 1 to 8, in the form mapBindings takes; the constructor
        // does not read this table.
        sViewsWithIds.put(R.id.h2_borderView_top, 1);
        sViewsWithIds.put(R.id.buy_mspropertydetail_dg_common_footer_charm_action, 2);
        sViewsWithIds.put(R.id.infotable_borderView, 3);
        sViewsWithIds.put(R.id.infoTable, 4);
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.quickVisitInfo_layout, 7);
        sViewsWithIds.put(R.id.quickVisitInfoView, 8);
    }

    public MsPropertyDetailPremiumSheetCommonFooterBindingImpl(DataBindingComponent bindingComponent, View root,
            Button button, View topBorderView, DgMsInfoTable infoTable, View infoTableBorderView,
            LinearLayout mapLayout, LinearLayout quickVisitInfoLayout, DgMsQuickVisitInfoView quickVisitInfoView) {
        // Argument order must match the parent's parameters exactly: button, then topBorderView,
        // then infoTable.
        super(bindingComponent, root, button, topBorderView, infoTable, infoTableBorderView, mapLayout,
                quickVisitInfoLayout, quickVisitInfoView);
        // Associates the root view with this binding.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sole flag bit; assignment replaces any earlier value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means an invalidateAll has not yet been followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the rebind, since there is nothing to bind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, because no fields are observed.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Always false: this layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
