/*
 * Acts as a single handler for KrPremiumArticleReportActivity whose behaviour is fixed at
 * construction by caseIndex. invoke casts arg to the type that case expects, so passing the wrong
 * type for an index throws a ClassCastException. The cases show dialogs, remove fragments by tag,
 * post events on the activity's viewModel, start activities, and build the footer buttons and the
 * report list. The footer case wires its buttons to KrPremiumArticleReportClickListener with
 * indexes 0 and 1.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyInquirySuggestDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.KrPremiumArticleReportAdapter
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.removeFragment

class KrPremiumArticleReportCallback(
    val activity: KrPremiumArticleReportActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {

	override fun invoke(arg: Any?) {
		when (caseIndex) {
			0 -> {
				// Cases that take no data still cast arg to Unit, so they must be invoked with
				// Unit.
				arg as Unit
				AlertDialogFragmentX.Manager(
					"kenpinInquiry",
					activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title),
					activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)
				).apply {
					// OK opens the inquiry without the URL check that failed.
					setPositiveButton("OK") { activity.viewModel.startInquiry() }
					setNegativeButton("キャンセル") {}
				}.show(activity)
			}
			1 -> {
				val it = arg as KrPremiumArticleReportActivity.TelConfirm
				BuyTelDialogFragment.Builder().apply {
					tag = "tel"
					// A null phone number or contact name becomes an empty string. The hours are
					// passed through unchanged.
					telNumber = it.telNumber ?: ""
					businessHours = it.hours
					contactName = it.contactName ?: ""
					freeFrag = it.isFree
					// regularHoliday is always passed as null for this screen.
					regularHoliday = null
					displayType = BuyTelDialogFragment.Pattern.BUY
				}.show(activity)
			}
			2 -> {
				arg as Unit
				val viewModel = activity.viewModel
				(viewModel.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.toiawaseTelDispTrimed?.let {
					viewModel.errorEvent.value = Event(it)
				}
				Unit
			}
			// Cases 3 and 4 behave the same: both run onShiryoSeikyuCheck on the viewModel.
			3 -> {
				arg as Unit
				activity.viewModel.onShiryoSeikyuCheck()
			}
			4 -> {
				arg as Unit
				activity.viewModel.onShiryoSeikyuCheck()
			}
			5 -> {
				arg as Unit
				// Removes the fragment tagged "tel", the same tag that case 1 gives the phone
				// dialog.
				activity.removeFragment("tel")
			}
			6 -> {
				arg as Unit
				BuyInquirySuggestDialogFragmentX.Manager().show(activity)
			}
			7 -> {
				arg as Unit
				val viewModel = activity.viewModel
				// isTelSuggestEnabled is cleared before the inquiry decision, so the name event
				// or startInquiry sees false here. The footer inquiry button sets it to true
				// instead.
				viewModel.dialogEvent.value = Event(Unit)
				viewModel.sendHankyoBeacon()
				viewModel.isTelSuggestEnabled = false
				// If isInquiryUrlSame returns false, the name event is posted instead of starting
				// the inquiry directly, the same branch the click listener's case 0 takes.
				if (!UrlCheckUtil.isInquiryUrlSame(viewModel.getApplication())) {
					viewModel.nameEvent.value = Event(Unit)
				} else {
					viewModel.startInquiry()
				}
				Unit
			}
			8 -> {
				arg as Unit
				activity.viewModel.dialogEvent.value = Event(Unit)
			}
			9 -> {
				arg as Unit
				// Removes the fragment tagged "inquirySuggest".
				activity.removeFragment("inquirySuggest")
			}
			10 -> {
				val it = arg as TransitionData<*>
				val intent = IntentUtil.createParcelableIntent(
					activity,
					BuyInquiryInputActivity::class.java,
					it.paramDto
				)
				// putRewriteData writes the flow into the intent, so it has to run before
				// startActivity launches it.
				BeaconFlowManager.putRewriteData(intent, it.flow)
				activity.startActivity(intent)
				Unit
			}
			11 -> {
				// Unlike case 10, this case gets the TransitionData wrapped in an Event and casts
				// content twice; content that is not a TransitionData throws.
				val it = arg as Event<*>
				val intent = IntentUtil.createParcelableIntent(
					activity,
					KrPhotoActivity::class.java,
					(it.content as TransitionData<*>).paramDto
				)
				BeaconFlowManager.putRewriteData(intent, (it.content as TransitionData<*>).flow)
				activity.startActivity(intent)
				Unit
			}
			12 -> {
				arg as Unit
				activity.finish()
			}
			13 -> {
				val it = arg as String
				// Dialing starts first. The TelOK beacon and reportEvent follow in the same call.
				activity.startActivity(IntentUtil.createDialIntent(it))
				val viewModel = activity.viewModel
				// The beacon has the same shape as the click listener's "Tel" beacon: a page id
				// segment from the normalized page type plus the krSnet and kiss params.
				val beaconData = BeaconData(viewModel.javaClass).apply {
					replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
					params.add(viewModel.flowData.krSnetParam)
					params.add(viewModel.flowData.kissParam)
				}
				BkRepository.trackEventBeacon(viewModel.bkRepository, "TelOK", beaconData)
				viewModel.reportEvent.value = Event(Unit)
				Unit
			}
			14 -> {
				val it = arg as KrPremiumArticleReportActivity.Footer
				activity.binding.footerView
					.findViewById<ButtonsView>(R.id.buy_buypropertydetail_footer_buttonsview)
					.apply {
						// The inquiry button is always added, then enabled or disabled according
						// to Footer.isInquiryEnabled.
						addButtonFromResourceNoWeight(
							R.string.label_common_buy_inquiry_with_free_button,
							5,
							ButtonsView.Tag.inquiryTag,
							KrPremiumArticleReportClickListener(activity, 0)
						)
						setButtonEnabled(ButtonsView.Tag.inquiryTag, it.isInquiryEnabled)
						val telListener = KrPremiumArticleReportClickListener(activity, 1)
						// Both branches tag the tel button telTag and share one listener, so the
						// setButtonEnabled call below works either way. Outside business hours the
						// button is added as a weighted button with an empty label.
						if (it.isBusinessHours) {
							addButtonFromResourceNoWeight(
								R.string.label_common_buy_tel_contact_button,
								2,
								ButtonsView.Tag.telTag,
								telListener
							)
						} else {
							addWeightedButton(
								"",
								7,
								ButtonsView.Tag.telTag,
								telListener
							)
						}
						setButtonEnabled(ButtonsView.Tag.telTag, it.isTelEnabled)
					}
				Unit
			}
			else -> {
				// Any index above 14, or a negative one, lands here and expects a List. The list
				// becomes the adapter data, and a default vertical LinearLayoutManager is set.
				val it = arg as List<Any>
				with(activity.binding.reportRecyclerView) {
					adapter = KrPremiumArticleReportAdapter(activity, it, ImageActionListener(activity))
					layoutManager = LinearLayoutManager(context)
				}
				Unit
			}
		}
	}
}
