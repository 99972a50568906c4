/*
 * Attaches a click listener to the banner's single image view. setClickListener keeps the listener
 * in two forms and marks bit 0x1. executeBindings clears the flags and rebinds the image's
 * listener when that bit or the full-invalidate bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class RentPersonalizePropertyListBannerBindingImpl extends RentPersonalizePropertyListBannerBinding  {

    public final ImageView mboundView1;

    /**
     * Holds the listener exactly as passed, including types that are not
     * InquiryConfirmClickListener. This field, not mClickListener, is what reaches the view.
     */
    private View.OnClickListener mBoundClickListener;

    public RentPersonalizePropertyListBannerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the LinearLayout and 1 is the ImageView that receives the listener.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private RentPersonalizePropertyListBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test, so a full invalidate rebinds the listener,
                // which is null if none was ever set.
                mDirtyFlags = 0x2L;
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
        // Any listener is bound to the view; mClickListener holds it only when it is an
        // InquiryConfirmClickListener, and null otherwise.
        this.mBoundClickListener = ClickListener;
        // As a result, getClickListener returns null for a plain View.OnClickListener even though
        // the image has that listener attached.
        this.mClickListener = ClickListener instanceof InquiryConfirmClickListener ? (InquiryConfirmClickListener) ClickListener : null;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen under one lock, so a concurrent setter's bit is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mBoundClickListener;

        // 0x3 covers both the setter bit 0x1 and the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
                mboundView1.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
