/*
 * Holds the views of a property-detail footer layout that binds no variables, so its binding work
 * is only the upkeep of one dirty flag. The constructor hands every view it receives to the
 * superclass and tags the root. invalidateAll sets the flag and asks for a rebind, and
 * hasPendingBindings reports whether the flag is set. executeBindings clears the flag without
 * touching any view. A static table pairs fourteen layout view ids with the indexes 1 to 14.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView;

public class MsPropertyDetailFeatureCommonFooterBindingImpl extends MsPropertyDetailFeatureCommonFooterBinding  {

    /**
     * Fourteen view ids, each paired with its own index from 1 to 14; the table is filled once, in
     * the static block below, when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.h2_borderView_top, 1);
        sViewsWithIds.put(R.id.charm, 2);
        sViewsWithIds.put(R.id.buy_mspropertydetail_feature_common_footer_charm_action, 3);
        sViewsWithIds.put(R.id.infotable_borderView, 4);
        sViewsWithIds.put(R.id.infoTable, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.button, 7);
        sViewsWithIds.put(R.id.quickVisitInfo_layout, 8);
        sViewsWithIds.put(R.id.quickVisitInfoView, 9);
        sViewsWithIds.put(R.id.buy_mspropertydetail_feature_common_footer_action, 10);
        sViewsWithIds.put(R.id.bannerLayoutTopSpace, 11);
        sViewsWithIds.put(R.id.banner_layout, 12);
        sViewsWithIds.put(R.id.banner_imageView, 13);
        sViewsWithIds.put(R.id.annotation_textView, 14);
    }

    public MsPropertyDetailFeatureCommonFooterBindingImpl(Object bindingComponent, View root, TextView annotationTextView,
            AspectImageView bannerImageView, LinearLayout bannerLayout, Space bannerLayoutTopSpace, Button button,
            FrameLayout frameLayout, View firstView, DgMsInfoTable infoTable, View secondView, LinearLayout firstLayout,
            LinearLayout secondLayout, DgMsQuickVisitInfoView quickVisitInfoView) {
        super(bindingComponent, root, annotationTextView, bannerImageView, bannerLayout, bannerLayoutTopSpace, button,
                frameLayout, firstView, infoTable, secondView, firstLayout, secondLayout, quickVisitInfoView);
        // Marks the root view with this binding once the superclass has stored the views.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        // The flag is written and read under the lock on this binding, so invalidateAll,
        // hasPendingBindings and executeBindings see each other's changes across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step; with no variables there is nothing to copy
            // into the views.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at zero because the constructor does not call invalidateAll, so hasPendingBindings is
     * false until invalidateAll runs.
     */
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
