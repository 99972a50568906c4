/*
 * Implements the reservation button binding as a holder for two views passed in by the caller;
 * executeBindings only clears the dirty bits since no data is bound.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailReservationButtonViewBindingImpl extends KrPropertyDetailReservationButtonViewBinding  {

    /**
     * Maps the button text view's id to slot 1 and the balloon image's id to slot 2 for lookup by
     * id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_textview, 1);
        sViewsWithIds.put(R.id.balloon_imageView, 2);
    }

    /**
     * Stays 0 after construction, so hasPendingBindings is false until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    /**
     * Does not call invalidateAll, so construction schedules no bind.
     */
    public KrPropertyDetailReservationButtonViewBindingImpl(
            DataBindingComponent bindingComponent, View root, ImageView balloonImage, Button button) {
        super(bindingComponent, root, balloonImage, button);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
