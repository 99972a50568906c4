/*
 * Turns each LiveData value of the activity into a UI action, with one instance per kind. The
 * actions include progress updates, an error alert, web and dial intents, HTML loading, footer
 * buttons, dialogs and navigation. The value is cast to the type its kind expects, so a value of
 * another type throws. Several kinds write back into view model events, which chains steps
 * together. For example, kind 17 dials, logs the TelOK beacon, then posts shiryoEvent. Kind 4
 * builds footer buttons whose taps go to KrPremiumArticleClickListener, which in turn posts the
 * events that other kinds display.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyInquirySuggestDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.removeFragment

/**
 * Observer for the activity's LiveData values; [kind] selects which one is handled.
 */
internal class KrPremiumArticleConceptObserver(private val activity: KrPremiumArticleConceptActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value fails the non-null Int cast and throws.
                activity.binding.progressBar.progress = value as Int
            }
            1 -> {
                val builder = AlertDialog.Builder(activity)
                // The alert cannot be cancelled, so it closes only through the positive button
                // listener.
                builder
                        .setMessage(R.string.msg_common_communication_error_alert_dialog_body)
                        .setPositiveButton(R.string.label_common_ok_button, ConceptDialogClickListener(activity))
                        .setCancelable(false)
                        .create()
                        .show()
            }
            2 -> {
                activity.startActivity(IntentUtil.createWebIntent(value as String))
            }
            3 -> {
                // The HTML is Base64-encoded and loaded with the "base64" encoding, so characters
                // such as '#' or '%' are not read as URL syntax by loadData. A null value passes a
                // null string through.
                val html = (value as String?)?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_PADDING) }
                activity.webView.loadData(html, "text/html; charset=utf-8", "base64")
            }
            4 -> {
                val footer = value as KrPremiumArticleConceptActivity.Footer
                val buttonsView = activity.binding.footerView.findViewById<ButtonsView>(R.id.buy_buypropertydetail_footer_buttonsview)
                // The inquiry button is added first, then the telephone button, so they appear in
                // that order.
                buttonsView.addButtonFromResourceNoWeight(R.string.label_common_buy_inquiry_with_free_button
                        , 5
                        , ButtonsView.Tag.inquiryTag, KrPremiumArticleClickListener(activity, 0))
                // The button is always added, and footer.isInquiryEnabled only toggles whether it
                // can be tapped.
                buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, footer.isInquiryEnabled)

                val telListener = KrPremiumArticleClickListener(activity, 1)
                if (footer.isBusinessHours) {
                    buttonsView.addButtonFromResourceNoWeight(R.string.label_common_buy_tel_contact_button
                            , 2
                            , ButtonsView.Tag.telTag, telListener)
                } else {
                    buttonsView.addWeightedButton(""
                            , 7
                            , ButtonsView.Tag.telTag, telListener)
                }
                buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, footer.isTelEnabled)
            }
            5 -> {
                val title = activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title)
                val message = activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)
                val manager = AlertDialogFragmentX.Manager("kenpinInquiry", title, message, true)
                // OK opens the inquiry without the URL check that failed.
                manager.setPositiveButton("OK") { activity.viewModel.openInquiry() }
                // The negative button closes the dialog and does nothing else.
                manager.setNegativeButton("\u30ad\u30e3\u30f3\u30bb\u30eb") {}
                manager.show(activity)
            }
            6 -> {
                val confirm = value as KrPremiumArticleConceptActivity.TelConfirm
                val builder = BuyTelDialogFragment.Builder()
                builder.tag = "tel"
                // A null number or contact name becomes an empty string, while the hours are
                // passed through unchanged.
                builder.telNumber = confirm.telNumber ?: ""
                builder.freeFrag = confirm.isFree
                builder.contactName = confirm.contactName ?: ""
                builder.businessHours = confirm.hours
                builder.displayType = BuyTelDialogFragment.Pattern.BUY
                builder.show(activity)
            }
            7 -> {
                val viewModel = activity.viewModel
                val number = viewModel.paramDto.krDetailResponseDto.toiawaseTelDispTrimed
                // When the trimmed number is null, no call event is posted and nothing further
                // happens.
                number?.let { viewModel.telCallEvent.value = Event(it) }
            }
            // Kinds 8 and 10 both just trigger checkShiryoRequest on the view model.
            8 -> {
                activity.viewModel.checkShiryoRequest()
            }
            9 -> {
                BuyInquirySuggestDialogFragmentX.Manager().show(activity)
            }
            10 -> {
                activity.viewModel.checkShiryoRequest()
            }
            11 -> {
                // Removes the dialog by the "tel" tag that kind 6 gives it.
                activity.removeFragment("tel")
            }
            12 -> {
                val viewModel = activity.viewModel
                // Posts the dismiss event before starting the inquiry sequence. The sequence
                // matches the click listener's kind 0, except that it skips the event beacon and
                // sets telSuggestEnabled to false.
                viewModel.dismissEvent.value = Event(Unit)

                viewModel.sendHankyoBeacon()
                viewModel.telSuggestEnabled = false
                if (UrlCheckUtil.isInquiryUrlSame(viewModel.getApplication())) {
                    viewModel.openInquiry()
                } else {
                    viewModel.inquiryUnavailableEvent.value = Event(Unit)
                }
            }
            13 -> {
                val viewModel = activity.viewModel
                viewModel.dismissEvent.value = Event(Unit)
            }
            14 -> {
                activity.removeFragment("inquirySuggest")
            }
            15 -> {
                val data = value as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, data.paramDto)
                // The flow rewrite data is put on the intent before it is started, so the inquiry
                // input screen receives it.
                BeaconFlowManager.putRewriteData(intent, data.flow)
                activity.startActivity(intent)
            }
            16 -> {
                activity.finish()
            }
            17 -> {
                // The dial intent starts first, then the TelOK beacon with both the krSnetParam
                // and kissParam parameters is logged, and finally shiryoEvent is posted.
                activity.startActivity(IntentUtil.createDialIntent(value as String))

                val viewModel = activity.viewModel
                val beaconData = BeaconData(viewModel::class.java)
                beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
                beaconData.params.add(viewModel.flowData.krSnetParam)
                beaconData.params.add(viewModel.flowData.kissParam)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TelOK", beaconData)

                viewModel.shiryoEvent.value = Event(Unit)
            }
            18 -> {
                activity.binding.progressBar.visibility = View.VISIBLE
            }
            else -> {
                // Every kind not listed above, including any number above 18, hides the progress
                // bar.
                activity.binding.progressBar.visibility = View.GONE
            }
        }
    }

}
