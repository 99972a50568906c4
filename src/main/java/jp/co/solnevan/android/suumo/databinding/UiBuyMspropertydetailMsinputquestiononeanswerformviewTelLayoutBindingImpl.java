/*
 * Copies a phone variable and a mail permission variable into the phone section's views. tel
 * drives the input text, the input background resource and the error label; mailPermission drives
 * the two checkbox states. Setters and change callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, calls each getter only when
 * its bits are set, and then writes just those views. Bit 0x8 is the full refresh bit that
 * invalidateAll sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBindingImpl extends UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tel_imageView, 5);
    }

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBindingImpl(DataBindingComponent bindingComponent, View root
            , CheckBox firstCheckBox, CheckBox secondCheckBox, TextInputEditText telInput, TextView telLabel) {
        super(bindingComponent, root, firstCheckBox, secondCheckBox, telInput, telLabel);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xd, 0x9, 0xa), so this one bit
                // refreshes every view.
                mDirtyFlags = 0x8L;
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
    public final void setMailPermission(MsInputQuestionOneAnswerFormView.MailPermissionVariable MailPermission) {
        // Moves slot 1 to the new object, so onFieldChange case 1 follows only the current mail
        // permission.
        updateRegistration(1, MailPermission);
        this.mMailPermission = MailPermission;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public final void setTel(MsInputQuestionOneAnswerFormView.TelVariable Tel) {
        // Moves slot 0 to the new object, so onFieldChange case 0 follows only the current phone
        // variable.
        updateRegistration(0, Tel);
        this.mTel = Tel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(377);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTel((MsInputQuestionOneAnswerFormView.TelVariable) object, fieldId);
            case 1 :
                return onChangeMailPermission((MsInputQuestionOneAnswerFormView.MailPermissionVariable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTel(MsInputQuestionOneAnswerFormView.TelVariable Tel, int fieldId) {
        // Id 0 marks the whole variable dirty. Id 375 sets 0x4 for the number alone, which resets
        // only the input text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 375) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMailPermission(MsInputQuestionOneAnswerFormView.MailPermissionVariable MailPermission, int fieldId) {
        // Only a whole-object change (id 0) is handled, so the checkbox states refresh when that
        // change is reported or when the variable is replaced.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsInputQuestionOneAnswerFormView.TelVariable tel = mTel;
        MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermission = mMailPermission;
        boolean mailPermissionMailMagazineAllowed = false;
        boolean mailPermissionPriceMailAllowed = false;
        java.lang.String telTelNumber = null;
        boolean telEditable = false;
        java.lang.Integer telTelIndex = null;
        java.lang.String telTelErrorMessage = null;

        // 0xd covers tel, tel.telNumber and full refresh. Example: a number-only change gives 0x4,
        // which passes this test but fails the inner 0x9 test. The number is reread while the
        // error views keep their state.
        if ((dirtyFlags & 0xdL) != 0) {


                if (tel != null) {
                    // read tel.telNumber
                    telTelNumber = tel.getTelNumber();
                }
                // Error state is read only for a new tel object or a full refresh, never for a
                // number-only change.
                if ((dirtyFlags & 0x9L) != 0 && tel != null) {
                    // read tel.errorResId (the input background)
                    telTelIndex = tel.getErrorResId();
                    // read tel.errorMessage
                    telTelErrorMessage = tel.getErrorMessage();
                    // read tel.isValid
                    telEditable = tel.isValid();
                }
        }
        // 0xa covers mailPermission and full refresh. With a null mailPermission both values stay
        // false, so both checkboxes are set unchecked.
        if ((dirtyFlags & 0xaL) != 0) {


                if (mailPermission != null) {
                    // read mailPermission.priceMailAllowed
                    mailPermissionPriceMailAllowed = mailPermission.getPriceMailAllowed();
                    // read mailPermission.mailMagazineAllowed
                    mailPermissionMailMagazineAllowed = mailPermission.getMailMagazineAllowed();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, mailPermissionMailMagazineAllowed);
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, mailPermissionPriceMailAllowed);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // When tel is null, telTelIndex stays null and that null is what the adapter receives.
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(this.telInput, telTelIndex);
            // The error label is gone while the number is valid.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.telLabel, telEditable);
            TextViewBindingAdapter.setText(this.telLabel, telTelErrorMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for any of the three bits, so the number is written even when only its own
            // property changed.
            TextViewBindingAdapter.setText(this.telInput, telTelNumber);
        }
    }
    /**
     * Starts at 0; bits are added by the setters, the change callbacks and invalidateAll.
     */
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): tel
        flag 1 (0x2L): mailPermission
        flag 2 (0x4L): tel.telNumber
        flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
