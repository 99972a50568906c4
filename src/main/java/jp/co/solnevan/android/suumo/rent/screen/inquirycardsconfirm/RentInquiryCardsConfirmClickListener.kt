/*
 * Turns a tap on the inquiry-card confirm screen into work on the activity's view model, with the
 * branch chosen by the action code fixed at construction. Most actions only put an Event into one
 * of the view model's LiveData fields for the activity to observe. The next action builds an
 * InquiryRequestDto from the selected codes and the form values in paramDto, then posts it in the
 * view model's coroutine scope. On success it updates retention, analytics and inquiry history,
 * broadcasts that the card flow finished and emits inquiryFinishEvent. The view model's isSending
 * flag blocks a second send while one is running.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import android.app.Application
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryCardsFinishBroadcast
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import kotlinx.coroutines.launch

/**
 * Each button gets its own instance. Its action should be one of the companion constants.
 */
class RentInquiryCardsConfirmClickListener(
    private val activity: RentInquiryCardsConfirmActivity,
    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_BUTTON_DETAIL -> {
                activity.viewModel.showDialogEvent.value = Event(Unit)
            }
            ACTION_BUTTON_SELECTED_LIST -> {
                activity.viewModel.selectedListEvent.value = Event(ArrayList(activity.viewModel.selectedCodes))
            }
            ACTION_BUTTON_NEXT -> {
                // A repeated tap while a request is running returns here. Only the failure paths
                // set the flag back to false, so after a success it stays true.
                if (activity.viewModel.isSending) return
                activity.viewModel.isSending = true
                val application = activity.viewModel.getApplication<Application>()
                val userData = BeaconManagerX.getUserData(application)

                // The 14-digit timestamp is followed by the beacon session id. With no user data
                // the session id is empty, so requestNo is just the timestamp.
                val now = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date())
                val userSessionId = userData?.beaconUserSessionId ?: ""

                val requestNo = now + userSessionId
                val requestDto = InquiryRequestDto().apply {
                    setContext(application)
                    // Each selected code gets a prefix, so code "123" is sent as "FR_040_123".
                    inquiryCds = activity.viewModel.selectedCodes.map { "FR_040_${it}" }
                    this.requestNo = requestNo
                    // Tablets send one device id and every other device sends the other.
                    deviceId = if (SuumoDisplayUtil.isTablet(application)) "SP_00103" else "SP_00102"
                    uuId = userData?.beaconUserUuid

                    // customerId is set only for a logged-in user; otherwise the dto keeps
                    // whatever value it already has.
                    if (RidUtil.isLoggedIn(application)) {
                        customerId = RidUtil.getLoginInfo(application).memberId ?: ""
                    }
                    jukoTopPropertyCds = listOf()

                    name = activity.viewModel.paramDto.name
                    tel = activity.viewModel.paramDto.tel
                    mail = activity.viewModel.paramDto.mail
                    contentCd = activity.viewModel.paramDto.contentCd
                    other = activity.viewModel.paramDto.other
                }

                // A temporary web view is created only to read its default user-agent string, and
                // it is released before the request is sent.
                val suumoWebView = SuumoWebView(application)
                val userAgent = suumoWebView.webView.settings.userAgentString
                suumoWebView.release()

                // The sending state turns on before the launch. Each branch below turns it off
                // again.
                activity.viewModel.sendingStateEvent.value = Event(true)

                // The view model's coroutine context is Dispatchers.Main, so the LiveData .value
                // writes inside this block run on the main thread.
                activity.viewModel.launch {
                    val result = activity.viewModel.inquiryRepository.post(application, requestDto, userAgent!!)
                    // On a failed call the flag is cleared and a generic network error is shown.
                    // Only a RentInquiryRepository.OtherError has its error and status codes
                    // logged to Crashlytics.
                    result.exceptionOrNull()?.let { e ->
                        activity.viewModel.isSending = false
                        activity.viewModel.sendingStateEvent.value = Event(false)
                        activity.viewModel.errorMessageEvent.value = Event(application.getString(R.string.msg_common_network_error_dialog_body))

                        if (e is RentInquiryRepository.OtherError) {
                            FirebaseCrashlytics.getInstance().log("資料請求（賃貸）に失敗しました。 : errorCode: ${e.errorCode} / httpStatusCode: ${e.subCode}")
                            FirebaseCrashlytics.getInstance().recordException(Exception())
                        }
                    }
                    result.getOrNull()?.let {
                        activity.viewModel.sendingStateEvent.value = Event(false)
                        // A result code of "9" counts as a full failure. The flag is cleared, an
                        // error is shown and return@let skips every finish step below.
                        if ("9" == it.result?.resultCd) {
                            activity.viewModel.isSending = false
                            activity.viewModel.errorMessageEvent.value = Event(application.getString(R.string.msg_common_inquiry_error_body))

                            FirebaseCrashlytics.getInstance().log("result_cd=${it.result!!.resultCd}, result_naiyo=${it.result!!.resultNaiyo}")
                            FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                            return@let
                        }

                        // The finish list keeps paramDto.properties in its own order and drops any
                        // card whose bukkenCd is not selected. Pickup-sourced cards send
                        // "completepickup" in place of their ruleId.
                        val inquiriedCards = activity.viewModel.paramDto.properties.filter {
                            activity.viewModel.selectedCodes.contains(it.bukkenCd)
                        }.map { card ->
                            RentInquiryFinishParamDto.Property(
                                card.bukkenCd,
                                card.kissCd,
                                card.source.value,
                                if (card.source.isPickup()) "completepickup" else card.ruleId,
                            )
                        }

                        val finishParamDto = RentInquiryFinishParamDto(
                            inquiriedCards,
                            activity.viewModel.paramDto.contentCd,
                            activity.viewModel.paramDto.name,
                            activity.viewModel.paramDto.mail,
                            activity.viewModel.paramDto.tel,
                            activity.viewModel.paramDto.other,
                            true,
                            null, null, null, listOf()
                        )

                        // This refers to the view model's own mutable list, not a copy, so all the
                        // calls below see the same codes.
                        val selectedCodes = activity.viewModel.selectedCodes

                        activity.viewModel.retentionRepository.removePropertyCds(selectedCodes)
                        // Both purchase calls get the same SHA-1 hex of requestNo.
                        activity.viewModel.appsFlyerRepository.logPurchase("040", selectedCodes, APIKeyGenerateUtil.sha1Hex(requestNo), null)
                        activity.viewModel.appsFlyerRepository.logPurchaseForTypes(APIKeyGenerateUtil.sha1Hex(requestNo), listOf("040"), selectedCodes)

                        for (code in selectedCodes) {
                            InquiryHistoryUtil.recordInquiryHistory(activity.viewModel.getApplication(), "040", code)
                        }

                        // The finish broadcast is posted before inquiryFinishEvent is set.
                        RentInquiryCardsFinishBroadcast.cardsFinishEvent.postValue(Unit)

                        activity.viewModel.inquiryFinishEvent.value = Event(finishParamDto)
                    }
                }
            }
            ACTION_BUTTON_RULE -> {
                activity.viewModel.showUrlEvent.value = Event(R.string.rule_url)
            }
            ACTION_BUTTON_PRIVACY_POLICY -> {
                activity.viewModel.showUrlEvent.value = Event(R.string.privacy_policy_url)
            }
            // any other action closes the screen
            else -> {
                activity.viewModel.closeAndTrack()
            }
        }
    }



    companion object {
        const val ACTION_BUTTON_DETAIL = 2
        const val ACTION_BUTTON_SELECTED_LIST = 1
        const val ACTION_BUTTON_NEXT = 0
        const val ACTION_BUTTON_RULE = 3
        const val ACTION_BUTTON_PRIVACY_POLICY = 4
    }
}
