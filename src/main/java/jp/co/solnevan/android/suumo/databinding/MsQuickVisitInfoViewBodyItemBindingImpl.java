/*
 * Attaches a ClickDispatchListener to the container frame. setClickHandler casts and stores the
 * listener, ORs in bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock and, if either bit is set, passes
 * container and the listener to the binding component's safeClick adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public class MsQuickVisitInfoViewBodyItemBindingImpl extends MsQuickVisitInfoViewBodyItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.date_textView, 1);
        sViewsWithIds.put(R.id.status_imageView, 2);
    }

    public long mDirtyFlags;

    public MsQuickVisitInfoViewBodyItemBindingImpl(View _root, FrameLayout container, ImageView statusImageView,
            TextView dateTextView, DataBindingComponent _bindingComponent) {
        super(_root, container, statusImageView, dateTextView, _bindingComponent);
        // The binding tag goes on container rather than _root.
        setRootTag(container);
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        // A View.OnClickListener that is not a ClickDispatchListener throws ClassCastException
        // before the flag is set; null passes.
        this.clickHandler = (ClickDispatchListener) clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(321);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickDispatchListener clickHandler = this.clickHandler;
        // 0x1: click handler changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setClickHandler alone the flags are 0x1, and 0x1 & 0x3 is 1, so
            // this call runs. With no setter call and no invalidateAll the flags stay 0, and the
            // call is skipped.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.container, clickHandler);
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
            mDirtyFlags = 0x2L;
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
