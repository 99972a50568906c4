/*
 * Handles taps on the buttons of one property row: the position and action fixed when the listener
 * is created decide whether a tap toggles that card's selection or logs analytics and emits an
 * event to open the card's detail.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto

/**
 * One instance exists per row and action, and position must match the card's index in
 * viewModel.cards.
 */
class PropertyClickListener(
    val activity: RentInquiryCardsConfirmActivity,
    val position: Int,
    val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            // An edit tap only flips the selection for this position in the view model.
            ACTION_EDIT -> activity.viewModel.toggleSelection(position)
            else -> {
                // Every action other than ACTION_EDIT lands here, and getOrNull turns a stale or
                // out-of-range position into a no-op.
                activity.viewModel.cards.getOrNull(position)?.let { card ->
                    with(activity.viewModel) {
                        val source = card.source.value
                        // The analytics call runs before the event is set, with the beacon name
                        // and value sent together as one pair.
                        analytics.clickAboutRecommendedPropertyModal(
                            propertyCd = card.bukkenCd,
                            kissCd = card.kissCd,
                            ruleId = card.ruleId,
                            source = source,
                            flg = card.beaconName to card.beaconValue
                        )
                        // recommendInquiryChecked reflects selectedCodes at click time, so the detail screen
                        // opens with the current selection.
                        loadingEvent.value = Event(
                            RentRecommendDetailParamDto(
                                propertyCd = card.bukkenCd,
                                recommendInquiryChecked = selectedCodes.contains(card.bukkenCd),
                                from = RentRecommendDetailParamDto.From.INQUIRY_CARDS_CONFIRM
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_EDIT = 0
        const val ACTION_DETAIL = 1
    }
}
