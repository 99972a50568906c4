/*
 * Concrete binding for the main-image layout, which has no bound variables, so its dirty flag only
 * records whether a pass is pending. invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings just clears the flag. hasPendingBindings therefore turns false after a pass
 * without any view being touched.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public class MsPremiumSheetViewMainImageBindingImpl extends MsPremiumSheetViewMainImageBinding {

    // view ids
    public static final SparseIntArray mViewsWithIds;
    public long       dirtyFlags;

    static {
        mViewsWithIds = new SparseIntArray();
        
        // Maps the image view's resource id to binding slot 1.
        mViewsWithIds.put(R.id.imageView, 1);
    }

    /**
     * The views arrive already found, and with the flags left at 0 no pass is requested until
     * invalidateAll is called.
     */
    public MsPremiumSheetViewMainImageBindingImpl(DataBindingComponent dataBindingComponent, View view, FrameLayout mainImage, AspectImageView mainImageView) {
        super(dataBindingComponent, view, mainImage, mainImageView);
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
