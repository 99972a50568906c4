/*
 * Binds the mail row to one observable MailVariable. setMailVariable registers it at slot 0 and
 * sets bit 0, onFieldChange maps its notifications to bits 0 and 1, and invalidateAll sets bit 2.
 * executeBindings rereads the address on any bit but reads the error state only on bits 0 and 2.
 * It then writes the input background, the label's visibility and text, and the address text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBindingImpl
        extends UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding {
    // Views without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: mailVariable, bit 1: mail address, bit 2: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mail_imageView, 3);
    }

    @Override
    public final void setMailVariable(MsInputQuestionOneAnswerFormView.MailVariable mailVariable) {
        // Re-registers slot 0 on the new variable, so its notifications reach onFieldChange.
        updateRegistration(0, mailVariable);
        mMailVariable = mailVariable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MsInputQuestionOneAnswerFormView.MailVariable mailVariable = mMailVariable;
        // Mask 7 covers all three bits, so the address is reread on any change. For example, id
        // 106 sets only bit 1: 7 & 2 is nonzero, so getMailAddress is read, while 5 & 2 is zero,
        // so the error values keep their defaults and the error views are left alone.
        long mailAddressFlags = 7L & dirtyFlags;
        String defaultMailAddress = null;
        Integer mailIndex = null;
        String mailDomain;
        boolean mailEditable;
        String mailAddress;
        if (mailAddressFlags != 0L) {
            if ((dirtyFlags & 5L) != 0L && mailVariable != null) {
                mailDomain = mailVariable.getErrorMessage();
                mailIndex = mailVariable.getErrorResId();
                mailEditable = mailVariable.isValid();
            } else {
                mailIndex = null;
                mailEditable = false;
                mailDomain = null;
            }
            // With a null variable the address falls back to defaultMailAddress, which is null.
            mailAddress = mailVariable != null ? mailVariable.getMailAddress() : defaultMailAddress;
        } else {
            mailAddress = null;
            mailEditable = false;
            mailDomain = null;
        }
        // Mask 5 covers bits 0 and 2, which are set by a new variable or a full rebind.
        if ((dirtyFlags & 5L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(mailEditText, mailIndex);
            // The error label is gone while the input is valid.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(mailLabel, mailEditable);
            TextViewBindingAdapter.setText(mailLabel, mailDomain);
        }
        if (mailAddressFlags != 0L) {
            TextViewBindingAdapter.setText(mailEditText, mailAddress);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because it is in both mask 5 and mask 7.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Id 0 sets bit 0 as a new variable does, and id 106 sets bit
        // 1, which refreshes only the address text.
        if (localFieldId == 0) {
            MsInputQuestionOneAnswerFormView.MailVariable variable = (MsInputQuestionOneAnswerFormView.MailVariable) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 106) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The flags start at 0 and no invalidateAll runs here, so the views first change after
     * setMailVariable or invalidateAll.
     */
    public UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBindingImpl(DataBindingComponent component,
            View view, TextInputEditText mailEditText, TextView mailLabel) {
        super(component, view, mailEditText, mailLabel);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
