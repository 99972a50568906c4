/*
 * Colors the text of a direct mail privacy notice by one flag. While the flag is off, the title,
 * body and footnote are deep blue and a second heading view is black; once it is on, all four turn
 * white. setDirectMailFlag and invalidateAll mark bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, and if either low bit was set
 * it recomputes and applies all four colors. The constructor maps five views from the layout and
 * calls invalidateAll, so the first pass uses the flag's initial false value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentInquiryPrivacyPolicyRulesAboutDirectMailBindingImpl extends RentInquiryPrivacyPolicyRulesAboutDirectMailBinding  {

    public final TextView mboundView2;

    public RentInquiryPrivacyPolicyRulesAboutDirectMailBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Asks the base binding for five view slots, indices 0 to 4, which the private constructor
        // then casts to the concrete views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private RentInquiryPrivacyPolicyRulesAboutDirectMailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters here: slot 4 is the body, 3 the footnote and 1 the title, while 0 is
        // the root layout and 2 is the extra heading kept in mboundView2.
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.bodyTextView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.footnoteTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setDirectMailFlag() {
        this.mDirectMailFlag = true;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told only after the flag and its bit are stored, so any rebind they
        // trigger sees the new value.
        notifyPropertyChanged(39);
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
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean directMailFlag = mDirectMailFlag;
        int directMailFlagTextViewAndroidColorBlackTextViewAndroidColorGl_deep_blue = 0;
        int bodyTextViewAndroidColorBlackBodyTextViewAndroidColorWhiteDirectMailFlagJavaLangObjectNullBodyTextViewAndroidColorGl_deep_blue = 0;
        int footnoteTextViewAndroidColorBlackFootnoteTextViewAndroidColorGl_deep_blue = 0;
        int titleTextViewAndroidColorBlackTitleTextViewAndroidColorGl_deep_blue = 0;

        // Example: after the constructor mDirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so with the
        // flag false the colors come out deep blue for title, body and footnote and black for
        // mboundView2. After setDirectMailFlag the bits are 0x1, which also passes, and all four
        // become white.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if(directMailFlag) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4L;
                    }
                }


                directMailFlagTextViewAndroidColorBlackTextViewAndroidColorGl_deep_blue = ((directMailFlag) ? (getColorFromResource(titleTextView, R.color.gl_white)) : (getColorFromResource(titleTextView, R.color.gl_deep_blue)));
                bodyTextViewAndroidColorBlackBodyTextViewAndroidColorWhiteDirectMailFlagJavaLangObjectNullBodyTextViewAndroidColorGl_deep_blue = ((directMailFlag) ? (getColorFromResource(bodyTextView, R.color.gl_white)) : (getColorFromResource(bodyTextView, R.color.gl_deep_blue)));
                footnoteTextViewAndroidColorBlackFootnoteTextViewAndroidColorGl_deep_blue = ((directMailFlag) ? (getColorFromResource(footnoteTextView, R.color.gl_white)) : (getColorFromResource(footnoteTextView, R.color.gl_deep_blue)));
                titleTextViewAndroidColorBlackTitleTextViewAndroidColorGl_deep_blue = ((directMailFlag) ? (getColorFromResource(mboundView2, R.color.gl_white)) : (getColorFromResource(mboundView2, R.color.gl_black)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bodyTextView.setTextColor(bodyTextViewAndroidColorBlackBodyTextViewAndroidColorWhiteDirectMailFlagJavaLangObjectNullBodyTextViewAndroidColorGl_deep_blue);
            this.footnoteTextView.setTextColor(footnoteTextViewAndroidColorBlackFootnoteTextViewAndroidColorGl_deep_blue);
            this.mboundView2.setTextColor(titleTextViewAndroidColorBlackTitleTextViewAndroidColorGl_deep_blue);
            this.titleTextView.setTextColor(directMailFlagTextViewAndroidColorBlackTextViewAndroidColorGl_deep_blue);
        }
    }
    // bit 0: flag changed, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
