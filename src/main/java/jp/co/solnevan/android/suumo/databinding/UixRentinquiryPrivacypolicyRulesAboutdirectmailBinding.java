/*
 * Holds three TextViews of one layout as final fields, set once from the constructor, and passes 0
 * as the local field count to ViewDataBinding, so no observable fields are watched for change
 * callbacks.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding extends ViewDataBinding {

    public final TextView aboutDirectMailTextView;
    public final TextView privacyPolicyTextView;
    public final TextView rulesTextView;

    /**
     * All three views share the TextView type, so arguments passed in the wrong order still
     * compile; the order is direct mail, privacy policy, rules.
     */
    public UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding(DataBindingComponent bindingComponent, View root, TextView aboutDirectMailTextView,
                                                                  TextView privacyPolicyTextView,
                                                                  TextView rulesTextView) {
        super(bindingComponent, root, 0);
        this.aboutDirectMailTextView = aboutDirectMailTextView;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.rulesTextView = rulesTextView;
    }
}
