/*
 * Handles the card screen's buttons, chosen by clickType. Skip sends a skip beacon for the first
 * card and advances the deck, inquiry starts the inquiry flow for that card, and any other value
 * sends the close beacon and fires the view model's close event.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics

/**
 * @param[clickType] 0:スキップ 1:問い合わせ それ以外:close
 */
internal class CardClickListener(
    private val activity: RentPropertyCardsActivity,
    private val clickType: Int)
    : View.OnClickListener {

    override fun onClick(view: View) {

        when (clickType) {
            0 -> {

                val vm = activity.viewModel
                // Uses the first entry of activity.cards, whose second is the item position stored
                // when the cards were built; an empty list makes this index throw.
                val card = activity.cards[0]
                vm.trackCardSkip(card.second)
                vm.onCardAdvanced(card.second, true)
            }
            1 -> {

                val vm = activity.viewModel
                val card = activity.cards[0]
                vm.onInquiryTapped(card.second, hankyoType = "hankyo_launch_recommend")
            }
            else -> {

                val vm = activity.viewModel
                val data = BeaconData(RentPersonalizeTopAnalytics::class.java)
                vm.analytics.bkRepository.trackEventBeacon("TapCloseLaunchRecommend", data)
                vm.closeEvent.value = Event(Unit)
            }
        }
    }
}
