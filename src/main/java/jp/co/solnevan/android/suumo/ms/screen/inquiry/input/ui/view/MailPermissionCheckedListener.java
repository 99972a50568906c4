/*
 * Writes the state of one of two mail-permission checkboxes into the view model's mail-permission
 * LiveData whenever the box is toggled. The action chosen at construction decides the flag: 0
 * writes priceMailAllowed and any other value writes mailMagazineAllowed. Each change reads the
 * current value, edits it in place and stores it back with setValue, so the flag not being changed
 * keeps what it held.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

public final class MailPermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public final int action;
        public final MsInputQuestionOneAnswerFormView view;

        public MailPermissionCheckedListener(MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView, int action) {
            this.action = action;
            this.view = msInputQuestionOneAnswerFormView;
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int i = this.action;
            MsInputQuestionOneAnswerFormView msInputQuestionOneAnswerFormView = this.view;
            // Both branches run the same steps and differ only in the flag they set, so a change
            // to one usually belongs in the other too.
            switch (i) {
                case 0:
                    int defaultIndex = MsInputQuestionOneAnswerFormView.DEFAULT_INDEX;
                    MutableLiveData<MsInputQuestionOneAnswerFormView.MailPermissionVariable> liveData = msInputQuestionOneAnswerFormView.getViewModel().mailPermissionLiveData;
                    MsInputQuestionOneAnswerFormView.MailPermissionVariable variable = liveData.getValue();
                    // When no value is stored yet, a fresh variable is created, so the first
                    // toggle creates the object and the other flag starts at its default.
                    if (variable == null) {
                        variable = new MsInputQuestionOneAnswerFormView.MailPermissionVariable();
                    }
                    variable.priceMailAllowed = isChecked;
                    // setValue must run on the main thread, and it notifies observers even when
                    // the same object is stored again. Example: with price already true and the
                    // magazine box unchecked, the stored value ends with price true and magazine
                    // false.
                    liveData.setValue(variable);
                    return;
                default:
                    int defaultIndex2 = MsInputQuestionOneAnswerFormView.DEFAULT_INDEX;
                    MutableLiveData<MsInputQuestionOneAnswerFormView.MailPermissionVariable> liveData2 = msInputQuestionOneAnswerFormView.getViewModel().mailPermissionLiveData;
                    MsInputQuestionOneAnswerFormView.MailPermissionVariable variable2 = liveData2.getValue();
                    if (variable2 == null) {
                        variable2 = new MsInputQuestionOneAnswerFormView.MailPermissionVariable();
                    }
                    variable2.mailMagazineAllowed = isChecked;
                    liveData2.setValue(variable2);
                    return;
            }
        }
    }
