/*
 * Attaches a MultiClickListener to the page's root FrameLayout through
 * SuumoBindingAdapterImpl.safeClick. setClickListener stores the listener, sets bit 0x1 and
 * requests a rebind, while the constructor's invalidateAll sets 0x2. executeBindings clears the
 * flags under the lock and applies the listener when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPriceListPhotoSlidePagerPageItemBindingImpl extends MsPriceListPhotoSlidePagerPageItemBinding {

    // view ids
    public static final SparseIntArray mViewsWithIds;
    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags = -1;
    
    public final FrameLayout mboundView0;

    static {
        mViewsWithIds = new SparseIntArray();
        
        // Slot 1, the ImageView handed to the base class, is found by id; slot 0, the root, comes
        // from its binding tag.
        mViewsWithIds.put(R.id.item_imageView, 1);
    }

    public MsPriceListPhotoSlidePagerPageItemBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, mapBindings(dataBindingComponent, view, 2, null, mViewsWithIds));
    }

    private MsPriceListPhotoSlidePagerPageItemBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] allBindings) {
        super(dataBindingComponent, view, (ImageView) allBindings[1]);
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        mboundView0 = (FrameLayout) allBindings[0];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // A listener that is not a MultiClickListener throws ClassCastException at this cast,
        // before its bit is set; null passes.
        this.mClickListener = (MultiClickListener) ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MultiClickListener mClickListener = this.mClickListener;

        // 0x3 covers the listener bit and the invalidateAll bit. E.g. right after construction the
        // flags are 0x2, so the first pass attaches whatever listener is stored, which is null if
        // none was set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, mClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
