/*
 * Binds a click listener onto the container frame of the item layout. setClickHandler stores the
 * listener, ORs in bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 in its place.
 * executeBindings later takes and clears the flags under the lock and, if either bit is set, hands
 * container and the listener to the binding component's safeClick adapter. No observable fields
 * are tracked.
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

public class MsQuickVisitInfoDaysViewBodyItemBindingImpl extends MsQuickVisitInfoDaysViewBodyItemBinding {

    /**
     * Maps two view ids to small indexes, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.date_textView, 1);
        sViewsWithIds.put(R.id.status_imageView, 2);
    }

    public long mDirtyFlags;

    public MsQuickVisitInfoDaysViewBodyItemBindingImpl(View _root, FrameLayout container, ImageView statusImageView,
            TextView dateTextView, DataBindingComponent _bindingComponent) {
        super(_root, container, statusImageView, dateTextView, _bindingComponent);
        // Tags container, not _root, with this binding, so a binding lookup from a view finds it
        // on container.
        setRootTag(container);
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // ORing under the lock keeps this bit from being lost against the read-and-clear in
            // executeBindings.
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
            // Reading and clearing in one locked block means a bit set after this point waits for
            // the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        // 0x1: click handler changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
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
