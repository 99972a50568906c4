/*
 * Tracks pending-binding state for a rent gallery photo page that binds no values: invalidateAll
 * sets one dirty bit and requests a rebind, and executeBindings only clears the bits without
 * touching either view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class MylistRentGalleryPhotoPageItemBindingImpl extends MylistRentGalleryPhotoPageItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoView, 1);
    }

    public MylistRentGalleryPhotoPageItemBindingImpl(DataBindingComponent bindingComponent, View root,
            PhotoFrameLayout photoFrame, PhotoView photoView) {
        // The views are passed in directly rather than mapped from the inflated tree.
        super(bindingComponent, root, photoFrame, photoView);
        // Lets the binding be retrieved from its root view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The dirty field starts at zero and the constructor does not call this method, so
                // hasPendingBindings stays false until invalidateAll runs.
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
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
