/*
 * Declares the three text views of a direct mail privacy notice and a flag that subclasses switch
 * on. The views come in through the constructor, and the base binding is created with no observed
 * local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RentInquiryPrivacyPolicyRulesAboutDirectMailBinding extends ViewDataBinding {
    public final TextView bodyTextView;
    public final TextView footnoteTextView;
    public final TextView titleTextView;
    public boolean mDirectMailFlag;
    public RentInquiryPrivacyPolicyRulesAboutDirectMailBinding(Object _bindingComponent, View _root
        , TextView bodyTextView
        , TextView footnoteTextView
        , TextView titleTextView
    ) {
        super(_bindingComponent, _root, 0);
        this.bodyTextView = bodyTextView;
        this.footnoteTextView = footnoteTextView;
        this.titleTextView = titleTextView;
    }
    // switches the direct mail flag on and rebinds
    public abstract void setDirectMailFlag();
}
