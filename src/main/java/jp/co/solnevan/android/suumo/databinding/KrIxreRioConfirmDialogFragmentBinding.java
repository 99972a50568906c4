/*
 * Exposes the views of a confirmation dialog and holds four click listeners: two of
 * PermissionConfirmClickListener type for contact and send-information, and two of
 * PermissionConsentClickListener type for cancel and confirm. The subclass's setters store each
 * one and attach it on the next binding pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixrerio.listeners.PermissionConfirmClickListener;
import app.ixrerio.listeners.PermissionConsentClickListener;

public abstract class KrIxreRioConfirmDialogFragmentBinding extends ViewDataBinding {
    public final ImageView additionalImageView;
    public final TextView additionalTextView;
    public final TextView contactTextView;
    public final TextView personalInformationAndEmailTextView;
    public final TextView policiesTextView;
    public final LinearLayout sendInformationLayout;
    public final TextView termsTextView;
    /**
     * Each listener field is null until its setter runs.
     */
    public PermissionConfirmClickListener mContactListener;
    public PermissionConsentClickListener mCancelListener;
    public PermissionConfirmClickListener mSendInfoListener;
    public PermissionConsentClickListener mConfirmListener;

    /**
     * Views are passed in this order; callers must keep it, since several share the TextView type
     * and a swap would still compile.
     */
    public KrIxreRioConfirmDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root,
                                                              ImageView additionalImageView, TextView additionalTextView, TextView contactTextView,
                                                              TextView personalInformationAndEmailTextView, TextView policiesTextView, LinearLayout sendInformationLayout,
                                                              TextView termsTextView) {
        super(_bindingComponent, _root, 0);
        this.additionalImageView = additionalImageView;
        this.additionalTextView = additionalTextView;
        this.contactTextView = contactTextView;
        this.personalInformationAndEmailTextView = personalInformationAndEmailTextView;
        this.policiesTextView = policiesTextView;
        this.sendInformationLayout = sendInformationLayout;
        this.termsTextView = termsTextView;
    }
    /**
     * Each setter only stores its listener and schedules a rebind; the views are updated later in
     * executeBindings.
     */
    public abstract void setContactListener(PermissionConfirmClickListener contactListener);

    public abstract void setCancelListener(PermissionConsentClickListener cancelListener);

    public abstract void setConfirmListener(PermissionConsentClickListener confirmListener);

    public abstract void setSendInfoListener(PermissionConfirmClickListener sendInfoListener);
}
