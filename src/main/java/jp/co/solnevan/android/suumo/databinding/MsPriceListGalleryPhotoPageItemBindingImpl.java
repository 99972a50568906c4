/*
 * Concrete binding for the photo page, which has nothing to bind. invalidateAll sets the single
 * flag 0x1 and requests a rebind, and executeBindings only clears it; that flag is all that
 * hasPendingBindings reports.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class MsPriceListGalleryPhotoPageItemBindingImpl extends MsPriceListGalleryPhotoPageItemBinding {

    // view ids
    public static final SparseIntArray mViewsWithIds;
    public long       dirtyFlags;

    static {
        // Maps the frame layout and photo view ids to slots 1 and 2.
        mViewsWithIds = new SparseIntArray();
        
        mViewsWithIds.put(R.id.photo_frameLayout, 1);
        
        mViewsWithIds.put(R.id.photoView, 2);
    }

    /**
     * The two views come in already found, and the flags start at 0 with no rebind requested, so
     * hasPendingBindings is false until invalidateAll runs.
     */
    public MsPriceListGalleryPhotoPageItemBindingImpl(DataBindingComponent dataBindingComponent, View view, PhotoFrameLayout frameLayout, PhotoView photoView) {
        super(dataBindingComponent, view, frameLayout, photoView);
        setRootTag(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int k) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
