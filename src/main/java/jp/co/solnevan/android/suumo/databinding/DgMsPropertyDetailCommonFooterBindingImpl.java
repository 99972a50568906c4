/*
 * Concrete binding for the property detail footer that binds no data into its fifteen views. The
 * constructor forwards them to the base and tags the root. The one dirty bit is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitMenuView;

public class DgMsPropertyDetailCommonFooterBindingImpl extends DgMsPropertyDetailCommonFooterBinding {

    /**
     * Pairs fifteen view ids with the indexes 1 through 15, one distinct index per id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h2_borderView_top, 1);
        sViewsWithIds.put(R.id.charm, 2);
        sViewsWithIds.put(R.id.buy_dg_mspropertydetail_common_footer_charm_action, 3);
        sViewsWithIds.put(R.id.infotable_borderView, 4);
        sViewsWithIds.put(R.id.infoTable, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.button, 7);
        sViewsWithIds.put(R.id.quickVisitInfo_layout, 8);
        sViewsWithIds.put(R.id.quickVisitInfoView, 9);
        sViewsWithIds.put(R.id.quickVisitMenuView, 10);
        sViewsWithIds.put(R.id.buy_dg_mspropertydetail_common_footer_action, 11);
        sViewsWithIds.put(R.id.bannerLayoutTopSpace, 12);
        sViewsWithIds.put(R.id.banner_layout, 13);
        sViewsWithIds.put(R.id.banner_imageView, 14);
        sViewsWithIds.put(R.id.annotation_textView, 15);
    }
    /**
     * Starts at 0 because the constructor never calls invalidateAll. It becomes 0x1 only through
     * invalidateAll.
     */
    public long mDirtyFlags;

    public DgMsPropertyDetailCommonFooterBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView annotationTextView, AspectImageView mapView, LinearLayout bannerLayout, Space bannerTopSpace,
            Button button, FrameLayout quickVisitInfoLayout, View infoTableBorderView, DgMsInfoTable infoTable,
            View topBorderView, LinearLayout quickVisitLayout, LinearLayout quickVisitLayoutBody,
            DgMsQuickVisitInfoView quickVisitInfoView, MsQuickVisitMenuView quickVisitMenuView,
            FrameLayout charm, ImageView bannerImageView) {
        // Forwards all fifteen views in the order the abstract constructor declares, so the
        // annotation text view ends up in charmTextView.
        super(bindingComponent, root, annotationTextView, mapView, bannerLayout, bannerTopSpace, button,
                quickVisitInfoLayout, infoTableBorderView, infoTable, topBorderView, quickVisitLayout,
                quickVisitLayoutBody, quickVisitInfoView, quickVisitMenuView, charm, bannerImageView);
        setRootTag(root);
    }

    /**
     * Marks the binding dirty with 0x1 before calling requestRebind(), so l() is already true when requestRebind() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. Here that can only be 0x1, set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag; none of the footer views is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
