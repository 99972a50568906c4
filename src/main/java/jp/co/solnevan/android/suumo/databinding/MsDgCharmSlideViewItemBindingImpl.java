/*
 * Binds a click handler to the slide card: setHandler stores a MultiClickListener, sets bit 1 and
 * requests a rebind, invalidateAll sets bit 2, and executeBindings clears the flags and passes the
 * handler to the adapter's safeClick for cardView when either bit was set. Views arrive already
 * found through the constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.listeners2.MultiClickListener;

import jp.co.solnevan.android.suumo.R;

public class MsDgCharmSlideViewItemBindingImpl extends MsDgCharmSlideViewItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and the constructor schedules nothing, so no pass runs until setHandler or
     * invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    public MsDgCharmSlideViewItemBindingImpl(DataBindingComponent _bindingComponent, View _root, CardView cardView,
            ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, cardView, imageView, textView);
        setRootTag(_root);
    }

    @Override
    public final void setHandler(View.OnClickListener handler) {
        // Accepts only a MultiClickListener or null; any other listener makes the cast throw
        // ClassCastException.
        this.mHandler = (MultiClickListener) handler;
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
        MultiClickListener handler = mHandler;

        // Mask 3 covers both bits, so a full rebind also reattaches the current handler, even when
        // it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, handler);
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
