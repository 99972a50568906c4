/*
 * Concrete binding for the three-TextView layout, which has no variables, so executeBindings only
 * clears the dirty flags. invalidateAll sets the single bit 0x1 and requests a rebind, and
 * hasPendingBindings reports whether any bit is set. The constructor passes the views through to
 * the parent and registers the binding as the root's tag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class UixRentinquiryPrivacypolicyRulesAboutdirectmailBindingImpl extends UixRentinquiryPrivacypolicyRulesAboutdirectmailBinding {

    /**
     * Pairs the rules, privacy policy and direct mail view ids with indices 1 to 3; being static,
     * it is filled once when the class loads and shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rules_textView, 1);
        sViewsWithIds.put(R.id.privacy_policy_textView, 2);
        sViewsWithIds.put(R.id.about_direct_mail_textView, 3);
    }
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings
     * returns false until invalidateAll runs.
     */
    public long mDirtyFlags;

    public UixRentinquiryPrivacypolicyRulesAboutdirectmailBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView aboutDirectMailTextView, TextView privacyPolicyTextView, TextView rulesTextView) {
        super(bindingComponent, root, aboutDirectMailTextView, privacyPolicyTextView, rulesTextView);
        // Storing the binding as the root's tag lets it be looked up again from that view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no variable to apply, clearing the flags under the lock is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
