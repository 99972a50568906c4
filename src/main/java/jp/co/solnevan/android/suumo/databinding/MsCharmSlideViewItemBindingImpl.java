/*
 * Binds a charm slide item layout whose only bound value is a click listener. setCharmListener
 * stores the listener and sets bit 0 of mDirtyFlags, and invalidateAll sets bit 1. Either change
 * leads to a scheduled executeBindings, which passes the listener to the binding component's
 * safeClick on the root view. mDirtyFlags is only read or written inside synchronized(this), so
 * setters and the rebind may run on different threads.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public class MsCharmSlideViewItemBindingImpl extends MsCharmSlideViewItemBinding {

    /**
     * Pairs each view id in the layout with a slot index: the image view is slot 1 and the text
     * view is slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }
    /**
     * Bit 0 means the listener changed and bit 1 means everything is invalid; 0 means nothing is
     * pending.
     */
    public long mDirtyFlags;

    public MsCharmSlideViewItemBindingImpl(View root, FrameLayout charmLayout, TextView textView,
            DataBindingComponent bindingComponent, AspectImageView imageView) {
        super(root, charmLayout, textView, bindingComponent, imageView);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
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
            // Setting 2 replaces any pending bit 0, which loses nothing because executeBindings
            // tests both bits with mask 0x3.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void setCharmListener(View.OnClickListener onCharmClickListener) {
        // The cast throws ClassCastException for a listener that is not a MultiClickListener; null
        // passes the cast and reaches safeClick as null.
        this.charmListener = (MultiClickListener) onCharmClickListener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(250);
        requestRebind();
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
        MultiClickListener onCharmClickListener = charmListener;

        // Example: a set listener alone leaves 1, invalidateAll alone leaves 2, and a set after
        // invalidateAll leaves 3. Each is nonzero under 0x3, so safeClick runs in all three cases.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(getRoot(), onCharmClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
