/*
 * Acts as a LiveData observer callback for the inquiry input screen, with the caseIndex fixed at
 * construction choosing the reaction to each emitted value. Each branch casts the untyped value to
 * the type it expects. It then updates the activity's binding, shows dialogs, navigates or calls
 * the view models. Cases 6 and 7 hand dialog cancel and OK to RentInquiryInputHideCallback kinds 1
 * to 4. Case 15 hands on to a ViewCallback or to a fresh handler of case 6, so some cases serve as
 * reusable actions and are not tied to one LiveData. The OwnerLiveData constants have no entries
 * for 6 and 12.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.ViewCallback
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment

/**
 * A null or wrongly typed value makes the cast in a branch throw, so each instance must observe
 * LiveData of the type its case expects.
 */
class RentInquiryInputHandler(val activity: RentInquiryInputActivity, val caseIndex: Int) : (Any?) -> Unit {

    /** The case each of the screen's LiveData is observed with. */
    object OwnerLiveData {
        const val ON_CHANGE_RENT_INQUIRY_FINISH = 0
        const val ON_CHANGE_FORM_STATE = 1
        const val ON_CHANGE_CONTACT_INPUT_VALID_LIVE = 2
        const val ON_CHANGE_NAME_INPUT_VALID_LIVE = 3
        const val ON_CHANGE_REMAINDER_STEP_LIVE = 4
        const val ON_CHANGE_LOADING_STATE_EVENT = 5
        const val ON_CHANGE_EMPTY_EVENT = 7
        const val ON_CHANGE_LOADING_FLAG = 8
        const val ON_CHANGE_TEL_DIALOG_EVENT = 9
        const val ON_CHANGE_ERROR_COUNT = 10
        const val ON_CHANGE_TRANSITION_EVENT = 11
        const val ON_CHANGE_TEL_SUGGEST_EVENT = 13
        const val ON_CHANGE_ITEM_VARIABLE_EVENT = 14
        const val ON_CHANGE_PROPERTY_LIST_STATE = 15
        const val ON_CHANGE_ERROR_STATE = 16
    }

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                activity.finishWithResult(false)
            }
            1 -> {
                // On the contact page (binding variable required = true, see setupContactPage) this
                // goes back to the name page; otherwise it requests the tel suggestion.
                if (activity.binding.required == true) {
                    activity.transitionToNamePage(true)
                } else {
                    activity.inquiryInputViewModel.requestTelSuggest()
                }
            }
            2 -> {
                // Enables the submit button on the contact page only while the contact input is
                // valid.
                val enabled = value as Boolean
                activity.binding.submitButton.isEnabled = enabled
            }
            3 -> {
                val enabled = value as Boolean
                activity.binding.firstButton.isEnabled = enabled
            }
            4 -> {
                // The value is treated as the remaining count, shown through setErrorCode and used
                // for the progress target.
                val errorCode = value as Int
                activity.binding.setErrorCode(errorCode)
                // progress fills up as the remaining count goes from 3 down to 0
                val nextProgress = (3 - errorCode) * 100 / 3
                // Integer division, e.g. errorCode = 1 gives 2 * 100 / 3 = 66 and errorCode = 0 gives
                // 100. The animation is skipped only for INVISIBLE, so a GONE layout is still animated.
                if (activity.binding.progressBar.visibility != View.INVISIBLE) {
                    // Animates the bar from its current progress to the target over 1000 ms,
                    // easing in and out.
                    ObjectAnimator.ofInt(activity.binding.progressBar, "progress", nextProgress).apply {
                        duration = 1000
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                }
            }
            5 -> {
                val loading = value as Boolean
                // Returns early once the activity is destroyed, so the binding is not touched
                // after teardown.
                if (activity.isDestroyed) return
                activity.binding.loadingBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
            }
            6 -> {
                // Shows the network error dialog; cancel goes to hide callback kind 1 and OK to
                // kind 2.
                val manager = AlertDialogFragmentX.Manager("alertBack", "", activity.getString(R.string.msg_common_network_error_dialog_body))
                manager.cancelListener = { RentInquiryInputHideCallback(activity, 1).invoke() }
                manager.setPositiveButton("OK") { RentInquiryInputHideCallback(activity, 2).invoke() }
                manager.show(activity)
            }
            7 -> {
                // Shows the listing-ended dialog with the same tag as case 6; cancel goes to kind
                // 3 and OK to kind 4.
                val manager = AlertDialogFragmentX.Manager("alertBack", "", activity.getString(R.string.msg_common_printing_end_property_dialog_body))
                manager.cancelListener = { RentInquiryInputHideCallback(activity, 3).invoke() }
                manager.setPositiveButton("OK") { RentInquiryInputHideCallback(activity, 4).invoke() }
                manager.show(activity)
            }
            8 -> {
                val isNamePage = value as Boolean
                // The Boolean tells handleBackNavigation whether the name page is the current one.
                activity.handleBackNavigation(isNamePage)
            }
            9 -> {
                val paramDto = value as RentTelDialogParamDto
                // Opens the phone number suggestion dialog in its inquiry flow with the emitted
                // parameters.
                RentTelSuggestDialogFragment.show(activity, paramDto, RentTelSuggestDialogFragment.Flow.INQUIRY)
            }
            10 -> {
                // Saves the current form input whenever the error count changes.
                activity.inquiryFormViewModel.saveInput()
            }
            11 -> {
                val transitionData = value as TransitionData<*>
                // Builds the confirm screen intent with the transition's paramDto as a parcelable
                // extra.
                val intent = IntentUtil.createParcelableIntent(activity, RentInquiryConfirmActivity::class.java, transitionData.paramDto)
                // Clears sourceId in the beacon rewrite data attached to the confirm intent.
                BeaconFlowManager.putRewriteData(intent, BeaconFlowData().apply { sourceId = null })
                // Request code 12 marks this launch's result when the confirm screen returns.
                activity.startActivityForResult(intent, 12)
            }
            12 -> {
                // Resubmits the current form data with true, unlike the click handler's false.
                activity.inquiryInputViewModel.submitInquiryForm(true, activity.binding.inquiryFormView.getFormData())
            }
            13 -> {
                val finishAfterShowPropertyCd = value as Boolean
                // The Boolean is passed straight to finishWithResult as the result flag.
                activity.finishWithResult(finishAfterShowPropertyCd)
            }
            14 -> {
                val event = value as Event<*>
                // The event's content must be an ItemVariable, or the cast throws.
                activity.binding.propertyContainer.setupContent(event.content as RentInquiryPropertyContainerView.ItemVariable)
            }
            15 -> {
                // The property list result: a success goes to ViewCallback kind 11 (the count
                // check, the response kept for the submission, the end of the loading state: case
                // 8 then shows the footer and picks the page); a failure shows the network error
                // dialog (case 6).
                @Suppress("UNCHECKED_CAST")
                val resource = value as Resource<RentPropertyListInquiryInputResponseDto>?
                val data = resource?.data
                if (resource != null && resource.status == Resource.Status.SUCCESS && data != null) {
                    ViewCallback(activity.inquiryInputViewModel, 11).invoke(data)
                } else {
                    // A null resource, a non-success status or missing data all show the network
                    // error dialog through a one-off case 6 handler.
                    RentInquiryInputHandler(activity, 6).invoke(null)
                }
            }
            else -> {
                // Reached for ON_CHANGE_ERROR_STATE (16) and any index with no branch of its own:
                // it resets the form, marks the preset as deleted in the binding and shows a short
                // toast.
                activity.inquiryFormViewModel.resetForm()
                activity.binding.setPresetDeleted(true)
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_rent_rentinquiryinput_delete_preset_body))
            }
        }
    }
}
