/*
 * Routes a tap on one of the question fragment's navigation controls by the type fixed at
 * construction: 0 goes back, 1 advances to the next question, and any other value only sends a
 * bottom click log. Advancing first validates the current state, then either stays on the
 * telephone step, leaves address edit mode, or confirms the address, and finally steps inputState
 * to the next enum constant and switches the form view forward. Taps that arrive while the
 * fragment's isAnimating flag is set are ignored.
 */
package inquiry;

import android.view.View;

import androidx.lifecycle.LiveData;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public final class InquiryNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final MsInputQuestionOneAnswerFragment fragment;

    public InquiryNavigationClickListener(MsInputQuestionOneAnswerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.onBackClicked();
                break;
            case 1:
                MsInputQuestionOneAnswerFragment msInputQuestionOneAnswerFragment = this.fragment;
                // isAnimating is cleared by AnimationEndAction; while it is still set, a next tap
                // does nothing at all.
                if (!msInputQuestionOneAnswerFragment.isAnimating) {
                    int ordinal;
                    msInputQuestionOneAnswerFragment.validateInput(msInputQuestionOneAnswerFragment.inputState, true);
                    LiveData liveData;
                    // On the telephone-number step the tap refreshes views and logs "_top" but
                    // never advances the state, so no view switch happens.
                    if (msInputQuestionOneAnswerFragment.inputState == RalvoVelInputActivity.InputState.TELNUM) {
                        msInputQuestionOneAnswerFragment.updateViews();
                        msInputQuestionOneAnswerFragment.sendClickLog("_top");
                        return;
                    } else {
                        if (msInputQuestionOneAnswerFragment.inputState == RalvoVelInputActivity.InputState.ADDRESS) {
                            liveData = msInputQuestionOneAnswerFragment.getFormView().getViewModel().addressVariableData;
                            MsInputQuestionOneAnswerFormView.AddressVariable addressVariable =
                                    (MsInputQuestionOneAnswerFormView.AddressVariable) liveData.getValue();
                            if (addressVariable != null) {
                                if (addressVariable.townAddressEdited) {
                                    // Leave the address edit mode instead of moving to the next question
                                    liveData = msInputQuestionOneAnswerFragment.getFormView().getViewModel().addressVariableData;
                                    MsInputQuestionOneAnswerFormView.AddressVariable addressVariable2 =
                                            (MsInputQuestionOneAnswerFormView.AddressVariable) liveData.getValue();
                                    // If the value is null at this second read, a new
                                    // AddressVariable is created so both flags can still be reset.
                                    if (addressVariable2 == null) {
                                        addressVariable2 = new MsInputQuestionOneAnswerFormView.AddressVariable();
                                    }
                                    addressVariable2.addressEditable = false;
                                    addressVariable2.townAddressEdited = false;
                                    liveData.m(addressVariable2);
                                    return;
                                }
                            }
                            // Reached when no address value exists or the town address was not
                            // edited; the address is confirmed before advancing.
                            msInputQuestionOneAnswerFragment.getFormView().getViewModel().confirmAddress();
                        }
                        RalvoVelInputActivity.InputState inputState = msInputQuestionOneAnswerFragment.inputState;
                        // A null state counts as ordinal 0, so the next state becomes values[1].
                        if (inputState != null) {
                            ordinal = inputState.ordinal();
                        } else {
                            ordinal = 0;
                        }
                        ordinal++;
                        RalvoVelInputActivity.InputState[] values = RalvoVelInputActivity.InputState.values();
                        // Running past the last constant wraps to NAME; for example, if the enum
                        // had five constants, ordinal 4 becomes 5, which is out of range, giving
                        // NAME.
                        msInputQuestionOneAnswerFragment.inputState = (ordinal < 0 || ordinal >= values.length) ? RalvoVelInputActivity.InputState.NAME : values[ordinal];
                        msInputQuestionOneAnswerFragment.updateViews();
                        msInputQuestionOneAnswerFragment.switchFormView(Boolean.TRUE);
                    }
                }
                break;
            default:
                this.fragment.sendClickLog("_bottom");
                break;
        }
    }
}
