/*
 * Attaches one click listener to the page's root frame through the safeClick adapter of
 * SuumoBindingAdapterImpl. setPageClickListener sets bit 1 and invalidateAll sets bit 2, and
 * executeBindings runs the adapter when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class MsPhotoSlidePagerPageItemBindingImpl extends MsPhotoSlidePagerPageItemBinding {
    /**
     * The -1 start is overwritten by the constructor's invalidateAll, which leaves 2.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout itemFrame;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.item_imageView, 1);
        // Slot 0 is the root frame; slots 1 and 2 are found by these ids.
        viewIdMap.put(R.id.item_advertising_textView, 2);
    }

    public MsPhotoSlidePagerPageItemBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Three slots: the root frame, the image and the advertising text.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private MsPhotoSlidePagerPageItemBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2], bindingComponent);
        // Fails at construction when no binding component is given, since every pass calls
        // getSuumoBindingAdapterImpl().
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.itemFrame = (FrameLayout) bindings[0];
        this.itemFrame.setTag(null);
        setRootTag(view);
        // Schedules the first pass, which runs safeClick even before any listener is set, passing
        // null.
        invalidateAll();
    }

    /**
     * A listener that is not a MultiClickListener fails the cast with ClassCastException; null is
     * accepted.
     */
    @Override
    public final void setPageClickListener(View.OnClickListener clickListener) {
        this.pageListener = (MultiClickListener) clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MultiClickListener pageListener = this.pageListener;
        // Mask 3 combines the listener bit 1 with the full-refresh bit 2.
        if ((dirtyFlags & 3) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.itemFrame, pageListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies mask 3, so a full refresh applies the listener again.
            this.mDirtyFlags = 2;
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
