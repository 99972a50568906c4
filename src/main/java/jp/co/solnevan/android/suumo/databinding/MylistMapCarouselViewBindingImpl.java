/*
 * Applies one visibility flag to the carousel container. setCarouselVisible stores the flag, sets
 * bit 0x1 and requests a rebind. executeBindings copies and clears the bits, then passes the flag
 * to the adapter's setGone for carouselLayout when bit 0x1 or the invalidate bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselViewPager;

public class MylistMapCarouselViewBindingImpl extends MylistMapCarouselViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so the flag is first applied
     * only after the setter or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.map_viewpager, 2);
    }

    public MylistMapCarouselViewBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout carouselLayout,
            MylistMapCarouselViewPager carouselViewPager) {
        super(bindingComponent, root, carouselLayout, carouselViewPager);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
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
    public final void invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits with 0x2, which the 0x3 mask in executeBindings still
            // matches.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setCarouselVisible(@Nullable Boolean CarouselVisible) {
        this.carouselVisible = CarouselVisible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean carouselVisible = this.carouselVisible;
        // For example, after only setCarouselVisible the flags are 0x1, and 0x1 & 0x3 is non-zero,
        // so the container's visibility is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null carouselVisible is passed through unchanged; the current value is always
            // used, not the one from the last pass.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.carouselLayout, carouselVisible);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): carouselVisible
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
