/*
 * Implements the land top section binding, which has no variables. invalidateAll sets its single
 * dirty bit and requests a rebind. executeBindings only clears the flags under the lock and writes
 * nothing to the views. hasPendingBindings is therefore true from invalidateAll until the next
 * pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView;

public class KrRecommendPropertyDetailLandTopSectionBindingImpl extends KrRecommendPropertyDetailLandTopSectionBinding  {

    /**
     * Maps each of the seven view ids to a slot from 1 to 7 in a bindings array. It is static, so
     * it is filled once at class load and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.photo_slide_view, 1);
        sViewsWithIds.put(R.id.property_name_textview, 2);
        sViewsWithIds.put(R.id.feature_pictsview, 3);
        sViewsWithIds.put(R.id.catch_textview, 4);
        sViewsWithIds.put(R.id.price_textview, 5);
        sViewsWithIds.put(R.id.land_area_textview, 6);
        sViewsWithIds.put(R.id.access_textview, 7);
    }

    public KrRecommendPropertyDetailLandTopSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView propertyNameView, TextView catchView, RecyclerView featurePicturesView, TextView priceView,
            KrRecommendPropertyDetailPhotoSlideView photoSlideView, TextView landAreaView, TextView accessView) {
        super(bindingComponent, root, propertyNameView, catchView, featurePicturesView, priceView, photoSlideView,
                landAreaView, accessView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag here, because no setter exists to mark a bit of its own.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent with
        // the flags; no view is touched in the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public long mDirtyFlags;

  /**
   * This returns false for every id, because the layout declares no variable.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
