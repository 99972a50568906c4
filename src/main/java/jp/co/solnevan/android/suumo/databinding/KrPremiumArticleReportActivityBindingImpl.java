/*
 * Concrete binding for the report screen; it takes its four views from the caller and binds no
 * data. A single dirty bit is set by invalidateAll and cleared by executeBindings. The constructor
 * leaves it at 0, so a new binding reports no pending bindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;

public class KrPremiumArticleReportActivityBindingImpl extends KrPremiumArticleReportActivityBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Associates four layout view ids with indexes 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticlereport_footer, 1);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticlereport_headerview, 2);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticlereport_haeder_border, 3);
        sViewsWithIds.put(R.id.activityx_buy_detail_krpremiumarticlereport_point, 4);
    }

    public KrPremiumArticleReportActivityBindingImpl(DataBindingComponent bindingComponent, View root, View footerView,
            View headerBorderView, HeaderView headerView, RecyclerView reportRecyclerView) {
        super(bindingComponent, root, footerView, headerBorderView, headerView, reportRecyclerView);
        // Links this binding to root without scheduling a pass.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the only defined bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Only invalidateAll sets the flag, as there are no setters.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so there is no change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the bit; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
