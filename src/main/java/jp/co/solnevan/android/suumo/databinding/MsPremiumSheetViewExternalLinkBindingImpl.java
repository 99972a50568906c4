/*
 * Attaches a click listener to the link TextView through the component's
 * SuumoBindingAdapterImpl.safeClick. setClickListener stores the listener, sets bit 0x1 and
 * requests a rebind. executeBindings applies the listener when bit 0x1 or the invalidateAll bit
 * 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.click.ClickDispatcher;

public class MsPremiumSheetViewExternalLinkBindingImpl extends MsPremiumSheetViewExternalLinkBinding {

    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags;

    /**
     * The views are passed in already found, and the flags start at 0, so nothing is scheduled
     * here; the first bind waits for setClickListener or invalidateAll.
     */
    public MsPremiumSheetViewExternalLinkBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
        setRootTag(view);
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
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener mClickListener = this.mClickListener;

        // 0x3 means the listener changed or everything was invalidated; a null listener is handed
        // to safeClick as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.linkTextView, mClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
