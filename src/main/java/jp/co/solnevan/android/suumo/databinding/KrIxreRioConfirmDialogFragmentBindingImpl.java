/*
 * Wires the confirmation dialog's listeners. Each setter stores one listener, sets its own dirty
 * bit and requests a rebind, and executeBindings attaches the listeners whose bits are set. Bits
 * are 0x1 confirm, 0x2 send-info, 0x4 contact and 0x8 cancel, while 0x10 stands for everything, so
 * each mask in executeBindings pairs one listener bit with 0x10. Views come from mapBindings over
 * the root, with id lookups described by sViewsWithIds.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

import app.ixrerio.listeners.PermissionConfirmClickListener;
import app.ixrerio.listeners.PermissionConsentClickListener;

public class KrIxreRioConfirmDialogFragmentBindingImpl extends KrIxreRioConfirmDialogFragmentBinding {

    /**
     * Ids found by lookup and their slots 5 to 14; slots 0 to 4 hold the root, the two clickable
     * layouts and the two buttons.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.send_information_layout, 7);
        sViewsWithIds.put(R.id.contact_textView, 8);
        sViewsWithIds.put(R.id.additional_information_imageView, 9);
        sViewsWithIds.put(R.id.additional_information_textView, 10);
        sViewsWithIds.put(R.id.footer, 11);
        sViewsWithIds.put(R.id.terms_textView, 12);
        sViewsWithIds.put(R.id.policies_textView, 13);
        sViewsWithIds.put(R.id.personal_information_and_email_textView, 14);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x10.
     */
    public long mDirtyFlags = -1L;
    /**
     * The four clickable views are held only by this subclass, since the base class receives just
     * the views found by id.
     */
    public final LinearLayout sendLayout;
    public final LinearLayout contactLayout;
    public final Button cancelButton;
    public final Button confirmButton;

    /**
     * Finds the views into a 15-slot array, slots 0 to 14.
     */
    public KrIxreRioConfirmDialogFragmentBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 15, null, sViewsWithIds));
    }

    // Receives the views found for the layout's ids, indexed as in sViewsWithIds.
    private KrIxreRioConfirmDialogFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Each cast must match the view type in its slot, or construction fails with
        // ClassCastException.
        super(_bindingComponent, _root
            ,(ImageView) bindings[9]
            ,(TextView) bindings[10]
            ,(TextView) bindings[8]
            ,(TextView) bindings[14]
            ,(TextView) bindings[13]
            ,(LinearLayout) bindings[7]
            ,(TextView) bindings[12]
        );
        LinearLayout footerLayout = (LinearLayout) bindings[11];
        LinearLayout headerLayout = (LinearLayout) bindings[5];
        ScrollView scrollView = (ScrollView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.sendLayout = (LinearLayout) bindings[1];
        this.sendLayout.setTag(null);
        this.contactLayout = (LinearLayout) bindings[2];
        this.contactLayout.setTag(null);
        this.cancelButton = (Button) bindings[3];
        this.cancelButton.setTag(null);
        this.confirmButton = (Button) bindings[4];
        this.confirmButton.setTag(null);
        setRootTag(_root);
        // Sets the all bit so the first pass attaches all four listeners, null or not.
        invalidateAll();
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
            // 0x10 overlaps every mask in executeBindings, so all four views are rebound on the
            // next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setContactListener(PermissionConfirmClickListener ContactListener) {
        this.mContactListener = ContactListener;
        synchronized(this) {
            // Bit 0x4 is checked only by the contact layout's mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public final void setCancelListener(PermissionConsentClickListener CancelListener) {
        this.mCancelListener = CancelListener;
        synchronized(this) {
            // Bit 0x8 is checked only by the cancel button's mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public final void setSendInfoListener(PermissionConfirmClickListener SendInfoListener) {
        this.mSendInfoListener = SendInfoListener;
        synchronized(this) {
            // Bit 0x2 is checked only by the send layout's mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    public final void setConfirmListener(PermissionConsentClickListener ConfirmListener) {
        this.mConfirmListener = ConfirmListener;
        synchronized(this) {
            // Bit 0x1 is checked only by the confirm button's mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter called during this pass sets a bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionConsentClickListener confirmListener = mConfirmListener;
        PermissionConfirmClickListener sendInfoListener = mSendInfoListener;
        PermissionConfirmClickListener contactListener = mContactListener;
        PermissionConsentClickListener cancelListener = mCancelListener;

        // Example: after only setContactListener the flags are 0x4; 0x4 & 0x18, 0x4 & 0x11 and 0x4
        // & 0x12 are all 0, and only 0x4 & 0x14 is nonzero, so only the contact layout is rebound.
        if ((dirtyFlags & 0x18L) != 0) {
            this.cancelButton.setOnClickListener(cancelListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.confirmButton.setOnClickListener(confirmListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.contactLayout.setOnClickListener(contactListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.sendLayout.setOnClickListener(sendInfoListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
