/*
 * Builds a pager page binding from an inflated root: mapBindings fills a two-slot array with the
 * root FrameLayout in slot 0 and the image in slot 1. The page listener is handed to the binding
 * adapter together with the root layout whenever the listener bit or the all bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPremiumSheetPhotoSlidePagerPageItemBindingImpl extends MsPremiumSheetPhotoSlidePagerPageItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 1);
    }
    // views
    public final FrameLayout rootLayout;

    public MsPremiumSheetPhotoSlidePagerPageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The count 2 covers slot 0 for the root and slot 1 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MsPremiumSheetPhotoSlidePagerPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            );
        // Fails at construction when no suitable component is supplied, rather than later in
        // executeBindings, which calls the component's adapter getter.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the plain tag that mapBindings read; setRootTag uses a keyed tag, so the next
        // line does not undo this.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass, so the
        // listener, still null at this point, is bound once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setPageListener(View.OnClickListener PageListener) {
        this.mPageListener = PageListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // pageListener
        View.OnClickListener pageListener = mPageListener;

        // Mask 0x3 covers the listener bit 0x1 and the all bit 0x2, so the first pass after
        // construction also passes the still-null listener to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootLayout, pageListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageListener
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
