/*
 * Routes the inquiry input screen's button clicks to the activity and its view models, with the
 * branch picked by the caseIndex fixed at construction, so each button gets its own instance.
 * Index 0 asks for a phone number suggestion. Indices 1 and 3 log an impression beacon and then
 * open the name or contact page. Index 2 checks the form and shows an error dialog or submits. Any
 * other index clears the saved preset input and posts an error state event.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput

import android.app.Application
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView
import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil

/**
 * caseIndex is read on every click; CLICK_TSUMIKI (4), like any index above 3, falls into the else
 * branch.
 */
class RentInquiryInputClickHandler(val activity: RentInquiryInputActivity, val caseIndex: Int) : View.OnClickListener {

    /** The case each of the screen's buttons is wired with. */
    object ClickEventType {
        const val CLICK_ALL_INQUIRY = 0
        const val CLICK_BACK = 1
        const val CLICK_SUBMIT = 2
        const val CLICK_NEXT = 3
        const val CLICK_TSUMIKI = 4
    }

    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                activity.inquiryInputViewModel.requestTelSuggest()
            }
            1 -> {
                activity.inquiryInputViewModel.apply {
                    analytics.apply {
                        BkRepository.trackEventBeacon(bkRepository, "ImpInputModalNamePage", createBeaconData())
                    }
                }
                activity.transitionToNamePage(true)
            }
            2 -> {
                // On an invalid form this shows the generic error dialog and returns early, so the
                // submission below runs only when every field passes.
                if (!activity.inquiryFormViewModel.isAllValid()) {
                    AlertDialogFragmentX.Manager("alert", "", activity.getString(R.string.label_rentinquiry_form_error)).show(activity)
                    // The other-field text is checked as an empty string when it is null; the flip
                    // runs only when that check returns an error and validLiveData is false, so
                    // the assignment below sets it to true.
                    if (activity.inquiryFormViewModel.validator.validateOther((activity.inquiryFormViewModel.otherVariableLiveData.value as RentInquiryFormView.OtherVariable?)?.text ?: "") != null && activity.inquiryFormViewModel.validLiveData.value == false) {
                        activity.inquiryFormViewModel.validLiveData.apply {
                            value = value == false
                        }
                    }
                    return
                }
                // Submits with false as the first argument; RentInquiryInputHandler case 12 sends
                // the same form data with true.
                activity.inquiryInputViewModel.submitInquiryForm(false, activity.binding.inquiryFormView.getFormData())
            }
            3 -> {
                activity.inquiryInputViewModel.apply {
                    analytics.apply {
                        BkRepository.trackEventBeacon(bkRepository, "ImpInputModalContactPage", createBeaconData())
                    }
                }
                activity.transitionToContactPage(true)
            }
            else -> {
                with(activity.inquiryInputViewModel) {
                    // Clears the stored input info through the view model's Application, then
                    // fires a one-shot Event on errorState.
                    InquiryPresetUtil.clearInputInfo(getApplication<Application>())
                    errorState.value = Event(Unit)
                }
            }
        }
    }
}
