/*
 * Attaches a ClickDispatchListener to the card of the item layout. setClickHandler casts and
 * stores it, ORs in bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 in its place.
 * executeBindings takes and clears the flags under the lock and, if either bit is set, passes
 * cardView and the listener to the component's safeClick adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public class MsReportsViewItemBindingImpl extends MsReportsViewItemBinding {

    /**
     * Maps three view ids to indexes 1 to 3, filled once when the class loads; the card has no
     * entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.pictsView, 3);
    }

    public long mDirtyFlags;

    public MsReportsViewItemBindingImpl(DataBindingComponent _bindingComponent, View _root, AspectImageView imageView,
            CardView cardView, PictsView pictsView, TextView textView) {
        super(_bindingComponent, _root, imageView, cardView, pictsView, textView);
        setRootTag(_root);
    }

    @Override
    public final void setClickHandler(View.OnClickListener _clickHandler) {
        // A listener that is not a ClickDispatchListener throws ClassCastException here before any
        // flag changes; null passes the cast.
        this.clickHandler = (ClickDispatchListener) _clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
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
            // For example, invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so the card gets the
            // current listener even if setClickHandler was never called. In that case the listener
            // passed is null.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.cardView, clickHandler);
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
