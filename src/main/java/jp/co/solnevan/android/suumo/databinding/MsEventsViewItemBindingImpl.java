/*
 * Binds a click handler to the event item's action button: setHandler stores a ViewClickListener,
 * sets bit 1 and requests a rebind, invalidateAll sets bit 2, and executeBindings clears both and
 * passes the handler to safeClick for actionButton when either was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsEventsViewItemBindingImpl extends MsEventsViewItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and the constructor does not invalidate, so the button is first bound after
     * setHandler or invalidateAll.
     */
    public long mDirtyFlags;

    static {
        // Maps the title and caption ids to slots 2 and 3.
        sViewsWithIds.put(R.id.title_textView, 2);
        sViewsWithIds.put(R.id.caption_textView, 3);
    }

    public MsEventsViewItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
            TextView titleView, Button actionButton, TextView captionView) {
        super(_bindingComponent, _root, titleView, actionButton, captionView);
        setRootTag(_root);
    }

    @Override
    public final void setHandler(View.OnClickListener handler) {
        // Accepts only a ViewClickListener or null; anything else throws on the cast.
        this.mHandler = (ViewClickListener) handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(237);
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
        ViewClickListener handler = mHandler;

        // Mask 3 catches both the handler bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionButton, handler);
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
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
