/*
 * Binds nothing for the footer. The constructor forwards thirteen views unchanged and tags the
 * root. The single dirty bit is set by invalidateAll and cleared by executeBindings without any
 * view being updated. onFieldChange and setVariable both return false because nothing is observed
 * or settable by id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsInfoTable;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView;

public class MsPropertyDetailCommonFooterBindingImpl extends MsPropertyDetailCommonFooterBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The map holds fifteen id entries at indexes 1 through 15, while the parent keeps twelve
        // view fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h2_borderView_top, 1);
        sViewsWithIds.put(R.id.charm, 2);
        sViewsWithIds.put(R.id.buy_mspropertydetail_common_footer_charm_action, 3);
        sViewsWithIds.put(R.id.infotable_borderView, 4);
        sViewsWithIds.put(R.id.infoTable, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.buttonsView, 7);
        sViewsWithIds.put(R.id.quickVisitInfo_layout, 8);
        sViewsWithIds.put(R.id.quickVisitInfoView, 9);
        sViewsWithIds.put(R.id.buy_mspropertydetail_common_footer_action, 10);
        sViewsWithIds.put(R.id.banner_space, 11);
        sViewsWithIds.put(R.id.bannerLayoutTopSpace, 12);
        sViewsWithIds.put(R.id.banner_layout, 13);
        sViewsWithIds.put(R.id.banner_imageView, 14);
        sViewsWithIds.put(R.id.annotation_textView, 15);
    }

    public MsPropertyDetailCommonFooterBindingImpl(DataBindingComponent bindingComponent, View root, TextView annotationTextView, AspectImageView bannerImageView, LinearLayout bannerLayout, Space bannerSpace, Space bannerLayoutTopSpace, ButtonsView buttonsView, FrameLayout mapLayout, View infoTableBorderView, MsInfoTable infoTable, View topBorderView, LinearLayout quickVisitLayout, LinearLayout actionLayout, MsQuickVisitInfoView quickVisitInfoView) {
        super(bindingComponent, root, annotationTextView, bannerImageView, bannerLayout, bannerSpace, bannerLayoutTopSpace, buttonsView, mapLayout, infoTableBorderView, infoTable, topBorderView, quickVisitLayout, actionLayout, quickVisitInfoView);
        // The views are passed in and nothing here sets the dirty bit, so hasPendingBindings stays
        // false until invalidateAll is called.
        setRootTag(root);
    }

    /**
     * Sets the only dirty bit, then hands off to requestRebind().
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
        // This locked read pairs with the locked writes in invalidateAll and executeBindings, so
        // it reflects the latest completed write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bit is all this pass does, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
