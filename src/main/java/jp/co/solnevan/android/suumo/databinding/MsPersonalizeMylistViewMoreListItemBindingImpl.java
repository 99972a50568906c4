/*
 * Attaches a click listener to a single CardView. setClickListener stores it and sets bit 0x2,
 * invalidateAll sets bit 0x4, and executeBindings clears the flags and reapplies the listener when
 * either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class MsPersonalizeMylistViewMoreListItemBindingImpl extends MsPersonalizeMylistViewMoreListItemBinding  {

    /**
     * The caller locates the card; the flags start at zero, so nothing binds until a setter or
     * invalidateAll runs.
     */
    public MsPersonalizeMylistViewMoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, CardView cardView) {
        super(bindingComponent, root, cardView);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // Throws ClassCastException unless the argument is a ViewClickListener or null.
        this.mClickListener = (ViewClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Flags are copied and zeroed under the lock, so a setter running during the pass is
        // picked up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener clickListener = mClickListener;

        // Mask 0x6 matches bit 0x2 or 0x4; for example, flags 0x4 after invalidateAll give 0x4 &
        // 0x6 = 4. A null listener removes any previous one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
