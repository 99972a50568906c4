/*
 * Concrete binding for a photo grid cell with nothing to bind. invalidateAll sets bit 1 and
 * requests a pass, executeBindings clears it without touching the image view, and
 * hasPendingBindings reports whether that bit is still set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public class MsPhotoGridViewItemBindingImpl extends MsPhotoGridViewItemBinding {
    public long mDirtyFlags;
    /**
     * Maps R.id.imageView to slot 1; slot 0 is not listed.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageView, 1);
    }

    /**
     * Tags the root without invalidating, so the binding starts with no pending work.
     */
    public MsPhotoGridViewItemBindingImpl(DataBindingComponent bindingComponent, View view, AspectImageView aspectImageView) {
        super(bindingComponent, view, aspectImageView);
        setRootTag(view);
    }

    /**
     * Nothing is bound; the pass only resets the flag.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Setting bit 1 and requesting a rebind makes hasPendingBindings true until the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
