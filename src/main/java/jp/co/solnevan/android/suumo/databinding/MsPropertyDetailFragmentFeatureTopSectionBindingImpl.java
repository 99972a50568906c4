/*
 * Binding implementation for a layout of eight identified views that takes no variables, so no
 * view is ever written from data. The dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsUpdateInfoView;

public class MsPropertyDetailFragmentFeatureTopSectionBindingImpl extends MsPropertyDetailFragmentFeatureTopSectionBinding  {

    /**
     * Maps each listed view resource id to a distinct index from 1 to 8; index 0 is not assigned
     * here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only 0 or 1 is stored, and every read and write in this class happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.premerit_textView, 1);
        sViewsWithIds.put(R.id.head_textView, 2);
        sViewsWithIds.put(R.id.priceTextView, 3);
        sViewsWithIds.put(R.id.propertyInfoTextView, 4);
        sViewsWithIds.put(R.id.mapImageView, 5);
        sViewsWithIds.put(R.id.photoSlideView, 6);
        sViewsWithIds.put(R.id.updateInfoView, 7);
        sViewsWithIds.put(R.id.action_layout, 8);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass; a later hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Set before requestRebind() is called, so l() already reports pending when requestRebind() runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returning false means a field change never triggers a rebind of this binding.
        return false;
    }

    public MsPropertyDetailFragmentFeatureTopSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout actionLayout, TextView headTextView, ImageView mapImageView, MsPhotoSlideView photoSlideView,
            TextView premeritTextView, TextView priceTextView, TextView propertyInfoTextView,
            MsUpdateInfoView updateInfoView) {
        super(bindingComponent, root, actionLayout, headTextView, mapImageView, photoSlideView, premeritTextView,
                priceTextView, propertyInfoTextView, updateInfoView);
        // Tags the root view with this binding so the library can find the binding from that view.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
