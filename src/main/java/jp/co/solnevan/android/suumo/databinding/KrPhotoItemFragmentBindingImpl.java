/*
 * Concrete binding for one photo pager page; it takes its three views from the caller and binds no
 * data. Its dirty flag only records whether invalidateAll ran since the last executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoWebImageView;

public class KrPhotoItemFragmentBindingImpl extends KrPhotoItemFragmentBinding {

    /**
     * Associates the three layout view ids with indexes 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pageritem_photoWebImageView, 1);
        sViewsWithIds.put(R.id.pageritem_layout, 2);
        sViewsWithIds.put(R.id.caption_textView, 3);
    }

    public KrPhotoItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, TextView captionTextView,
            RelativeLayout pagerItemLayout, PhotoWebImageView photoWebImageView) {
        super(bindingComponent, root, captionTextView, pagerItemLayout, photoWebImageView);
        // The constructor does not call invalidateAll, so mDirtyFlags stays 0 and
        // hasPendingBindings is false from the start.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the single bit, and the next executeBindings clears it.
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
        // Only resets the flag; no view is written here.
        synchronized(this) {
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
